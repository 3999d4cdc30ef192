/*
 * Generic adapter base class. Subclasses supply a layout id and a holder for each view type. The
 * base inflates that layout, wraps it in the subclass's holder and binds each holder to
 * items.get(position). It stores the caller's list itself and reads its size on every count, and
 * every position reports view type 0 unless a subclass overrides this.
 */
package com.obdelia.honeypot.widget.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public abstract class RvAdapter<T> extends RecyclerView.Adapter {

    protected List<T> items;
    protected Context context;
    protected LayoutInflater inflater;
    private RecyclerView recyclerView;
    protected RvListener listener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast requires newHolder to return an RvHolder, which its declared return type
        // ensures.
        bindHolder((RvHolder) holder, position);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public RvAdapter(Context context, List<T> items, RvListener listener) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.items = items;
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    public RvHolder createHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the view itself; passing the parent
        // still gives the view correct layout params.
        return newHolder(inflater.inflate(getLayoutId(viewType), parent, false), viewType);
    }

    public void bindHolder(final RvHolder holder, int position) {
        holder.bind(items.get(position), position);
    }

    protected abstract int getLayoutId(int type);

    protected abstract RvHolder newHolder(View view, int type);

    @Override
    public int getItemCount() {
        return items.size();
    }
}

/*
 * Base view holder that forwards a click on its root view to RvListener, passing the clicked
 * view's id and the current adapter position. Subclasses fill their views in bind.
 */
package com.obdelia.honeypot.widget.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class RvHolder<T> extends RecyclerView.ViewHolder {

    protected RvListener listener;

    public RvHolder(View view, int type, RvListener listener) {
        super(view);
        this.listener = listener;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener must be non-null or the click throws. The position can be
                // RecyclerView.NO_POSITION (-1) if the item was removed before the next layout.
                RvHolder.this.listener.onItemClick(v.getId(), getAdapterPosition());
            }
        });
    }

    public abstract void bind(T item, int position);
}

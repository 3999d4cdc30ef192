/*
 * Shows a flat list of RightBean in which title entries become header rows and all others become
 * detail rows. getItemViewType maps each item to type 0 or 1. getLayoutId picks the matching
 * layout, and newHolder passes the same type into ClassifyHolder, which looks up only that
 * layout's views. The items list and the click listener are fields supplied by RvAdapter.
 */
package com.obdelia.honeypot.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.obdelia.honeypot.R;
import com.obdelia.honeypot.bean.RightBean;
import com.obdelia.honeypot.widget.adapter.RvAdapter;
import com.obdelia.honeypot.widget.adapter.RvHolder;
import com.obdelia.honeypot.widget.adapter.RvListener;

import java.util.List;

public class ClassifyDetailAdapter extends RvAdapter<RightBean> {

    public ClassifyDetailAdapter(Context context, List<RightBean> items, RvListener listener) {
        super(context, items, listener);
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 is a header (isTitle true) and type 1 a detail row; getLayoutId, the holder
        // constructor and bind all key on these same two numbers.
        return items.get(position).isTitle() ? 0 : 1;
    }

    @Override
    protected RvHolder newHolder(View v, int viewType) {
        return new ClassifyHolder(v, viewType, listener);
    }

    @Override
    protected int getLayoutId(int viewType) {
        // Header rows inflate item_category_detail_head and every other type inflates
        // item_category_detail.
        return viewType == 0 ? R.layout.item_category_detail_head : R.layout.item_category_detail;
    }

    public class ClassifyHolder extends RvHolder<RightBean> {

        TextView headText;
        TextView detailText;
        View divider;

        /**
         * Only the views of this holder's type are looked up; the others stay null, so bind
         * must switch on the same type.
         */
        public ClassifyHolder(View v, int viewType, RvListener listener) {
            super(v, viewType, listener);

            switch (viewType) {
                case 0:
                    headText = (TextView) v.findViewById(R.id.category_head_tv);
                    divider = v.findViewById(R.id.view);
                    break;
                case 1:
                    detailText = (TextView) v.findViewById(R.id.category_detail_tv);
                    break;
            }
        }

        @Override
        public void bind(RightBean item, int position) {
            // The type is recomputed from the position rather than stored in the holder, so it
            // must agree with the type the holder was built with, or the other type's null views
            // would be used.
            switch (ClassifyDetailAdapter.this.getItemViewType(position)) {
                case 0:
                    headText.setText(item.getName());
                    // Only the header at position 0 hides its divider, and INVISIBLE keeps its
                    // space; a header at position 5, for example, shows the divider.
                    divider.setVisibility(position == 0 ? View.INVISIBLE : View.VISIBLE);
                    break;
                case 1:
                    detailText.setText(item.getName());
                    break;
            }
        }
    }
}

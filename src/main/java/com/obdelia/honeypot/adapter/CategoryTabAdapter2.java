/*
 * Shows Category1Bean items as selectable tabs: each row gets the category name, loads the icon
 * with Glide when one is set, and is highlighted when its adapter position equals
 * selectedPosition. Callers move the highlight with setSelectedPosition, which redraws every row.
 */
package com.obdelia.honeypot.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obdelia.honeypot.R;
import com.obdelia.honeypot.bean.Category1Bean;

import java.util.List;

public class CategoryTabAdapter2 extends BaseQuickAdapter<Category1Bean, BaseViewHolder> {

    /**
     * Starts at 0, so the first row shows as selected until setSelectedPosition is called.
     */
    private int selectedPosition;

    public CategoryTabAdapter2(int layoutResId, @Nullable List<Category1Bean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Category1Bean item) {
        bindCategory(helper, item);
    }

    protected void bindCategory(BaseViewHolder helper, Category1Bean item) {
        helper.setText(R.id.category_name, item.getName());
        // A null or empty icon URL skips the Glide load.
        if (!TextUtils.isEmpty(item.getIcon())) {
            Glide.with(mContext).load(item.getIcon()).into(((ImageView) helper.getView(R.id.pic)));
        }

        // Both branches set the selected state and the marker visibility, so a recycled view never
        // keeps the previous row's highlight.
        if (helper.getAdapterPosition() == selectedPosition) {
            helper.getView(R.id.category_tab_ll).setSelected(true);
            helper.setVisible(R.id.iv_category_select, true);
        } else {
            helper.getView(R.id.category_tab_ll).setSelected(false);
            helper.setVisible(R.id.iv_category_select, false);
        }
    }

    public void setSelectedPosition(int pos) {
        this.selectedPosition = pos;
        // Rebinds all rows, because both the old and the new selected row must be redrawn.
        notifyDataSetChanged();
    }
}

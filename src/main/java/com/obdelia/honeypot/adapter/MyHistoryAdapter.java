/*
 * Section adapter for history entries: the base class inflates sectionHeadResId for header rows
 * and layoutResId for item rows, and calls convertHead or convert for each.
 */
package com.obdelia.honeypot.adapter;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obdelia.honeypot.bean.HistorySection;

import java.util.List;

public class MyHistoryAdapter extends BaseSectionQuickAdapter<HistorySection, BaseViewHolder> {

    public MyHistoryAdapter(int layoutResId, int sectionHeadResId, List data) {
        super(layoutResId, sectionHeadResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HistorySection item) {
        bindHistorySection(helper, item);
    }

    /**
     * convert and convertHead forward to protected bind methods, which a subclass can override to
     * fill in the rows.
     */
    @Override
    protected void convertHead(BaseViewHolder helper, HistorySection item) {
        bindHistoryHeader(helper, item);
    }

    protected void bindHistoryHeader(BaseViewHolder helper, HistorySection item){
    }

    protected void bindHistorySection(BaseViewHolder helper, HistorySection item){

    }
}

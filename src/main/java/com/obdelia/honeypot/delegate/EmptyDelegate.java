/*
 * Matches home-list items whose type is 8, 9, 10 or 11 to one blank layout and binds nothing to
 * it, so all four types render as the same empty row.
 */
package com.obdelia.honeypot.delegate;

import com.obdelia.honeypot.R;
import com.obdelia.honeypot.bean.IndexTypeBean;
import com.zhy.adapter.recyclerview.base.ViewHolder;

/**
 * 首页多种类型共用的空白view
 *
 */
public class EmptyDelegate extends IndexItemViewDelegate<IndexTypeBean> {


    @Override
    public boolean isForViewType(IndexTypeBean item, int position) {
       return (item.getType() == 8||item.getType() == 9)
               ||(item.getType() == 10)||item.getType() == 11;
     }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.index_home_empty;
    }

    /**
     * The layout holds no data, so there is nothing to bind.
     */
    @Override
    public void convert(ViewHolder holder, IndexTypeBean item, int position) {

    }
}

/*
 * Claims beans of type IndexTypeBean.SPLIT and inflates index_layout_type_0, the same layout the
 * MASH placeholder uses, and binds no data to it.
 */
package com.obdelia.honeypot.delegate

import com.obdelia.honeypot.R
import com.obdelia.honeypot.bean.IndexTypeBean
import com.zhy.adapter.recyclerview.base.ViewHolder

class IndexSplitDelegate(): IndexItemViewDelegate<IndexTypeBean>() {
    override fun isForViewType(bean: IndexTypeBean?, position: Int): Boolean {
        return bean != null && bean.type == IndexTypeBean.SPLIT
    }

    override fun getItemViewLayoutId(): Int {
        return R.layout.index_layout_type_0
    }

    /**
     * Nothing to bind; the row's content comes entirely from the layout resource.
     */
    override fun convert(holder: ViewHolder?, bean: IndexTypeBean?, position: Int) {
    }

}

/*
 * Fills the title row for TITLE0 beans: convert writes bean.title and bean.subTitle into the two
 * TextViews of index_layout_type_2.
 */
package com.obdelia.honeypot.delegate

import android.widget.TextView
import com.obdelia.honeypot.R
import com.obdelia.honeypot.bean.IndexTypeBean
import com.zhy.adapter.recyclerview.base.ViewHolder

class IndexTitleType0Delegate(): IndexItemViewDelegate<IndexTypeBean>() {
    override fun isForViewType(bean: IndexTypeBean?, position: Int): Boolean {
        return bean != null && bean.type == IndexTypeBean.TITLE0
    }

    override fun getItemViewLayoutId(): Int {
        return R.layout.index_layout_type_2
    }

    override fun convert(holder: ViewHolder?, bean: IndexTypeBean?, position: Int) {
        val typetext = holder?.getView<TextView>(R.id.tv_type_2_text_title)
        val typedesc = holder?.getView<TextView>(R.id.tv_type_2_text_decription)
        // A null holder makes both lookups null, so nothing is set. A null bean passes null text,
        // which TextView shows as empty.
        typetext?.setText(bean?.title)
        typedesc?.setText(bean?.subTitle)
    }
}

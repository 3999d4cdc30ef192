/*
 * Claims beans whose showType is SuperGroupBean.END and inflates item_super_end for them. convert
 * binds nothing, so the row shows only what the layout itself defines, whatever the bean holds.
 */
package com.obdelia.honeypot.delegate

import android.content.Context

import com.obdelia.honeypot.R
import com.obdelia.honeypot.bean.SuperGroupBean
import com.zhy.adapter.recyclerview.base.ViewHolder

class SuperGroupEndDelegate(context: Context?) :IndexItemViewDelegate<SuperGroupBean>() {
    override fun getItemViewLayoutId(): Int {
        return R.layout.item_super_end
    }

    var context: Context? = context

    override fun isForViewType(bean: SuperGroupBean?, i: Int): Boolean {
        return bean != null && bean.showType == SuperGroupBean.END
    }

    override fun convert(holder: ViewHolder, bean: SuperGroupBean?, i: Int) {

    }
}

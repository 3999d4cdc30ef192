/*
 * Claims rank beans whose showType is 1 and puts their introduce text into tv_item_my_intro. Rows
 * with showType 0 go to the ranking-row delegate instead, which keys on that same field.
 */
package com.obdelia.honeypot.delegate

import android.content.Context

import com.obdelia.honeypot.R
import com.obdelia.honeypot.bean.SuperGroupRankBean
import com.zhy.adapter.recyclerview.base.ViewHolder

class SuperGroupMyIntroDelegate(context: Context?) :IndexItemViewDelegate<SuperGroupRankBean>() {


    var context: Context? = context
    override fun getItemViewLayoutId(): Int {
        return R.layout.item_super_my_intro
    }

    override fun isForViewType(bean: SuperGroupRankBean?, i: Int): Boolean {
        return bean != null && bean.showType == 1
    }

    override fun convert(holder: ViewHolder, bean: SuperGroupRankBean?, i: Int) {
        holder.setText(R.id.tv_item_my_intro,bean?.introduce)

    }
}

/*
 * Top-level expandable row, reporting level 0 and TYPE_TITLE, that holds an integer status and a
 * list of CouponContentBean children.
 */
package com.obdelia.honeypot.bean

import com.chad.library.adapter.base.entity.AbstractExpandableItem
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.obdelia.honeypot.adapter.GrapeCouponAdapter

class CouponTitleExpandBean(@JvmField var status: Int) : AbstractExpandableItem<CouponContentBean>(), MultiItemEntity {
    override fun getItemType(): Int = GrapeCouponAdapter.TYPE_TITLE

    override fun getLevel(): Int = 0
}

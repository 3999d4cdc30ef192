/*
 * Wraps a CouponBean as a child row that reports GrapeCouponAdapter.TYPE_CONTENT to the multi-type
 * adapter.
 */
package com.obdelia.honeypot.bean

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.obdelia.honeypot.adapter.GrapeCouponAdapter

class CouponContentBean(@JvmField var bean: CouponBean) : MultiItemEntity {
    override fun getItemType(): Int = GrapeCouponAdapter.TYPE_CONTENT
}

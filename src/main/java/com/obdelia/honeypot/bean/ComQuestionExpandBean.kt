/*
 * Expandable title row whose children are ComQuestionBean rows. It reports TYPE_TITLE and level 0,
 * which makes it the top level of the list.
 */
package com.obdelia.honeypot.bean

import com.chad.library.adapter.base.entity.AbstractExpandableItem
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.obdelia.honeypot.adapter.ComQuestionAdapter

class ComQuestionExpandBean(@JvmField var title: String?) : AbstractExpandableItem<ComQuestionBean>(), MultiItemEntity {
    override fun getItemType(): Int = ComQuestionAdapter.TYPE_TITLE

    override fun getLevel(): Int = 0
}

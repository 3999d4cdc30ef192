/*
 * Child row of an expandable list; getItemType reports ComQuestionAdapter.TYPE_CONTENT to the
 * multi-type adapter.
 */
package com.obdelia.honeypot.bean

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.obdelia.honeypot.adapter.ComQuestionAdapter

class ComQuestionBean(@JvmField var content: String?) : MultiItemEntity {
    override fun getItemType(): Int = ComQuestionAdapter.TYPE_CONTENT
}

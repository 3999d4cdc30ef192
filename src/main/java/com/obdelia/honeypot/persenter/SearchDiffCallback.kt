/*
 * Tells DiffUtil how an old and a new list of SearchResultBean line up, matching entries by id.
 */
package com.obdelia.honeypot.persenter

import android.support.v7.util.DiffUtil
import com.obdelia.honeypot.bean.SearchResultBean

class SearchDiffCallback(val oldList: List<SearchResultBean>, val newList: List<SearchResultBean>) : DiffUtil.Callback() {
    /**
     * Two entries are treated as the same item only when their ids are equal.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldh = oldList[oldItemPosition]
        val now = newList[newItemPosition]
        return oldh.id == now.id
    }

    override fun getOldListSize(): Int {
        return oldList.size
    }

    override fun getNewListSize(): Int {
        return newList.size
    }

    /**
     * Also compares only id, so any pair matched by areItemsTheSame counts as unchanged and gets
     * no change notification.
     */
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldh = oldList[oldItemPosition]
        val now = newList[newItemPosition]
        return oldh.id == now.id
    }

}

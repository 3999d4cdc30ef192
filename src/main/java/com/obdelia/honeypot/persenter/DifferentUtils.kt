/*
 * Supplies DiffUtil with the sizes of two string lists, while both comparisons report a match for
 * every position pair whatever the strings hold.
 */
package com.obdelia.honeypot.persenter

import android.support.v7.util.DiffUtil

class DifferentUtils(val oldList: List<String>,val newList:List<String>) :DiffUtil.Callback() {
    override fun getOldListSize() = oldList.size

    override fun getNewListSize() = newList.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int):Boolean{
        return true
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return true
    }

}

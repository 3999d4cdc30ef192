/*
 * Gson model for one row of a multi-type list: getItemType hands the JSON "type" to the adapter,
 * which uses it to choose the row's layout.
 */
package com.obdelia.honeypot.bean

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Gson can use the no-arg constructor. A row with no "type" key
 * then stays MASH (0), and the other fields stay null.
 */
data class IndexTypeBean(@SerializedName("type") var type: Int = MASH,
                         @SerializedName("props") var props: List<Prop>? = null,
                         @SerializedName("title") var title: String? = null,
                         @SerializedName("subTitle") var subTitle: String? = null,
                         @SerializedName("prop") var prop: Prop? = null,
                         @SerializedName("sales") var sales: List<IndexSale>? = null) : MultiItemEntity {
    /**
     * These are the values "type" may take. Only the companion can reassign the var ones.
     */
    companion object {
        val MASH = 0 //默认
        var THREE = 2 //三item
            private set
        var SPLIT = 1
            private set
        var TITLE0 = 3  //标题item
            private set
        var ONEPIC = 4
            private set
        var HORIZONTAL_LIST = 5  //横向列表item
            private set
        var DOUBLE = 6  //双item
            private set
        var SEVEN = 7
            private set
    }

    /**
     * A JSON row with "type": 5 returns HORIZONTAL_LIST.
     */
    override fun getItemType(): Int = type
}

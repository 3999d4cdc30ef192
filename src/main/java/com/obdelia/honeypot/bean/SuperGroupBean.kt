/*
 * Holds one group entry read from JSON, pairing the group's title, picture and text with one
 * item's platform, prices and time window. It reports its showType as the list item type, so a
 * multi-type adapter can pick a layout for each entry.
 */
package com.obdelia.honeypot.bean

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.google.gson.annotations.SerializedName

/**
 * Each property is read from the JSON key of the same spelling. Kotlin callers that omit showType
 * get BIG (1), and omitted string fields default to empty.
 */
data class SuperGroupBean(@SerializedName("showType") var showType: Int = BIG,
                        @SerializedName("id") var id: Long,
                        @SerializedName("title") var title: String = "",
                        @SerializedName("picurl") var picurl: String = "",
                        @SerializedName("slogan") var slogan: String = "",
                        @SerializedName("description") var description: String = "",
                        @SerializedName("itemPlatfrom") var itemPlatfrom: Int,
                        @SerializedName("itemId") var itemId: Long,
                        @SerializedName("itemTitle") var itemTitle: String = "",
                        @SerializedName("itemPicurl") var itemPicurl: String = "",
                        @SerializedName("itemPrice") var itemPrice: Long,
                        @SerializedName("itemPriceSpike") var itemPriceSpike: Long,
                        @SerializedName("startTime") var startTime: String = "",
                        @SerializedName("endTime") var endTime: String = "",
                        @SerializedName("startSec") var startSec: Long,
                        @SerializedName("endSec") var endSec: Long,
                        @SerializedName("showStatus") var showStatus: Int,
                        @SerializedName("showStatusStr") var showStatusStr: String = "") :MultiItemEntity{
    /**
     * Returns showType unchanged, so showType 0 gives SMALL's value, and values other than 0, 1 or
     * 2 pass through as they are.
     */
    override fun getItemType(): Int {
        return this.showType
    }

    /**
     * BIG and END can only be reassigned inside this companion, and SMALL is read-only, so outside
     * code reads 1, 0 and 2.
     */
    companion object {
        var BIG = 1
            private set
        val SMALL = 0
        var END =2
            private set
    }
}

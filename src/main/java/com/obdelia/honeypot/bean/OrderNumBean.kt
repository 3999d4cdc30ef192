/*
 * Gson model: a list of entries, each pairing an integer status with a count, both 0 when absent.
 */
package com.obdelia.honeypot.bean

import com.google.gson.annotations.SerializedName

data class OrderNumBean(@SerializedName("list") var list: List<ListBean>? = null) {
    data class ListBean(@SerializedName("status") var status: Int = 0,
                        @SerializedName("count") var count: Int = 0)
}

/*
 * Holds four profit figures Gson reads from same-named JSON keys; two instances are equal when all
 * four values match.
 */
package com.obdelia.honeypot.bean

import com.google.gson.annotations.SerializedName

data class SuperGroupAllBean(
    @SerializedName("totalProfit")
    var totalProfit: Long,
    @SerializedName("levelProfit")
    var levelProfit: Long,
    @SerializedName("manageProfit")
    var manageProfit: Long,
    @SerializedName("rankingProfit")
    var rankingProfit: Long
)

/*
 * Holds a team statistics payload that Gson fills from JSON, with each property bound to the key
 * named in its SerializedName annotation.
 */
package com.obdelia.honeypot.bean

import com.google.gson.annotations.SerializedName

/**
 * Every counter is a mutable Long, and the nested UserStatistics object is declared non-null; no
 * parameter has a default, so building it in Kotlin requires all twelve values.
 */
data class UserTeamBean(
    @SerializedName("userCount")
    var userCount: Long,
    @SerializedName("userCountDayAdd")
    var userCountDayAdd: Long,
    @SerializedName("userCountWeekAdd")
    var userCountWeekAdd: Long,
    @SerializedName("userCountDay15Add")
    var userCountDay15Add: Long,
    @SerializedName("userCountLevel1")
    var userCountLevel1: Long,
    @SerializedName("userCountLevel2_8")
    var userCountLevel2_8: Long,
    @SerializedName("userCountRealBuy")
    var userCountRealBuy: Long,
    @SerializedName("orderCountRealBuy")
    var orderCountRealBuy: Long,
    @SerializedName("orderCountDay1")
    var orderCountDay1: Long,
    @SerializedName("orderCountDay7")
    var orderCountDay7: Long,
    @SerializedName("orderCountDay30")
    var orderCountDay30: Long,
    @SerializedName("subUserStatistics")//直推信息
    var subUserStatistics: UserStatistics,
)

/*
 * Holds one team member's record as read from JSON through Gson, with each property bound to the
 * JSON key of the same name by its @SerializedName annotation, so renaming a Kotlin property
 * leaves the mapping intact while changing an annotation string breaks it.
 */
package com.obdelia.honeypot.bean

import com.google.gson.annotations.SerializedName

/**
 * Being a data class, equality, hashCode and copy cover all 26 properties. Registration and
 * last-online times each come twice, as a Long and as a ready-made string, and the counts split
 * into level 1 and levels 2 to 8, each with 1, 7 and 30 day variants.
 */
data class TeamMemberInfoBean(
    @SerializedName("userId")
    var userId: Int,
    @SerializedName("userCode")
    var userCode: String,
    @SerializedName("nickName")
    var nickName: String,
    @SerializedName("phone")
    var phone: String,
    @SerializedName("superiorId")
    var superiorId: Int,
    @SerializedName("superiorCode")
    var superiorCode: String,
    @SerializedName("portrait")
    var portrait: String,
    @SerializedName("medalType")
    var medalType: Int,
    @SerializedName("wechatId")
    var wechatId: String,
    @SerializedName("level")
    var level: Int,
    @SerializedName("totalIncome")
    var totalIncome: Long,
    @SerializedName("regDate")
    var regDate: Long,
    @SerializedName("regDateStr")
    var regDateStr: String,
    @SerializedName("lastOnlineDate")
    var lastOnlineDate: Long,
    @SerializedName("lastOnlineDateStr")
    var lastOnlineDateStr: String,
    @SerializedName("userCountLevel1")
    var userCountLevel1: Long,
    @SerializedName("userCountLevel2_8")
    var userCountLevel2_8: Long,
    @SerializedName("selfBuyCountDay1")
    var selfBuyCountDay1: Long,
    @SerializedName("selfBuyCountDay7")
    var selfBuyCountDay7: Long,
    @SerializedName("selfBuyCountDay30")
    var selfBuyCountDay30: Long,
    @SerializedName("userCountLevel1Day1")
    var userCountLevel1Day1: Long,
    @SerializedName("userCountLevel1Day7")
    var userCountLevel1Day7: Long,
    @SerializedName("userCountLevel1Day30")
    var userCountLevel1Day30: Long,
    @SerializedName("userCountLevel2_8Day1")
    var userCountLevel2_8Day1: Long,
    @SerializedName("userCountLevel2_8Day7")
    var userCountLevel2_8Day7: Long,
    @SerializedName("userCountLevel2_8Day30")
    var userCountLevel2_8Day30: Long
)

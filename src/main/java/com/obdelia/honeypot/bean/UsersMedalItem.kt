/*
 * Carries one user's medal record as Gson reads it from JSON, with each property bound by
 * @SerializedName to the key of the same name.
 */
package com.obdelia.honeypot.bean

import com.google.gson.annotations.SerializedName

/**
 * Each date comes twice, as a Long and as a ready-made string, and nothing here keeps the two in
 * step.
 */
data class UsersMedalItem(
    @SerializedName("userId")
    var userId: Long,
    @SerializedName("userCode")
    var userCode: String,
    @SerializedName("nickName")
    var nickName: String,
    @SerializedName("portrait")
    var portrait: String,
    @SerializedName("medalType")
    var medalType: Int,
    @SerializedName("level")
    var level: Int,
    @SerializedName("regDate")
    var regDate: Long,
    @SerializedName("regDateStr")
    var regDateStr: String,
    @SerializedName("lastOnlineDate")
    var lastOnlineDate: Long,
    @SerializedName("lastOnlineDateStr")
    var lastOnlineDateStr: String,
    @SerializedName("userCount")
    var userCount: Long,
    @SerializedName("totalIncome")
    var totalIncome: Long
)

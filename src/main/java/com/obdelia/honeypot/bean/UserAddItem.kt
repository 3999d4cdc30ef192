/*
 * Holds one user record for Gson, mapping each JSON key to the property of the same name. It pairs
 * the user's own profile and activity times with the same kind of details about the linked
 * superior.
 */
package com.obdelia.honeypot.bean

import com.google.gson.annotations.SerializedName

/**
 * Each date arrives both as a Long and as a preformatted string. Nothing here keeps the two in
 * step, so whoever builds or edits the object must set both.
 */
data class UserAddItem(
    @SerializedName("userId") var userId: Long,
    @SerializedName("userCode") var userCode: String,
    @SerializedName("phone") var phone: String,
    @SerializedName("nickName") var nickName: String,
    @SerializedName("portrait") var portrait: String,
    @SerializedName("medalType") var medalType: Int,
    @SerializedName("level") var level: Int,
    @SerializedName("regDate") var regDate: Long,
    @SerializedName("regDateStr") var regDateStr: String,
    @SerializedName("lastOnlineDate") var lastOnlineDate: Long,
    @SerializedName("lastOnlineDateStr") var lastOnlineDateStr: String,
    @SerializedName("superiorId") var superiorId: Long,
    @SerializedName("superiorCode") var superiorCode: String,
    @SerializedName("superNickName") var superNickName: String,
    @SerializedName("superPortrait") var superPortrait: String,
    @SerializedName("superMedalType") var superMedalType: Int,
)

/*
 * Holds one user entry of an invite list, mapped from JSON keys by Gson.
 */
package com.obdelia.honeypot.bean

import com.google.gson.annotations.SerializedName

/**
 * Only the String fields have defaults, empty strings, used when constructing from Kotlin code.
 */
data class UsersInvite(
    @SerializedName("userId")
    var userId: Long,
    @SerializedName("userCode")
    var userCode: String = "",
    @SerializedName("level")
    var level: Int,
    @SerializedName("nickName")
    var nickName: String = "",
    @SerializedName("portrait")
    var portrait: String = "",
    @SerializedName("medalType")
    var medalType: Int,
    @SerializedName("inviteCount")
    var inviteCount: Int
)

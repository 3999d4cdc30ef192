package com.obdelia.honeypot.bean

import com.google.gson.annotations.SerializedName

/**
 * userId
 * 用户id
 * userCode	string
 * 用户标识
 * superiorId
 * 上级用户id
 * superUserCode	string
 * 上级用户标识
 * token
 * token
 */

data class WxLoginInviter(
    @SerializedName("phone")
    var phone: String,
    @SerializedName("userId")
    var userId: Long,
    @SerializedName("userCode")
    var userCode: String,
    @SerializedName("superiorId")
    var superiorId: Long,
    @SerializedName("superUserCode")
    var superUserCode: String,
    @SerializedName("token")
    var token: String
)

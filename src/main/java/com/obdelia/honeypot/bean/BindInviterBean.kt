/*
 * Holds the fields of one JSON object that Gson reads, with each property bound to the key in its
 * SerializedName annotation, so renaming a property keeps the same JSON.
 */
package com.obdelia.honeypot.bean

import com.google.gson.annotations.SerializedName

/**
 * The two Taobao fields are Int values rather than Booleans, and they are kept exactly as
 * received.
 */
data class BindInviterBean(
    @SerializedName("id")
    var id: Int,
    @SerializedName("inviteUrl")
    var inviteUrl: String,
    @SerializedName("nickName")
    var nickName: String,
    @SerializedName("phone")
    var phone: String,
    @SerializedName("portrait")
    var portrait: String,
    @SerializedName("portraitThumb")
    var portraitThumb: String,
    @SerializedName("regDate")
    var regDate: String,
    @SerializedName("showTaobaoAuthPage")
    var showTaobaoAuthPage: Int,
    @SerializedName("taobaoAuthStatus")
    var taobaoAuthStatus: Int,
    @SerializedName("token")
    var token: String,
    @SerializedName("userCode")
    var userCode: String
)

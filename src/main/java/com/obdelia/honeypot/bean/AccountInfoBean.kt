/*
 * Carries one account record parsed by Gson from JSON. Every property is bound by @SerializedName
 * to the key of the same name; the date comes in as a Long, status values as Int, and the nested
 * inviter object becomes an Inviter.
 */
package com.obdelia.honeypot.bean

import com.google.gson.annotations.SerializedName

data class AccountInfoBean(
    @SerializedName("id")
    var id: Int,
    @SerializedName("phone")
    var phone: String,
    @SerializedName("portrait")
    var portrait: String,
    @SerializedName("portraitThumb")
    var portraitThumb: String,
    @SerializedName("regDate")
    var regDate: Long,
    @SerializedName("token")
    var token: String,
    @SerializedName("userCode")
    var userCode: String,
    @SerializedName("taobaoAuthStatus")
    var taobaoAuthStatus: Int,
    @SerializedName("showTaobaoAuthPage")
    var showTaobaoAuthPage: Int,
    @SerializedName("hasInviter")
    var hasInviter: Int,
    @SerializedName("inviter")
    var inviter: Inviter
)

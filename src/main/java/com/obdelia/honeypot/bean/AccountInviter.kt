/*
 * Holds an inviter's profile as Gson reads it from JSON, with each property bound to its
 * same-named key and equality by value from the data class.
 */
package com.obdelia.honeypot.bean

import com.google.gson.annotations.SerializedName

data class AccountInviter(
    @SerializedName("id")
    var id: Int,
    @SerializedName("userCode")
    var userCode: String,
    @SerializedName("phone")
    var phone: String,
    @SerializedName("nickName")
    var nickName: String,
    @SerializedName("portrait")
    var portrait: String,
    @SerializedName("portraitThumb")
    var portraitThumb: String
)

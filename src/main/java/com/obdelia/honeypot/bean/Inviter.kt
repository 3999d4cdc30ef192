/*
 * Holds one user record that Gson parses from JSON.
 */
package com.obdelia.honeypot.bean

import com.google.gson.annotations.SerializedName

/**
 * Properties map to the JSON keys in their SerializedName annotations, so renaming a Kotlin
 * property does not change which key is read.
 */
data class Inviter(
    @SerializedName("id")
    var id: Int,
    @SerializedName("nickName")
    var nickName: String,
    @SerializedName("phone")
    var phone: String,
    @SerializedName("portrait")
    var portrait: String,
    @SerializedName("portraitThumb")
    var portraitThumb: String,
    @SerializedName("userCode")
    var userCode: String
)

/*
 * Gson model of an update-check response: a numeric code, a message and an UpdateInfoData payload.
 */
package com.obdelia.honeypot.bean

import com.google.gson.annotations.SerializedName

data class UpdateInfo(
    @SerializedName("code")
    var code: Int,
    @SerializedName("msg")
    var msg: String,
    @SerializedName("data")
    var data: UpdateInfoData,
)

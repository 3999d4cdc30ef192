/*
 * Holds splash settings Gson reads from same-named JSON keys: an image, an action, a show flag,
 * and start and end values.
 */
package com.obdelia.honeypot.bean

import com.google.gson.annotations.SerializedName

data class SplashInfo(
    @SerializedName("action")
    var action: String,
    @SerializedName("endDate")
    var endDate: Long,
    @SerializedName("img")
    var img: String,
    @SerializedName("show")
    var show: Boolean,
    @SerializedName("startDate")
    var startDate: Long
)

/*
 * Describes one banner that Gson parses from JSON: its image, Long start and end times, an Int
 * duration, and an action string paired with a nested ActionProps object.
 */
package com.obdelia.honeypot.bean

import com.google.gson.annotations.SerializedName

data class BannerBean(
    @SerializedName("id")
    var id: Long,
    @SerializedName("img")
    var img: String,
    @SerializedName("startDate")
    var startDate: Long,
    @SerializedName("endDate")
    var endDate: Long,
    @SerializedName("duration")
    var duration: Int,
    @SerializedName("action")
    var action: String,
    @SerializedName("actionProps")
    var actionProps: ActionProps
)

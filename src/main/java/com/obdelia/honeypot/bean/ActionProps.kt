/*
 * Describes the target of an action as parsed from JSON; BannerBean nests it under its actionProps
 * key.
 */
package com.obdelia.honeypot.bean

import com.google.gson.annotations.SerializedName

data class ActionProps(
        @SerializedName("platform")
    var platform: String,
        @SerializedName("id")
    var id: Long,
        @SerializedName("url")
    var url: String,
        @SerializedName("couponUrl")
    var couponUrl: String
)

/*
 * Holds one shareable product record that Gson reads from JSON: title, images, links, share text,
 * prices, coupon amount and seller details. Each @SerializedName key matches its property name
 * exactly.
 */
package com.obdelia.honeypot.bean

import com.google.gson.annotations.SerializedName

/**
 * Several parameters have no default, so Kotlin generates no no-argument constructor. Gson then
 * builds instances without running any constructor, and the empty-string defaults apply only when
 * the class is constructed directly from Kotlin.
 */
data class SuperGroupShareBean(
        @SerializedName("id")
        var id: Long,
        @SerializedName("title")
        var title: String = "",
        @SerializedName("pictUrl")
        var pictUrl: String = "",
        @SerializedName("platform")
        var platform: String = "",
        @SerializedName("smallImages")
        var smallImages: MutableList<String>,
        @SerializedName("itemUrl")
        var itemUrl: String = "",
        @SerializedName("shareUrl")
        var shareUrl: String = "",
        @SerializedName("shareInfo")
        var shareInfo: String = "",
        @SerializedName("reservePrice")
        var reservePrice: Long,
        @SerializedName("zkFinalPrice")
        var zkFinalPrice: Long,
        @SerializedName("couponAmount")
        var couponAmount: Long,
        @SerializedName("sellerId")
        var sellerId: Long,
        @SerializedName("nick")
        var nick: String = "",
        @SerializedName("provcity")
        var provcity: String = "",
        @SerializedName("tbcode")
        var tbcode: String = ""
)

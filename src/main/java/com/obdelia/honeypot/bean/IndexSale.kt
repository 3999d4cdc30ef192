/*
 * Gson model for one sale entry in the index feed, which IndexTypeBean carries in its sales list.
 * Each @SerializedName pins the JSON key, so Kotlin properties can be renamed without changing
 * parsing.
 */
package com.obdelia.honeypot.bean

import com.google.gson.annotations.SerializedName

/**
 * No parameter has a default, so Gson builds this without running the constructor. A missing key
 * then leaves its field null or zero despite the non-null types. The price, coupon and commission
 * fields are Int, so the JSON must hold whole numbers there.
 */
data class IndexSale(@SerializedName("id") var id: Long,
                     @SerializedName("title") var title: String,
                     @SerializedName("pictUrl") var pictUrl: String,
                     @SerializedName("smallImages") var smallImages: List<Any>,
                     @SerializedName("reservePrice") var reservePrice: Int,
                     @SerializedName("zkFinalPrice")  var zkFinalPrice: Int,
                     @SerializedName("provcity") var provcity: String,
                     @SerializedName("itemUrl") var itemUrl: String,
                     @SerializedName("nick") var nick: String,
                     @SerializedName("sellerId") var sellerId: Long,
                     @SerializedName("volume") var volume: Int,
                     @SerializedName("couponAmount") var couponAmount: Int,
                     @SerializedName("couponUrl") var couponUrl: String,
                     @SerializedName("hasCoupon") var hasCoupon: Int,
                     @SerializedName("commission") var commission: Int,
                     @SerializedName("platform") var platform: String)

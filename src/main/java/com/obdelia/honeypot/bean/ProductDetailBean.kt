/*
 * Gson model of one product's details. MyApplication's clipboard check reads only id and platform
 * from it to open the product detail route.
 */
package com.obdelia.honeypot.bean

import com.google.gson.annotations.SerializedName

/**
 * hasCoupon and favStatus are integer flags, and the prices, couponAmount and commission are Int
 * values; all read 0 when the key is absent. smallImages and each String field may be null.
 */
data class ProductDetailBean(@SerializedName("id") var id: Long = 0,
                             @SerializedName("platform") var platform: String? = null,
                             @SerializedName("title") var title: String? = null,
                             @SerializedName("nick") var nick: String? = null,
                             @SerializedName("pictUrl") var pictUrl: String? = null,
                             @SerializedName("note") var note: String? = null,
                             @SerializedName("couponUrl") var couponUrl: String? = null,
                             @SerializedName("itemUrl") var itemUrl: String? = null,
                             @SerializedName("smallImages") var smallImages: List<String>? = null,
                             @SerializedName("hasCoupon") var hasCoupon: Int = 0,
                             @SerializedName("favStatus") var favStatus: Int = 0,
                             @SerializedName("zkFinalPrice") var zkFinalPrice: Int = 0,
                             @SerializedName("reservePrice") var reservePrice: Int = 0,
                             @SerializedName("couponAmount") var couponAmount: Int = 0,
                             @SerializedName("commission") var commission: Int = 0)

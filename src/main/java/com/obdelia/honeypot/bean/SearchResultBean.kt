/*
 * Holds one search result as Gson reads it from JSON, with each @SerializedName giving the key
 * that fills the property declared after it. As a data class, its equality, hashing and copy use
 * all eighteen properties.
 */
package com.obdelia.honeypot.bean

import com.google.gson.annotations.SerializedName

/**
 * Every property is a var, so a parsed result can be changed in place. smallImages is a List<Any>,
 * so its elements are whatever Gson builds for each JSON element.
 */
data class SearchResultBean(
    @SerializedName("id")
    var id: Long,
    @SerializedName("title")
    var title: String,
    @SerializedName("pictUrl")
    var pictUrl: String,
    @SerializedName("smallImages")
    var smallImages: List<Any>,
    @SerializedName("reservePrice")
    var reservePrice: Long,
    @SerializedName("zkFinalPrice")
    var zkFinalPrice: Long,
    @SerializedName("provcity")
    var provcity: String,
    @SerializedName("itemUrl")
    var itemUrl: String,
    @SerializedName("nick")
    var nick: String,
    @SerializedName("sellerId")
    var sellerId: Long,
    @SerializedName("volume")
    var volume: Int,
    @SerializedName("couponAmount")
    var couponAmount: Int,
    @SerializedName("couponUrl")
    var couponUrl: String,
    @SerializedName("hasCoupon")
    var hasCoupon: Int,
    @SerializedName("commission")
    var commission: Int,
    @SerializedName("platform")
    var platform: String,
    @SerializedName("favStatus")
    var favStatus: Int,
    @SerializedName("onSale")
    var onSale: Int
)

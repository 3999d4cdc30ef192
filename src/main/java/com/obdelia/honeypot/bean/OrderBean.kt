/*
 * Holds one order line parsed by Gson from JSON: order and parent ids, the item, two prices, the
 * seller, two Long times and a status given both as a code and a name.
 */
package com.obdelia.honeypot.bean

import com.google.gson.annotations.SerializedName

/**
 * Prices are whole Int values and times are Long, and as a data class its equals, hashCode and
 * copy cover all fifteen properties.
 */
data class OrderBean(
    @SerializedName("type")
    var type: String,
    @SerializedName("orderId")
    var orderId: String,
    @SerializedName("parentOrderId")
    var parentOrderId: String,
    @SerializedName("itemId")
    var itemId: Long,
    @SerializedName("itemTitle")
    var itemTitle: String,
    @SerializedName("itemNum")
    var itemNum: Int,
    @SerializedName("price")
    var price: Int,
    @SerializedName("payPrice")
    var payPrice: Int,
    @SerializedName("sellerNick")
    var sellerNick: String,
    @SerializedName("sellerShopTitle")
    var sellerShopTitle: String,
    @SerializedName("createTime")
    var createTime: Long,
    @SerializedName("earningTime")
    var earningTime: Long,
    @SerializedName("status")
    var status: Int,
    @SerializedName("statusName")
    var statusName: String,
    @SerializedName("pictUrl")
    var pictUrl: String
)

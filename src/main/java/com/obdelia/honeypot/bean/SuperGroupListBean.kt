/*
 * Holds one entry of a super-group list, with each property filled by Gson from the JSON key named
 * in its @SerializedName annotation. The business type, platform and status each come as a numeric
 * code paired with a display-name string. The remaining fields carry order and item details, the
 * originating user's id, nickname, portrait and level, and a note.
 */
package com.obdelia.honeypot.bean

import com.google.gson.annotations.SerializedName

/**
 * As a data class, equals, hashCode and copy cover all twenty constructor properties. When Kotlin
 * code calls the constructor, the string fields fall back to an empty string, while every numeric
 * field must be passed.
 */
data class SuperGroupListBean(
    @SerializedName("id")
    var id: Long,
    @SerializedName("businessType")
    var businessType: Int,
    @SerializedName("businessTypeName")
    var businessTypeName: String = "",
    @SerializedName("platform")
    var platform: Int,
    @SerializedName("platformName")
    var platformName: String = "",
    @SerializedName("amount")
    var amount: Long,
    @SerializedName("status")
    var status: Int,
    @SerializedName("statusName")
    var statusName: String = "",
    @SerializedName("createDate")
    var createDate: Long,
    @SerializedName("orderId")
    var orderId: String = "",
    @SerializedName("skuId")
    var skuId: String = "",
    @SerializedName("itemTitle")
    var itemTitle: String = "",
    @SerializedName("itemPicurl")
    var itemPicurl: String = "",
    @SerializedName("itemNum")
    var itemNum: Int,
    @SerializedName("payPrice")
    var payPrice: Long,
    @SerializedName("fromUserId")
    var fromUserId: Long,
    @SerializedName("fromNickname")
    var fromNickname: String = "",
    @SerializedName("fromPortrait")
    var fromPortrait: String = "",
    @SerializedName("fromLevel")
    var fromLevel: Int,
    @SerializedName("note")
    var note: String = ""
)

/*
 * Holds one income or expense record that Gson fills from JSON, with each property bound to its
 * JSON key by @SerializedName so Kotlin names can change without breaking parsing.
 */
package com.obdelia.honeypot.bean

import com.google.gson.annotations.SerializedName

/**
 * Business type, platform and status each come as an Int code beside a display-name String, and
 * the from fields describe the user the record came from.
 */
data class ProfitIncomeBean(
    @SerializedName("id") var id: Long,
    @SerializedName("businessType") var businessType: Int,//收支类型
    @SerializedName("businessTypeName") var businessTypeName: String,//收支类型
    @SerializedName("platform") var platform: Int,//返利平台
    @SerializedName("platformName") var platformName: String,//返利平台名称
    @SerializedName("amount") var amount: Long,//获取返利金额
    @SerializedName("status") var status: Int,//订单状态
    @SerializedName("statusName") var statusName: String,//订单状态
    @SerializedName("createDate") var createDate: Long,//交易时间
    @SerializedName("orderId") var orderId: String,//订单编号
    @SerializedName("skuId") var skuId: String,//商品编号
    @SerializedName("fromUserId") var fromUserId: Long,
    @SerializedName("fromNickname") var fromNickname: String,//昵称
    @SerializedName("fromPortrait") var fromPortrait: String,
    @SerializedName("fromLevel") var fromLevel: Int,
)

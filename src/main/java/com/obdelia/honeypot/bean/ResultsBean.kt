/*
 * Gson fills each property from the JSON key of the same name through @SerializedName. Numeric
 * codes such as status, platform and businessType sit beside their name strings.
 */
package com.obdelia.honeypot.bean

import com.google.gson.annotations.SerializedName

/**
 * Every property is a var, so values can still be changed after parsing.
 */
data class ResultsBean(
    @SerializedName("amount")
    var amount: Int,
    @SerializedName("balance")
    var balance: Int,
    @SerializedName("businessType")
    var businessType: Int,
    @SerializedName("businessTypeName")
    var businessTypeName: String,
    @SerializedName("createDate")
    var createDate: Long,
    @SerializedName("id")
    var id: Int,
    @SerializedName("platform")
    var platform: Int,
    @SerializedName("platformName")
    var platformName: String,
    @SerializedName("status")
    var status: Int,
    @SerializedName("statusName")
    var statusName: String,
    @SerializedName("totalIncome")
    var totalIncome: Int
)

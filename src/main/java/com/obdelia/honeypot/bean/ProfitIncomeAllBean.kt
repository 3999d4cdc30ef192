/*
 * Gson model of income figures: totalIncome plus self-purchase, brokerage, activity and group-buy
 * income, each an Int that reads 0 when absent. Nothing here ties the total to the sum of the
 * parts.
 */
package com.obdelia.honeypot.bean

import com.google.gson.annotations.SerializedName

data class ProfitIncomeAllBean(@SerializedName("totalIncome") var totalIncome: Int = 0,
                               @SerializedName("selfPurchaseIncome") var selfPurchaseIncome: Int = 0,
                               @SerializedName("brokerageIncome") var brokerageIncome: Int = 0,
                               @SerializedName("activityIncome") var activityIncome: Int = 0,
                               @SerializedName("groupBuyIncome") var groupBuyIncome: Int = 0)

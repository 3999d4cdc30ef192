/*
 * Gson model of the wallet summary: balance, withdrawn, total income split into self-purchase and
 * brokerage parts, the minimum withdrawal, income for the current and previous day, week and
 * month, and three income series. IMePersenter reads only balance and totalIncome from it and
 * formats them with MoneyUtils. Gson matches each @SerializedName key exactly, case included.
 * Renaming a Kotlin property does no harm, but editing a key string changes which JSON field fills
 * it.
 */
package com.obdelia.honeypot.bean

import com.google.gson.annotations.SerializedName

/**
 * Every constructor parameter has a default, so Kotlin also emits a no-argument constructor. Gson
 * uses it, so absent Int keys read 0 and absent series read null.
 */
data class WalletBean(@SerializedName("balance") var balance: Int = 0,
                      @SerializedName("withdrawn") var withdrawn: Int = 0,
                      @SerializedName("totalIncome") var totalIncome: Int = 0,
                      @SerializedName("selfPurchaseIncome") var selfPurchaseIncome: Int = 0,
                      @SerializedName("brokerageIncome") var brokerageIncome: Int = 0,
                      @SerializedName("minWithdrawAmount") var minWithdrawAmount: Int = 0,
                      @SerializedName("yestodayIncome") var yestodayIncome: Int = 0,
                      @SerializedName("nowdayIncome") var nowdayIncome: Int = 0,
                      @SerializedName("lastWeekIncome") var lastWeekIncome: Int = 0,
                      @SerializedName("currWeekIncome") var currWeekIncome: Int = 0,
                      @SerializedName("lastMonthIncome") var lastMonthIncome: Int = 0,
                      @SerializedName("currMonthIncome") var currMonthIncome: Int = 0,
                      @SerializedName("dayIncomeLine") var dayIncomeLine: DayIncomeLineBean? = null,
                      @SerializedName("weekIncomeLine") var weekIncomeLine: WeekIncomeLineBean? = null,
                      @SerializedName("monthIncomeLine") var monthIncomeLine: MonthIncomeLineBean? = null) {
    /**
     * Daily series of 15 points: currdayIncome, then last1dayIncome through last14dayIncome named
     * by offset. A chart over the past two weeks plus today reads all 15.
     */
    data class DayIncomeLineBean(@SerializedName("currdayIncome") var currdayIncome: Int = 0,
                      @SerializedName("last1dayIncome") var last1dayIncome: Int = 0,
                      @SerializedName("last2dayIncome") var last2dayIncome: Int = 0,
                      @SerializedName("last3dayIncome") var last3dayIncome: Int = 0,
                      @SerializedName("last4dayIncome") var last4dayIncome: Int = 0,
                      @SerializedName("last5dayIncome") var last5dayIncome: Int = 0,
                      @SerializedName("last6dayIncome") var last6dayIncome: Int = 0,
                      @SerializedName("last7dayIncome") var last7dayIncome: Int = 0,
                      @SerializedName("last8dayIncome") var last8dayIncome: Int = 0,
                      @SerializedName("last9dayIncome") var last9dayIncome: Int = 0,
                      @SerializedName("last10dayIncome") var last10dayIncome: Int = 0,
                      @SerializedName("last11dayIncome") var last11dayIncome: Int = 0,
                      @SerializedName("last12dayIncome") var last12dayIncome: Int = 0,
                      @SerializedName("last13dayIncome") var last13dayIncome: Int = 0,
                      @SerializedName("last14dayIncome") var last14dayIncome: Int = 0)

    /**
     * Weekly series of 8 points: nowWeekIncome, lastWeek0Income, and lastweek1Income through
     * lastweek6Income, with the keys spelled exactly as the JSON sends them.
     */
    data class WeekIncomeLineBean(@SerializedName("nowWeekIncome") var nowWeekIncome: Int = 0,
                      @SerializedName("lastWeek0Income") var lastWeek0Income: Int = 0,
                      @SerializedName("lastweek1Income") var lastweek1Income: Int = 0,
                      @SerializedName("lastweek2Income") var lastweek2Income: Int = 0,
                      @SerializedName("lastweek3Income") var lastweek3Income: Int = 0,
                      @SerializedName("lastweek4Income") var lastweek4Income: Int = 0,
                      @SerializedName("lastweek5Income") var lastweek5Income: Int = 0,
                      @SerializedName("lastweek6Income") var lastweek6Income: Int = 0)

    /**
     * Monthly series of 12 points: nowMonthIncome and lastMonth1Income through lastMonth11Income.
     */
    data class MonthIncomeLineBean(@SerializedName("nowMonthIncome") var nowMonthIncome: Int = 0,
                      @SerializedName("lastMonth1Income") var lastMonth1Income: Int = 0,
                      @SerializedName("lastMonth2Income") var lastMonth2Income: Int = 0,
                      @SerializedName("lastMonth3Income") var lastMonth3Income: Int = 0,
                      @SerializedName("lastMonth4Income") var lastMonth4Income: Int = 0,
                      @SerializedName("lastMonth5Income") var lastMonth5Income: Int = 0,
                      @SerializedName("lastMonth6Income") var lastMonth6Income: Int = 0,
                      @SerializedName("lastMonth7Income") var lastMonth7Income: Int = 0,
                      @SerializedName("lastMonth8Income") var lastMonth8Income: Int = 0,
                      @SerializedName("lastMonth9Income") var lastMonth9Income: Int = 0,
                      @SerializedName("lastMonth10Income") var lastMonth10Income: Int = 0,
                      @SerializedName("lastMonth11Income") var lastMonth11Income: Int = 0)
}

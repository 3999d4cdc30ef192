/*
 * Gson-mapped paged income response. The paging counters (pageNo, pages, records and hasMore) sit
 * beside aggregate income totals, and results holds the IncomeResult rows for the current page.
 */
package com.obdelia.honeypot.bean

import com.google.gson.annotations.SerializedName

/**
 * Every total is an Int except totalWithDraw, which is a Double, so arithmetic across them needs
 * an explicit conversion.
 */
data class IncomeItemBean(
    @SerializedName("hasMore")
    var hasMore: Boolean,
    @SerializedName("incomeByPlatform")
    var incomeByPlatform: Int,
    @SerializedName("incomeByPlatformAndBroken")
    var incomeByPlatformAndBroken: Int,
    @SerializedName("pageNo")
    var pageNo: Int,
    @SerializedName("pages")
    var pages: Int,
    @SerializedName("records")
    var records: Int,
    @SerializedName("incomeByAllPlatform")
    var incomeByAllPlatform: Int,
    @SerializedName("incomeByAllPlatformAndBroken")
    var incomeByAllPlatformAndBroken: Int,
    @SerializedName("incomeByAllPlatformPurchase")
    var incomeByAllPlatformPurchase: Int,
    @SerializedName("incomeByAllActivity")
    var incomeByAllActivity: Int,
    @SerializedName("totalWithDraw")
    var totalWithDraw: Double,
    @SerializedName("results")
    var results: List<IncomeResult>
)

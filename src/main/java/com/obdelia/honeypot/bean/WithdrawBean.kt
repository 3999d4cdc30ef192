/*
 * Holds one page of a paged list parsed by Gson: the ResultsBean items under results, plus the
 * paging keys hasMore, pageNo, pages and records.
 */
package com.obdelia.honeypot.bean

import com.google.gson.annotations.SerializedName

data class WithdrawBean(
    @SerializedName("hasMore")
    var hasMore: Boolean,
    @SerializedName("pageNo")
    var pageNo: Int,
    @SerializedName("pages")
    var pages: Int,
    @SerializedName("records")
    var records: Int,
    @SerializedName("results")
    var results: List<ResultsBean>
)

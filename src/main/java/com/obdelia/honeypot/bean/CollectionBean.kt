/*
 * Gson model for one page of collected items: results holds entries that each wrap a sale item,
 * and the hasMore key fills isHasMore.
 */
package com.obdelia.honeypot.bean

import com.google.gson.annotations.SerializedName

data class CollectionBean(@SerializedName("results") var results: List<ResultsBean>? = null,
                          @SerializedName("hasMore") var isHasMore: Boolean = false) {
    data class ResultsBean(@SerializedName("id") var id: Long = 0,
                           @SerializedName("sale") var sale: SaleBean? = null) {
        /**
         * The sale item has its own id, separate from the entry id. onSale, prices and
         * couponAmount are Int values that read 0 when absent, and the text fields may be null.
         */
        data class SaleBean(@SerializedName("id") var id: Long = 0,
                            @SerializedName("onSale") var onSale: Int = 0,
                            @SerializedName("title") var title: String? = null,
                            @SerializedName("pictUrl") var pictUrl: String? = null,
                            @SerializedName("itemUrl") var itemUrl: String? = null,
                            @SerializedName("platform") var platform: String? = null,
                            @SerializedName("zkFinalPrice") var zkFinalPrice: Int = 0,
                            @SerializedName("couponAmount") var couponAmount: Int = 0)
    }
}

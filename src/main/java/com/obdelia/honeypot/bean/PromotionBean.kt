/*
 * Carries promotion link Strings that Gson reads from JSON, with each key fixed by
 * @SerializedName.
 */
package com.obdelia.honeypot.bean

import com.google.gson.annotations.SerializedName

/**
 * Every field is a non-null String, and putaoPromotionUrls is a single String rather than a list.
 */
data class PromotionBean(
    @SerializedName("weAppWebViewShortUrl")var weAppWebViewShortUrl:String,
    @SerializedName("weAppWebViewUrl")var weAppWebViewUrl:String,
    @SerializedName("mobileShortUrl")var mobileShortUrl:String,
    @SerializedName("mobileUrl")var mobileUrl:String,
    @SerializedName("shortUrl")var shortUrl:String,
    @SerializedName("url")var url:String,
    @SerializedName("putaoPromotionUrls")var putaoPromotionUrls:String)

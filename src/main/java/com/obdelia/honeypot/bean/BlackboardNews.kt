/*
 * Holds one news item that Gson decodes from JSON keys of the same names.
 */
package com.obdelia.honeypot.bean

import com.google.gson.annotations.SerializedName

/**
 * Both publishDate and publishDateStr are plain Strings, and no date parsing happens here.
 */
data class BlackboardNews(
    @SerializedName("id")
    var id: Long,
    @SerializedName("title")
    var title: String,
    @SerializedName("description")
    var description: String,
    @SerializedName("publisher")
    var publisher: String,
    @SerializedName("publishDate")
    var publishDate: String,
    @SerializedName("publishDateStr")
    var publishDateStr: String,
    @SerializedName("url")
    var url: String
)

/*
 * Pairs a title with a list of content strings, both mapped by Gson.
 */
package com.obdelia.honeypot.bean

import com.google.gson.annotations.SerializedName

data class CategoryDetailBean(
    @SerializedName("title")
    var title: String = "",
    @SerializedName("content")
    var content: List<String>
)

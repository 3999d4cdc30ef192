/*
 * Gson-mapped id and name, each read from its same-named JSON key.
 */
package com.obdelia.honeypot.bean

import com.google.gson.annotations.SerializedName

data class SearchBean(
    @SerializedName("id")
    var id: Int,
    @SerializedName("name")
    var name: String
)

/*
 * Gson-mapped entry holding an id, a name and an Int sortable value.
 */
package com.obdelia.honeypot.bean

import com.google.gson.annotations.SerializedName

data class SaleFilterBean(
    @SerializedName("id")
    var id: Int,
    @SerializedName("name")
    var name: String,
    @SerializedName("sortable")
    var sortable: Int
)

/*
 * Gson-mapped tab entry holding a name, an id, a picture string and a mutable selection flag.
 */
package com.obdelia.honeypot.bean

import com.google.gson.annotations.SerializedName

data class CategoryTabBean(
    @SerializedName("name")
    var name: String,
    @SerializedName("isSelect")
    var isSelect: Boolean,
    @SerializedName("id")
    var id: Int,
    @SerializedName("pic")
    var pic: String
)

/*
 * Gson model pairing a count field with a list of UserAddItem entries.
 */
package com.obdelia.honeypot.bean

import com.google.gson.annotations.SerializedName

data class UserAdd(
    @SerializedName("count")
    var count: Long,
    @SerializedName("userList")
    var userList: List<UserAddItem>,
)

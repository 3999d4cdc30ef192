/*
 * Pairs a count with a list of UsersMedalItem entries, mapped from JSON.
 */
package com.obdelia.honeypot.bean

import com.google.gson.annotations.SerializedName

data class UsersMedal(
    @SerializedName("count")//人数
    var count: Long,
    @SerializedName("userList")
    var userList: List<UsersMedalItem>
)

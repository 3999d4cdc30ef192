/*
 * Holds one ranking entry that Gson maps from JSON, covering a user's id, code, nickname, portrait
 * and introduction, plus numeric showType, medalType and buyCount values.
 */
package com.obdelia.honeypot.bean

import com.google.gson.annotations.SerializedName

/**
 * The four string properties default to empty in Kotlin constructor calls, and the numeric ones
 * have no default.
 */
data class SuperGroupRankBean(
    @SerializedName("showType")
    var showType: Int,
    @SerializedName("userId")
    var userId: Long,
    @SerializedName("userCode")
    var userCode: String = "",
    @SerializedName("nickName")
    var nickName: String = "",
    @SerializedName("portrait")
    var portrait: String = "",
    @SerializedName("introduce")
    var introduce: String = "",
    @SerializedName("medalType")
    var medalType: Int,
    @SerializedName("buyCount")
    var buyCount: Long
)

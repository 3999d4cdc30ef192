/*
 * Holds one invited user's record, with each field tied by its Gson SerializedName annotation to
 * the JSON key of the same name.
 */
package com.obdelia.honeypot.bean

import com.google.gson.annotations.SerializedName

/**
 * When built in code, only userId, level, medalType and orderCount must be passed, because the
 * four string fields default to empty.
 */
data class UserInvites(
    @SerializedName("userId")
    var userId: Long,  //用户id
    @SerializedName("userCode")
    var userCode: String = "",  //用户编码
    @SerializedName("level")
    var level: Int,  //等级
    @SerializedName("nickName")
    var nickName: String = "",  //昵称
    @SerializedName("portrait")
    var portrait: String = "",  //头像
    @SerializedName("medalType")
    var medalType: Int,  //勋章类型
    @SerializedName("orderCount")
    var orderCount: Int,  //订单数
    @SerializedName("regDateStr")
    var regDateStr: String = "",  //注册时间
)

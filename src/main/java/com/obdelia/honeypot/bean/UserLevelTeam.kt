package com.obdelia.honeypot.bean

import com.google.gson.annotations.SerializedName

//伞下一级会员  和  经理级会员--伞下团队
data class UserLevelTeam(
    @SerializedName("userId")
    var userId: Long, //用户id
    @SerializedName("userCode")
    var userCode: String,  //用户编码
    @SerializedName("phone")
    var phone: String,  //手机号
    @SerializedName("nickName")
    var nickName: String,  //昵称
    @SerializedName("portrait")
    var portrait: String,  //头像
    @SerializedName("medalType")
    var medalType: Int,  //勋章类型
    @SerializedName("userCount")  //直属用户数
    var userCount: Long,
    @SerializedName("buyCount")  //购买次数
    var buyCount: Long,
    @SerializedName("regDate")  //注册时间
    var regDate: Long,
    @SerializedName("regDateStr")  //注册时间
    var regDateStr: String,
    @SerializedName("lastOnlineDate")  //最后在线时间
    var lastOnlineDate: Long,
    @SerializedName("lastOnlineDateStr")  //最后在线时间
    var lastOnlineDateStr: String,

) {
}

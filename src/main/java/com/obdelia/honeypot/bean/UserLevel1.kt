package com.obdelia.honeypot.bean

import com.google.gson.annotations.SerializedName

//伞下一级会员 和 经理级会员--伞下团队
data class UserLevel1(
    @SerializedName("count") //查询结果总数
    var count: Long,
    @SerializedName("userList")  //直属用户
    var userList: List<UserLevelTeam>,
)

package com.obdelia.honeypot.bean

import com.google.gson.annotations.SerializedName

/**
 * 用户信息
 */
data class UserInfoBean(
    @SerializedName("alipayBound")
    var alipayBound: Int, // 支付宝是否绑定
    @SerializedName("alipayNickname")
    var alipayNickname: String, // 支付宝昵称
    @SerializedName("nickName")
    var nickName: String, // 昵称
    @SerializedName("balance")
    var balance: Int, // 余额
    @SerializedName("hasWithdrawPwd")
    var hasWithdrawPwd: Int, // 是否设置取现密码
    @SerializedName("id")
    var id: Int, // 用户id
    @SerializedName("lastOnlineDate")
    var lastOnlineDate: Long, // 上次在线时间
    @SerializedName("phone")
    var phone: String, // 手机
    @SerializedName("portrait")
    var portrait: String, // 用户头像图片
    @SerializedName("portraitThumb")
    var portraitThumb: String, // 头像缩略图
    @SerializedName("regDate")
    var regDate: Long, // 注册时间
    @SerializedName("superiorCode")
    var superiorCode: String, // 上级用户code
    @SerializedName("token")
    var token: String,
    @SerializedName("totalIncome")
    var totalIncome: Int, // 总计收入
    @SerializedName("unwithdrawn")
    var unwithdrawn: Int, // 未提现
    @SerializedName("userCode")
    var userCode: String,
    @SerializedName("taobaoAuthStatus")
    var taobaoAuthStatus: Int, // 淘宝授权状态
    @SerializedName("showTaobaoAuthPage")
    var showTaobaoAuthPage: Int, // 是否展示淘宝授权页
    @SerializedName("inviteUrl")
    var inviteUrl: String,// 邀请用户的URL
    @SerializedName("inService")
    var inService: Int,
    @SerializedName("medalType")
    var medalType: Int,

    @SerializedName("wechatId")
    var wechatId: String,


    )

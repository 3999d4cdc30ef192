/*
 * Carries one weekly-ranking item and its income breakdown as a plain data holder that Gson fills
 * from JSON, each property bound to the key named in its SerializedName annotation; it has no
 * behavior beyond what a data class generates.
 */
package com.obdelia.honeypot.bean

import com.google.gson.annotations.SerializedName

/**
 * Every property is a var, so an instance can still be changed after decoding. The empty-string
 * defaults apply when the class is built from Kotlin code. Because id, the prices, the seconds,
 * the status fields and the profit fields have no defaults, the class gets no no-argument
 * constructor.
 */
data class SuperGroupIncomeBean(
    //周排行id
    @SerializedName("id")
    var id: Long,
    //周排行标题
    @SerializedName("title")
    var title: String = "",
    //周排行背景图片
    @SerializedName("picurl")
    var picurl: String = "",
    //周排行标语
    @SerializedName("slogan")
    var slogan: String = "",
    //周排行描述
    @SerializedName("description")
    var description: String = "",
    //平台类型 0:淘宝1:京东2:拼多多 3:卷皮 4:苏宁 5:微信
    @SerializedName("itemPlatfrom")
    var itemPlatfrom: Int,
    //周排行商品id
    @SerializedName("itemId")
    var itemId: Long,
    //周排行商品标题
    @SerializedName("itemTitle")
    var itemTitle: String = "",
    //周排行商品首图
    @SerializedName("itemPicurl")
    var itemPicurl: String = "",
    //商品价格
    @SerializedName("itemPrice")
    var itemPrice: Long,
    //秒杀价
    @SerializedName("itemPriceSpike")
    var itemPriceSpike: Long,
    //尖货开始时间
    @SerializedName("startTime")
    var startTime: String = "",
    //尖货结束时间
    @SerializedName("endTime")
    var endTime: String = "",
    //开始时间秒 10
    @SerializedName("startSec")
    var startSec: Long,
    //结束时间秒 10
    @SerializedName("endSec")
    var endSec: Long,
    //显示状态：0未开始 1显示 2已结束
    @SerializedName("showStatus")
    var showStatus: Int,
    //显示状态：0未开始 1显示 2已结束
    @SerializedName("showStatusStr")
    var showStatusStr: String = "",
    //规则说明：101身份奖 102排名奖
    @SerializedName("showType")
    var showType: Int,
    //总收益-进账
    @SerializedName("totalProfit")
    var totalProfit: Long,
    //等级收益
    @SerializedName("levelProfit")
    var levelProfit: Long,
    //管理收益
    @SerializedName("manageProfit")
    var manageProfit: Long,
    //排名收益
    @SerializedName("rankingProfit")
    var rankingProfit: Long
)

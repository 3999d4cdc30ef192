/*
 * Gson model of a member: level and user and superior codes, nickName and wechatId, Long regDate
 * and lastOnlineDate, an integer inService, and a list of per-period statistics. Numbers read 0
 * and the rest null when absent.
 */
package com.obdelia.honeypot.bean

import com.google.gson.annotations.SerializedName

data class MerberBean(@SerializedName("level") var level: String? = null,
                      @SerializedName("userCode") var userCode: String? = null,
                      @SerializedName("superiorCode") var superiorCode: String? = null,
                      @SerializedName("nickName") var nickName: String? = null,
                      @SerializedName("wechatId") var wechatId: String? = null,
                      @SerializedName("regDate") var regDate: Long = 0,
                      @SerializedName("lastOnlineDate") var lastOnlineDate: Long = 0,
                      @SerializedName("inService") var inService: Int = 0,
                      @SerializedName("list") var list: List<ListBean>? = null) {
    /**
     * Each entry names its period through the nowday, currWeek or currMonth strings, any of which
     * may be null. It also carries orderTimes, income and subordinates as Int values that read 0
     * when absent.
     */
    data class ListBean(@SerializedName("nowday") var nowday: String? = null,
                        @SerializedName("currWeek") var currWeek: String? = null,
                        @SerializedName("currMonth") var currMonth: String? = null,
                        @SerializedName("orderTimes") var orderTimes: Int = 0,
                        @SerializedName("income") var income: Int = 0,
                        @SerializedName("subordinates") var subordinates: Int = 0)
}

/*
 * Gson model of one coupon: status and getWay are integer codes, the three date fields are Long
 * values that read 0 when absent, and getUserNickName may be null.
 */
package com.obdelia.honeypot.bean

import com.google.gson.annotations.SerializedName

data class CouponBean(@SerializedName("status") var status: Int = 0,
                      @SerializedName("getUserNickName") var getUserNickName: String? = null,
                      @SerializedName("getWay") var getWay: Int = 0,
                      @SerializedName("getDate") var getDate: Long = 0,
                      @SerializedName("activateDate") var activateDate: Long = 0,
                      @SerializedName("usedDate") var usedDate: Long = 0)

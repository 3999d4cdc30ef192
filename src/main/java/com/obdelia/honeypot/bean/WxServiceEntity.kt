package com.obdelia.honeypot.bean

import com.google.gson.annotations.SerializedName

data class WxServiceEntity(@SerializedName("portrait") var portrait: String? = null,
                           @SerializedName("nickName") var nickName: String? = null,
                           @SerializedName("wechatId") var wechatId: String? = null)

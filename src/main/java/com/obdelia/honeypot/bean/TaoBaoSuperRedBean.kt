/*
 * Gson-mapped record holding a full and a short link plus two integer flags, with JSON keys
 * matching the property names.
 */
package com.obdelia.honeypot.bean

import com.google.gson.annotations.SerializedName

data class TaoBaoSuperRedBean(
        @SerializedName("hbUrl")
        var hbUrl:String,
        @SerializedName("hbShortUrl")
        var hbShortUrl:String,
        @SerializedName("hbFlag")
        var hbFlag:Int,
        @SerializedName("authFlag")
        var authFlag:Int
)

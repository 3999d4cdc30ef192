/*
 * Carries a token, a Long user ID and a user code, each mapped by Gson from its JSON key.
 */
package com.obdelia.honeypot.bean

import com.google.gson.annotations.SerializedName

data class BindPhone (
        @SerializedName("token")
        var token: String,
        @SerializedName("userId")
        var userId: Long,//	用户ID
        @SerializedName("userCode")
        var userCode: String
)

/*
 * Gson model: exists is an integer that reads 0 when absent, and superiorCode may be null.
 */
package com.obdelia.honeypot.bean

import com.google.gson.annotations.SerializedName

data class CheckUserBean(@SerializedName("exists") var exists: Int = 0,
                         @SerializedName("superiorCode") var superiorCode: String? = null)

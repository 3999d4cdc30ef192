/*
 * Gson maps the JSON isExist field to an Int rather than a Boolean.
 */
package com.obdelia.honeypot.bean

import com.google.gson.annotations.SerializedName

data class CheckPhone(
    @SerializedName("isExist")
    var isExist: Int
)

/*
 * Gson model whose only content is a nested superior holding a level string; superior may be null.
 */
package com.obdelia.honeypot.bean

import com.google.gson.annotations.SerializedName

data class TeamBean(@SerializedName("superior") var superior: SuperiorBean? = null) {
    data class SuperiorBean(@SerializedName("level") var level: String? = null)
}

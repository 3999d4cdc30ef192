/*
 * Holds seven Long counts, keyed type1Count to type7Count, parsed by Gson from one JSON object.
 */
package com.obdelia.honeypot.bean

import com.google.gson.annotations.SerializedName

/**
 * Being a data class, equality and hashCode compare all seven counts together.
 */
data class MedalsStatisticsBean(
    @SerializedName("type1Count")
    var type1Count: Long,
    @SerializedName("type2Count")
    var type2Count: Long,
    @SerializedName("type3Count")
    var type3Count: Long,
    @SerializedName("type4Count")
    var type4Count: Long,
    @SerializedName("type5Count")
    var type5Count: Long,
    @SerializedName("type6Count")
    var type6Count: Long,
    @SerializedName("type7Count")
    var type7Count: Long
)

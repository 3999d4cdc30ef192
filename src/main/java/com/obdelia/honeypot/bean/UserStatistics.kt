/*
 * Holds eight Long counters that Gson fills from keys level_1 to level_8.
 */
package com.obdelia.honeypot.bean

import com.google.gson.annotations.SerializedName

/**
 * Without SerializedName, Gson would match property names and look for level1 rather than level_1.
 */
data class UserStatistics(
    @SerializedName("level_1")
    var level1:Long,
    @SerializedName("level_2")
    var level2:Long,
    @SerializedName("level_3")
    var level3:Long,
    @SerializedName("level_4")
    var level4:Long,
    @SerializedName("level_5")
    var level5:Long,
    @SerializedName("level_6")
    var level6:Long,
    @SerializedName("level_7")
    var level7:Long,
    @SerializedName("level_8")
    var level8:Long
)

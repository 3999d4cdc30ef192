/*
 * Holds one task entry that Gson fills from JSON, each property read from its SerializedName key.
 */
package com.obdelia.honeypot.bean

import com.google.gson.annotations.SerializedName

/**
 * All properties are var, so a parsed item can be changed in place.
 */
data class UserMainTaskItem(
    @SerializedName("tid")
    var tid:Long,
    @SerializedName("name")
    var name:String ,
    @SerializedName("slogan")
    var slogan:String,
    @SerializedName("desc")
    var desc:String,
    @SerializedName("completedNeedCount")
    var completedNeedCount:Long,
    @SerializedName("completedCount")
    var completedCount:Long,
    @SerializedName("integral")
    var integral:Int,
    @SerializedName("action")
    var action:String,
    @SerializedName("lockFlag")
    var lockFlag:Long
)

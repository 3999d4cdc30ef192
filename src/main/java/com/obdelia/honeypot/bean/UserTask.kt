/*
 * Holds one user's task-progress snapshot as Gson reads it from JSON. It carries profile and
 * banner fields, point and medal values, main-task completion counts, and the main and side task
 * lists.
 */
package com.obdelia.honeypot.bean

import com.google.gson.annotations.SerializedName

data class UserTask (
    @SerializedName("userId")
    var userId:Int,
    @SerializedName("userCode")
    var userCode:String,
    @SerializedName("nickName")
    var nickName:String,
    @SerializedName("portrait")
    var portrait:String,
    @SerializedName("guideBannerUrl")
    var guideBannerUrl:String,
    @SerializedName("chargeBannerUrl")
    var chargeBannerUrl:String,
    @SerializedName("integral")
    var integral:Long,
    @SerializedName("medalType")
    var medalType:Int,
    @SerializedName("mainTaskCount")
    var mainTaskCount:Long,
    @SerializedName("mainTaskCompletedCount")
    var mainTaskCompletedCount:Long,
    @SerializedName("taskMedalType")
    var taskMedalType:Int,
    @SerializedName("taskMedalIntegral")
    var taskMedalIntegral:Int,
    @SerializedName("taskMedalCompletedIntegral")
    var taskMedalCompletedIntegral:Int,
    @SerializedName("canUnlock")
    var canUnlock:Int,
    @SerializedName("mainTaskList")
    var mainTaskList: List<UserMainTaskItem>,
    @SerializedName("sideTaskList")
    var sideTaskList: List<UserMainTaskItem>
)

package com.obdelia.honeypot.bean

import com.google.gson.annotations.SerializedName

/**
 * 任务完成后
 */
data class TaskComplete(
        @SerializedName("integral")
        var integral: Int
)

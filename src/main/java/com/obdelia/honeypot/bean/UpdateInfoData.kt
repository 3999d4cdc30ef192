/*
 * Holds the update payload that Gson reads from the data object of UpdateInfo, with each property
 * bound to the JSON key named in its annotation.
 */
package com.obdelia.honeypot.bean

import com.google.gson.annotations.SerializedName

/**
 * Gson can leave these non-null properties null when a key is missing, because it does not call
 * the Kotlin constructor.
 */
data class UpdateInfoData(
    @SerializedName("updatable")
    var updatable: Boolean,
    @SerializedName("fileMd5")
    var fileMd5: String,
    @SerializedName("platform")
    var platform: String,
    @SerializedName("verCode")
    var verCode: Int,
    @SerializedName("verName")
    var verName: String,
    @SerializedName("updateDesc")
    var updateDesc: String,
    @SerializedName("forceUpdate")
    var forceUpdate: Boolean,
    @SerializedName("downloadUrl")
    var downloadUrl: String,
    @SerializedName("releaseDate")
    var releaseDate: Long,
    @SerializedName("fileSize")
    var fileSize: Long
)

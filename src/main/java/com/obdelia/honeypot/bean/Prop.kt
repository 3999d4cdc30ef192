/*
 * Pairs an image String with an action String that Gson reads from JSON.
 */
package com.obdelia.honeypot.bean

import com.google.gson.annotations.SerializedName

/**
 * actionProps defaults to null, so it can be left out.
 */
data class Prop (
        @SerializedName("img") var img: String,
        @SerializedName("action") var action: String,
        @SerializedName("actionProps") var actionProps: ActionProps? = null
)

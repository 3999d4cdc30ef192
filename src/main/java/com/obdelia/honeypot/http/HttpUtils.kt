/*
 * Loads the token stored under "app_token" into AppConfig.cachedToken, falling back to an empty
 * string.
 */
package com.obdelia.honeypot.http

import android.content.Context

import com.obdelia.config.AppConfig
import com.obdelia.honeypot.utils.SPUtils

class HttpUtils {
    companion object{
        fun saveToken(context: Context){
            AppConfig.cachedToken = SPUtils.getInstance().getString("app_token","")
        }
    }
}

/*
 * Static helpers that ask PackageManager for this app's version, or whether another package is
 * installed; each catches lookup failures and returns a fallback value.
 */
package com.obdelia.honeypot.utils

import android.content.Context
import android.content.pm.PackageManager

class DevicesUtils{
    companion object {
        /**
         * Returns "v" plus the version name; a null context or null name gives "v1.0.0", while
         * NameNotFoundException leaves "".
         */
        fun getVersionName(context: Context?): String? {
            var versionName = ""
            try {
                val pi = context?.applicationContext?.packageManager?.getPackageInfo(context.packageName, 0)
                versionName = "v${pi?.versionName ?: "1.0.0"}"
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
            }

            return versionName
        }

        /**
         * Returns the version code, or 0 when the lookup throws.
         */
        fun getVersionCode(ctx: Context): Int {
            var versionCode = 0
            try {
                versionCode = ctx.applicationContext.packageManager.getPackageInfo(ctx.packageName, 0).versionCode
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
            }

            return versionCode
        }

        /**
         * 是否安装某个应用
         */
        fun isPackageInstalled(context: Context, pkgName: String): Boolean {
            // Presence depends only on whether getPackageInfo returns; a RuntimeException also
            // counts as not installed.
            var isInstalled = false
            val packageManager = context.packageManager
            try {
                packageManager.getPackageInfo(pkgName, 256)
                isInstalled = true
            } catch (ignored: PackageManager.NameNotFoundException) {
            } catch (ignored: RuntimeException) {
            }

            return isInstalled
        }
    }

}

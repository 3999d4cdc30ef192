/*
 * Keeps one Handler bound to the main looper, so anything posted through it runs on the UI thread.
 */
package com.obdelia.config

import android.os.Handler
import android.os.Looper

object GlobalHandler {
    private val handler = Handler(Looper.getMainLooper())

    fun getHandler(): Handler = handler
}

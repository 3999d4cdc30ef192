/*
 * Shows centred toasts through one shared Toast reference, cancelling the previous toast first so
 * that rapid calls replace messages rather than queue them.
 */
package com.obdelia.honeypot.utils

import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.widget.Toast

class ToastUtils{
    companion object {
        /**
         * Holds the last toast shown by either method so that the next call can cancel it.
         */
        var toast: Toast? = null
            get() = field
        fun showShortToast(context: Context?, s: String?) {
            // A null context or null or empty text is ignored.
            if (context != null && !TextUtils.isEmpty(s)) {
                if (toast != null) {
                    toast?.cancel()
                }
                ToastUtils.toast = Toast.makeText(context, s, Toast.LENGTH_SHORT)
                toast?.setGravity(Gravity.CENTER, 0, 0)
                toast?.show()
            }
        }

        /**
         * Same flow as showShortToast, with LENGTH_LONG duration.
         */
        fun showLongToast(context: Context?, s: String?, i: Int) {
            if (context != null && !TextUtils.isEmpty(s)) {
                if (toast != null) {
                    toast?.cancel()
                }
                ToastUtils.toast = Toast.makeText(context, s, Toast.LENGTH_LONG)
                toast?.setGravity(Gravity.CENTER, 0, 0)
                toast?.show()
            }
        }
    }

}

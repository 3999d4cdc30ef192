/*
 * Exposes the phone login screen's account and phone inputs, login button, logo and fragment so
 * that other code can read and update them.
 */
package com.obdelia.honeypot.view2interface

import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import com.obdelia.honeypot.view.fragment.LoginPhoneFragment

interface ILoginPhoneView {
    fun getAccountInput(): EditText
    fun getPhoneInput(): EditText
    fun getLoginButton(): Button
    fun getFragment(): LoginPhoneFragment
    fun getLogoView(): ImageView
}

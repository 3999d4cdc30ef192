/*
 * Exposes the message-code login screen's phone and code inputs, its send-code and login buttons,
 * and its fragment to the code that drives it.
 */
package com.obdelia.honeypot.view2interface

import android.widget.Button
import android.widget.EditText
import com.obdelia.honeypot.view.fragment.LoginMsgCodeFragment

interface ILoginMsgCodeView {
    fun getCodeInput(): EditText
    fun getPhoneInput(): EditText
    fun getLoginButton(): Button
    fun getFragment(): LoginMsgCodeFragment
    fun getSendCodeButton(): Button
}

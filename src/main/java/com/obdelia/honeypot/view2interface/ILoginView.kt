/*
 * Exposes the login screen's phone and password inputs, login button, password toggle image and
 * fragment to the code that drives the form.
 */
package com.obdelia.honeypot.view2interface

import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import com.obdelia.honeypot.view.fragment.LoginFragment

interface ILoginView {
    fun getPhoneInput(): EditText
    fun getPasswordInput(): EditText
    fun getLoginButton(): Button
    fun getFragment(): LoginFragment
    fun getPasswordToggle(): ImageView
}

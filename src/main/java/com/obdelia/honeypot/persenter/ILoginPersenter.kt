/*
 * Handles the login screen by toggling password visibility in the password field and starting a QQ
 * platform-info request through UMShareAPI, whose callbacks only write log lines; onViewReady()
 * does no setup.
 */
package com.obdelia.honeypot.persenter

import android.text.InputType
import com.obdelia.base.BasePresenter
import com.obdelia.honeypot.R
import com.obdelia.honeypot.view2interface.ILoginView
import com.orhanobut.logger.Logger
import com.umeng.socialize.UMAuthListener
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA

class ILoginPersenter : BasePresenter<ILoginView>() {

    override fun onViewReady() {

    }

    //切换明文/暗文显示
    fun switchPasswordVisibility(){
        viewRef.get()?.let { view ->
            val edit = view.getPasswordInput()
            view.getFragment()
            // Flips between the masked text-password type and the visible-password type, swapping
            // the toggle icon to match; any other inputType is left unchanged.
            when (edit.inputType) {
                InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD -> {
                    view.getPasswordToggle().setImageResource(R.mipmap.ic_show_password)
                    edit.inputType = InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                }
                InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD -> {
                    view.getPasswordToggle().setImageResource(R.mipmap.ic_close_password)
                    edit.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                }
            }
            // Puts the cursor at the end of the text after the switch, whichever type the field
            // ended up with.
            edit.setSelection(edit.text.length)
        }
    }
    //QQ登陆
    fun thridLogin(){
        // The fragment's activity serves both as the argument to UMShareAPI.get and as the
        // activity the QQ request runs from, so the result depends on the fragment being attached
        // when this is called.
        UMShareAPI.get(getView().getFragment().activity)
                .getPlatformInfo(getView().getFragment().activity, SHARE_MEDIA.QQ, object : UMAuthListener{
                    override fun onComplete(media: SHARE_MEDIA?, action: Int, data: MutableMap<String, String>?) {
                        Logger.e("三方登录完成")
                    }
                    override fun onCancel(media: SHARE_MEDIA?, action: Int) {
                        Logger.e("三方登录取消")
                    }
                    override fun onError(media: SHARE_MEDIA?, action: Int, throwable: Throwable?) {
                        Logger.e("三方登录出错")
                    }
                    override fun onStart(media: SHARE_MEDIA?) {
                        Logger.e("三方登录开始")
                    }
                })
    }
}

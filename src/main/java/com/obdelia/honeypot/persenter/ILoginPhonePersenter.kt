/*
 * Drives the phone-and-password login screen. The login button is enabled only while both fields
 * have text. The inputs are validated, posted to AccountApi.loginByPassword, and the resulting
 * account info is handed to the hosting AccountActivity. The presenter also toggles password
 * masking and starts a QQ platform-info request whose callbacks only log. Every method except
 * thridLogin reads the view through viewRef and does nothing if it is gone.
 */
package com.obdelia.honeypot.persenter

import android.text.InputType
import android.text.TextUtils
import com.jakewharton.rxbinding2.widget.RxTextView
import com.obdelia.base.BasePresenter
import com.obdelia.honeypot.R
import com.obdelia.honeypot.api.AccountApi
import com.obdelia.honeypot.bean.AccountInfoBean
import com.obdelia.honeypot.http.BaseObserver
import com.obdelia.honeypot.http.RetrofitFactory
import com.obdelia.honeypot.utils.ToastUtils
import com.obdelia.honeypot.view.activity.AccountActivity
import com.obdelia.honeypot.view2interface.ILoginPhoneView
import com.orhanobut.logger.Logger
import com.umeng.socialize.UMAuthListener
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ILoginPhonePersenter : BasePresenter<ILoginPhoneView>() {

    override fun onViewReady() {
        viewRef.get()?.let { view ->
            val username = RxTextView.textChanges(view.getPhoneInput()).skip(1)
            val password = RxTextView.textChanges(view.getAccountInput()).skip(1)
            Observable.combineLatest(username, password, io.reactivex.functions.BiFunction<CharSequence, CharSequence, Boolean> {
                // Arguments are ignored; both fields are reread, so the check always uses their
                // current text.
                _, _ -> !TextUtils.isEmpty(view.getPhoneInput().text) && !TextUtils.isEmpty(view.getAccountInput().text)
            }).subscribe { b -> view.getLoginButton().isEnabled = b == true }
        }
    }

    //登陆
    fun login(){
        viewRef.get()?.let { view ->
            val phone = view.getPhoneInput().text.toString()
            val account = view.getAccountInput().text.toString()
            // Stops without feedback when the fragment has no context. Otherwise the first failing
            // check among empty phone, a length other than 11 and an empty password shows its
            // toast and returns; for example, a 10-digit phone never reaches the request.
            view.getFragment().context?.let { context ->
                if (TextUtils.isEmpty(phone)){
                    ToastUtils.showShortToast(context, view.getFragment().getString(R.string.input_phone))
                    return
                }
                if (phone.length != 11){
                    ToastUtils.showShortToast(context, view.getFragment().getString(R.string.phone_format_error))
                    return
                }
                if (TextUtils.isEmpty(account)){
                    ToastUtils.showShortToast(context, view.getFragment().getString(R.string.input_password))
                    return
                }
                // The request runs on the io scheduler, and its result is delivered on the main
                // thread, where the callbacks touch the activity and show toasts.
                RetrofitFactory.createService(AccountApi::class.java)
                        .loginByPassword(phone, account)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(object : BaseObserver<AccountInfoBean>(){
                            override fun onSuccess(result: AccountInfoBean?, message: String?) {
                                // The result, possibly null, is handed on only while the fragment
                                // still has an activity, and that activity must be an
                                // AccountActivity for the cast to succeed.
                                view.getFragment().activity?.let {
                                    (it as AccountActivity).handleAccountInfo(result)
                                }
                            }
                            // Failure shows the server message and leaves both inputs as they are
                            // for another attempt.
                            override fun onRequestFailed(code: Int, message: String?) {
                                ToastUtils.showShortToast(context,message)
                            }
                        })
            }
        }
    }

    //切换明文/暗文显示
    fun switchPasswordVisibility(){
        viewRef.get()?.let { view ->
            val edit = view.getAccountInput()
            view.getFragment()
            // Toggles the password field between masked and visible input types, switching the
            // icon shown by getLogoView to match; other input types are left alone.
            when (edit.inputType) {
                InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD -> {
                    view.getLogoView().setImageResource(R.mipmap.ic_show_password)
                    edit.inputType = InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                }
                InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD -> {
                    view.getLogoView().setImageResource(R.mipmap.ic_close_password)
                    edit.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                }
            }
            // Moves the cursor to the end of the text after the toggle, whichever type was set.
            edit.setSelection(edit.text.length)
        }
    }

    fun thridLogin(){
        // Sends the same QQ request as ILoginPersenter.thridLogin; the fragment's activity is used
        // both to obtain UMShareAPI and to run the request.
        UMShareAPI.get(getView().getFragment().activity)
                .getPlatformInfo(getView().getFragment().activity, SHARE_MEDIA.QQ, object : UMAuthListener {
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

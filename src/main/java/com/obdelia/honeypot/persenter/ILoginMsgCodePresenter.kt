/*
 * Drives a login screen that uses a phone number and an SMS verification code. The login button is
 * enabled only while both inputs have text. Valid input is passed to the hosting AccountActivity,
 * and the code itself is requested through AccountApi. A successful request starts a 60-second
 * countdown on the send button, held in disposable so dispose() can cancel it. Each method reads
 * the view through viewRef and does nothing when it is gone.
 */
package com.obdelia.honeypot.persenter

import android.text.TextUtils
import com.jakewharton.rxbinding2.widget.RxTextView
import com.obdelia.base.BasePresenter
import com.obdelia.honeypot.R
import com.obdelia.honeypot.api.AccountApi
import com.obdelia.honeypot.http.BaseObserver
import com.obdelia.honeypot.http.RetrofitFactory
import com.obdelia.honeypot.utils.Installation
import com.obdelia.honeypot.utils.ToastUtils
import com.obdelia.honeypot.view.activity.AccountActivity
import com.obdelia.honeypot.view2interface.ILoginMsgCodeView
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class ILoginMsgCodePresenter : BasePresenter<ILoginMsgCodeView>() {

    /**
     * Holds only the countdown subscription started in getMsgCode(); each successful code request
     * assigns a new one here.
     */
    private var disposable : Disposable ? = null

    override fun onViewReady() {
        viewRef.get()?.let { view ->
            val username = RxTextView.textChanges(view.getPhoneInput()).skip(1)
            val password = RxTextView.textChanges(view.getCodeInput()).skip(1)
            Observable.combineLatest(username, password, io.reactivex.functions.BiFunction<CharSequence, CharSequence, Boolean> {
                // The combiner ignores its arguments and rereads both fields, so the result
                // reflects their current text; for example, clearing the code field disables the
                // button.
                _, _ -> !TextUtils.isEmpty(view.getPhoneInput().text) && !TextUtils.isEmpty(view.getCodeInput().text)
            }).subscribe { b -> view.getLoginButton().isEnabled = b == true }
        }
    }

    //登陆
    fun login(){
        viewRef.get()?.let { view ->
            val phone = view.getPhoneInput().text.toString()
            val code = view.getCodeInput().text.toString()
            // Nothing happens when the fragment has no context. The checks run in the order empty
            // phone, length other than 11, empty code, and the first failure shows its toast and
            // returns.
            view.getFragment().context?.let { context ->
                if (TextUtils.isEmpty(phone)){
                    ToastUtils.showShortToast(context, view.getFragment().getString(R.string.input_phone))
                    return
                }
                if (phone.length != 11){
                    ToastUtils.showShortToast(context, view.getFragment().getString(R.string.phone_format_error))
                    return
                }
                if (TextUtils.isEmpty(code)){
                    ToastUtils.showShortToast(context, view.getFragment().getString(R.string.input_ver_code))
                    return
                }
                (context as AccountActivity).loginByPhone(phone, code)
            }
        }
    }

    //发送验证码
    fun getMsgCode(){
        viewRef.get()?.let { view ->
            val phone = view.getPhoneInput().text.toString()
            view.getFragment().context?.let { context ->
                if (TextUtils.isEmpty(phone)){
                    ToastUtils.showShortToast(context, view.getFragment().getString(R.string.input_phone))
                    return
                }
                if (phone.length != 11){
                    ToastUtils.showShortToast(context, view.getFragment().getString(R.string.phone_format_error))
                    return
                }
                // The request carries the value from Installation.id, the phone and the literal
                // "register". Results are observed on the main thread so the callbacks can touch
                // views.
                RetrofitFactory.createService(AccountApi::class.java)
                        .sendSms(Installation.id(context), phone, "register")
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(object : BaseObserver<String>(){
                            override fun onSuccess(result: String?, message: String?) {
                                // Skips the countdown when the fragment no longer has an activity
                                // by the time the response arrives.
                                if (view.getFragment().activity != null){
                                    ToastUtils.showShortToast(context, "")
                                    getView().getSendCodeButton().isEnabled = false
                                    // intervalRange(0, 60, 0, 1, SECONDS) emits 0 through 59, the
                                    // first at once, so the label reads 60, 59, … 1 a second
                                    // apart; completion then restores the text and re-enables the
                                    // button.
                                    disposable = Flowable.intervalRange(0, 60, 0, 1, TimeUnit.SECONDS)
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .doOnNext{
                                                val countDown = 60 - it
                                                if (getView()?.getSendCodeButton() != null) {
                                                    getView()?.getSendCodeButton()?.setText("$countDown" + "")
                                                }
                                            }
                                            .doOnComplete {
                                                if (getView()?.getSendCodeButton() != null) {
                                                    getView()?.getSendCodeButton()?.setText(context.getString(R.string.forget_ver_code))
                                                    getView()?.getSendCodeButton()?.isEnabled =true
                                                }
                                            }.subscribe()
                                }
                            }
                            // Shows the server message; the send button was never disabled on this
                            // path, so the user can retry.
                            override fun onRequestFailed(code: Int, message: String?) {
                                ToastUtils.showShortToast(context,message)
                            }
                        })
            }
        }
    }
    /**
     * Cancels a running countdown; the label and disabled state it set stay as they are, because
     * doOnComplete does not run on dispose.
     */
    fun dispose(){
        if (null != disposable) {
            disposable?.dispose()
        }
    }
}

/*
 * ViewModel that binds an Alipay account in a chain of steps and publishes the user info returned
 * at the end. A failed step shows a short toast with the server or Alipay message and ends the
 * chain. Server calls subscribe on io and deliver on the main thread. The authV2 call is wrapped
 * in fromCallable and moved to io as well, so it stays off the main thread.
 */
package com.obdelia.honeypot.model

import android.app.Activity
import android.app.Application
import android.arch.lifecycle.AndroidViewModel
import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData

import com.alipay.sdk.app.AuthTask
import com.obdelia.honeypot.api.AccountApi
import com.obdelia.honeypot.bean.UserInfoBean
import com.obdelia.honeypot.http.BaseObserver
import com.obdelia.honeypot.http.RetrofitFactory
import com.obdelia.honeypot.utils.ToastUtils

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class BindAlipayModel(application: Application) : AndroidViewModel(application) {
    /**
     * Holds null until a binding succeeds.
     */
    private val userInfo = MutableLiveData<UserInfoBean>()

    /**
     * Receives the user info the server returns once the Alipay account is bound.
     */
    fun getUserInfo(): LiveData<UserInfoBean> = userInfo

    /**
     * Server auth string, then Alipay consent, then binding with the auth code Alipay returns.
     */
    fun bindAlipay(activity: Activity) {
        RetrofitFactory.createService(AccountApi::class.java).getAlipayInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseObserver<String>() {
                    override fun onSuccess(info: String?, s: String?) {
                        // Runs the Alipay authorization with the server's string and hands the
                        // result map to bindWithAuthResult on the main thread.
                        Observable.fromCallable { AuthTask(activity).authV2(info, true) }
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe { result -> bindWithAuthResult(result) }
                    }

                    override fun onRequestFailed(code: Int, s: String?) {
                        ToastUtils.showShortToast(getApplication<Application>(), s)
                    }
                })
    }

    private fun bindWithAuthResult(result: Map<String, String>) {
        // Splits the result string on "&" and takes the text after the first "=" of the auth_code
        // entry. For "a=1&auth_code=XY=Z&b=2" the code is "XY=Z"; a missing entry or a missing
        // result gives null.
        val authCode = result["result"]?.split("&")?.firstOrNull { it.startsWith("auth_code=") }?.substringAfter("=")
        // Anything other than resultStatus "9000", or an empty or missing auth code, shows the
        // memo field and stops.
        if (result["resultStatus"] != "9000" || authCode.isNullOrEmpty()) {
            ToastUtils.showShortToast(getApplication<Application>(), result["memo"])
            return
        }
        // authCode is smart-cast to a non-null String here, because isNullOrEmpty returned false.
        RetrofitFactory.createService(AccountApi::class.java).bindAlipay(authCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseObserver<UserInfoBean>() {
                    override fun onSuccess(bean: UserInfoBean?, s: String?) {
                        // The bean is published as it arrives, even if it is null.
                        userInfo.value = bean
                    }

                    override fun onRequestFailed(code: Int, s: String?) {
                        ToastUtils.showShortToast(getApplication<Application>(), s)
                    }
                })
    }
}

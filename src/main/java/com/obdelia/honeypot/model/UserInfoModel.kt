/*
 * Fetches the current user's info, exposes it as LiveData and saves its user code to shared
 * preferences. loadUserInfo sends no request while no cached token is set; otherwise the account
 * call runs on an IO thread and its callbacks run on the main thread.
 */
package com.obdelia.honeypot.model

import android.app.Application
import android.arch.lifecycle.AndroidViewModel
import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData
import android.text.TextUtils

import com.obdelia.config.AppConfig
import com.obdelia.honeypot.api.AccountApi
import com.obdelia.honeypot.bean.UserInfoBean
import com.obdelia.honeypot.http.BaseObserver
import com.obdelia.honeypot.http.RetrofitFactory
import com.obdelia.honeypot.utils.SPUtils
import com.orhanobut.logger.Logger

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class UserInfoModel(application: Application) : AndroidViewModel(application){
    private val userInfo = MutableLiveData<UserInfoBean>()

    fun getUserInfo(): LiveData<UserInfoBean> = userInfo
    fun loadUserInfo(){
        // Nothing to load without a cached token
        if (TextUtils.isEmpty(AppConfig.cachedToken)){
            return
        }
        RetrofitFactory.createService(AccountApi::class.java).getUserInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object :BaseObserver<UserInfoBean>(){
                    override fun onSuccess(bean: UserInfoBean?, s: String?) {
                        userInfo.value = bean
                        Logger.e("获取用户信息：$bean")
                        // The code is saved under the user_code key after observers get the bean;
                        // a null bean passes a null value to put.
                        SPUtils.getInstance().put("user_code",bean?.userCode)
                    }

                    // A failure only logs, so any user info already published stays in the
                    // LiveData unchanged.
                    override fun onRequestFailed(code: Int, s: String?) {
                        Logger.e("获取用户信息：：$s")

                    }

                })

    }

}

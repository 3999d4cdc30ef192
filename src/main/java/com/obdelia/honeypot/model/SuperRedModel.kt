/*
 * Loads one Taobao super-red record by id through the Taobao Retrofit factory and exposes it as
 * LiveData. The request runs on an IO thread and the result arrives on the main thread, where the
 * latest response replaces the stored value.
 */
package com.obdelia.honeypot.model

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel

import com.obdelia.honeypot.api.TaobaoApi
import com.obdelia.honeypot.bean.TaoBaoSuperRedBean
import com.obdelia.honeypot.http.BaseObserver
import com.obdelia.honeypot.http.RetrofitFactoryTaobao

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import me.jessyan.autosize.utils.LogUtils

class SuperRedModel :ViewModel(){
    private val superRed = MutableLiveData<TaoBaoSuperRedBean>()

    fun getSuperRed(): LiveData<TaoBaoSuperRedBean> = superRed

    /**
     * Each call subscribes separately, so when calls overlap, whichever response lands last is the
     * one observers keep.
     */
    fun loadSuperRed(id:Long){
        RetrofitFactoryTaobao.createService(TaobaoApi::class.java).getTaobaoSuperRed(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseObserver<TaoBaoSuperRedBean>(){
                    override fun onSuccess(bean: TaoBaoSuperRedBean?, s: String?) {
                        superRed.value = bean
                    }


                    override fun onRequestFailed(code: Int, s: String?) {
                        LogUtils.e("首页请求数据失败：$s")
                        // A failure sets the stored bean to null, which clears any earlier result.
                        superRed.value = null
                    }
                })


    }
}

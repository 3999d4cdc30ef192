/*
 * Fetches the index type entries over Retrofit and publishes them to observers through LiveData.
 * loadTypes runs the request on an IO thread and delivers the result on the main thread, where it
 * replaces the stored list; getTypes hands out that list read-only.
 */
package com.obdelia.honeypot.model

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel

import com.obdelia.honeypot.api.IndexApi
import com.obdelia.honeypot.bean.IndexTypeBean
import com.obdelia.honeypot.http.BaseObserver
import com.obdelia.honeypot.http.RetrofitFactory

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import me.jessyan.autosize.utils.LogUtils

class IndexTypeEntryModel :ViewModel(){

    private val types =   MutableLiveData<List<IndexTypeBean>>()

    fun getTypes(): LiveData<List<IndexTypeBean>> = types

    fun loadTypes(){
        RetrofitFactory.createService(IndexApi::class.java).getIndexEntries()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseObserver<List<IndexTypeBean>>() {
                    override fun onSuccess(list: List<IndexTypeBean>?, s: String?) {
                        // Assigning value directly works here because observeOn has already moved
                        // the callbacks to the main thread.
                        types.value = list
                    }
                    override fun onRequestFailed(code: Int, s: String?) {
                        LogUtils.e("首页请求数据失败：$s")
                        // A failure publishes null, so observers must handle null as a failed load
                        // and not only an empty list.
                        types.value = null
                    }
                })
    }

}

/*
 * ViewModel that fetches the banner list and publishes it through LiveData. The request runs on
 * the io scheduler and the result is set on the main thread, where setting value directly is
 * allowed. A failure only logs and keeps the last published list.
 */
package com.obdelia.honeypot.model

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel

import com.obdelia.honeypot.api.IndexApi
import com.obdelia.honeypot.bean.BannerBean
import com.obdelia.honeypot.http.BaseObserver
import com.obdelia.honeypot.http.RetrofitFactory
import com.orhanobut.logger.Logger

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class BannerModel : ViewModel() {
    private val banners = MutableLiveData<List<BannerBean>>()

    /**
     * Exposed as read-only LiveData. Its value is null until the first successful load.
     */
    fun getBanners(): LiveData<List<BannerBean>> = banners

    /**
     * Each call starts a new request with no deduplication; whichever response arrives last
     * overwrites the list.
     */
    fun loadBanners() {
        RetrofitFactory.createService(IndexApi::class.java).getBanners()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseObserver<List<BannerBean>>() {
                    override fun onSuccess(list: List<BannerBean>?, s: String?) {
                        // Observers take a non-null list, so a missing list is published as empty.
                        banners.value = list ?: emptyList()
                    }

                    override fun onRequestFailed(code: Int, s: String?) {
                        Logger.e("banner：$s")
                    }
                })
    }
}

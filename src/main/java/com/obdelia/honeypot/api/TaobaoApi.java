package com.obdelia.honeypot.api;

import com.obdelia.honeypot.bean.TaoBaoSuperRedBean;
import com.obdelia.honeypot.http.BaseEntity;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * @desc 淘宝相关
 */
public interface TaobaoApi {

    /**
     * @desc 获取淘宝超级红包分享内容
     */
    @GET("taobao/superhb")
    Observable<BaseEntity<TaoBaoSuperRedBean>> getTaobaoSuperRed(@Query("userId")long userId);
}

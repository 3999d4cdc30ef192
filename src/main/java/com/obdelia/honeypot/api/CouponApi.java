/*
 * Declares one Retrofit POST endpoint with no parameters; its RxJava Observable emits the coupon
 * list wrapped in BaseEntity.
 */
package com.obdelia.honeypot.api;

import com.obdelia.honeypot.bean.CouponBean;
import com.obdelia.honeypot.http.BaseEntity;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.POST;

public interface CouponApi {
    /**
     * 获取优惠券列表
     */
    @POST("api/user/putaocoupon")
    Observable<BaseEntity<List<CouponBean>>> getCoupons();
}

package com.obdelia.honeypot.api;

import com.obdelia.honeypot.bean.OrderBean;
import com.obdelia.honeypot.bean.OrderNumBean;
import com.obdelia.honeypot.bean.ProductDetailBean;
import com.obdelia.honeypot.bean.PromotionBean;
import com.obdelia.honeypot.http.BaseEntity;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * @desc 订单
 */
public interface OrderApi {

    /**
     * 获取商品详情
     */
    @POST("api/sale/detail")
    Observable<BaseEntity<ProductDetailBean>> getProductDetail(@Query("goodId") long id,@Query("platform") String platform);

    /**
     * 根据口令获取商品详情
     */
    @POST("api/sale/checkTpwd")
    Observable<BaseEntity<ProductDetailBean>> checkTpwd(@Query("tpwd") String tpwd);

    /**
     * 根据商品id生成口令
     */
    @POST("api/sale/tpwd")
    Observable<BaseEntity<String>> getTpwd(@Query("id") long id);

    /**
     * 生成商品链接
     */
    @POST("api/sale/newpromotionUrls")
    Observable<BaseEntity<PromotionBean>> getPromotionUrls(@Query("goodId") long id, @Query("platform") String platform);

    /**
     * 根据剪切板生成商品链接
     */
    @POST("api/sale/clipboard")
    Observable<BaseEntity<ProductDetailBean>> parseClipboard(@Query("clipboard") String clipboard, @Query("ver") int ver);

    /**
     * 生成商品简易订单
     */
    @POST("api/sale/order")
    Observable<BaseEntity<String>> createSaleOrder(@Query("goodId") long id,@Query("platform") String platform);

    /**
     * 获取订单列表
     */
    @POST("api/order/list")
    Observable<BaseEntity<List<OrderBean>>> getOrders(@Query("pageNo") int pageNo,@Query("platform") String platform,@Query("tabId") int tabId);

    /**
     * 订单概况
     */
    @POST("api/order/statistic")
    Observable<BaseEntity<OrderNumBean>> getOrderStatistic(@Query("platform") String platform);

    /**
     * 认领订单
     */
    @POST("api/order/claim")
    Observable<BaseEntity<String>> claimOrder(@Query("orderId") String orderId, @Query("platform") String platform);

    /**
     * 根据订单编号获取订单信息
     */
    @POST("api/order/get")
    Observable<BaseEntity<List<OrderBean>>> getOrderById(@Query("orderId") String orderId,@Query("platform") String platform);
}

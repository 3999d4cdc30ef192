/*
 * Declares Retrofit endpoints for product search: hot keywords, the second-level tabs for a
 * first-level entry, and three paged searches. The paged searches send their filters as query
 * parameters and emit BaseEntity-wrapped result lists as RxJava Observables. Sort order travels as
 * a plain String, so nothing here limits it to the two constants declared below.
 */
package com.obdelia.honeypot.api;

import com.obdelia.honeypot.bean.SaleFilterBean;
import com.obdelia.honeypot.bean.SearchBean;
import com.obdelia.honeypot.bean.SearchResultBean;
import com.obdelia.honeypot.http.BaseEntity;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * @desc 搜索相关
 */
public interface SearchApi {

    /**
     * Interface fields are implicitly public static final, so callers use SearchApi.DESC without
     * an instance. If it is passed as the order argument, this literal is what the query carries.
     */
    String DESC = "desc";
    /**
     * Companion to DESC. The order parameters are plain Strings, so the compiler does not hold
     * callers to these two values.
     */
    String ASC = "asc";

    /**
     * @desc 热搜
     */
    @POST("api/sale/hotKeywords")
    Observable<BaseEntity<List<SearchBean>>> getHotKeywords();

    /**
     * @desc 根据条件查询商品
     */

    @POST("api/sale/list")
    Observable<BaseEntity<List<SearchResultBean>>> searchSaleItems(@Query("categoryId") int categoryId, @Query("order") String order, @Query("pageNo") int pageNo,
                                                                   @Query("platform") String platform, @Query("q") String q, @Query("tabId") int tabId);

    /**
     * @desc 根据关键词查询商品
     */
    @POST("api/sale/searchpro")
    Observable<BaseEntity<List<SearchResultBean>>> searchProducts(@Query("order") String order, @Query("pageNo") int pageNo,
                                                                  @Query("platform") String platform, @Query("keyword") String keyword, @Query("tabId") int tabId);

    /**
     * @desc 根据一级分类查询二级分类
     */
    @POST("api/sale/tabs")
    Observable<BaseEntity<List<SaleFilterBean>>> getSaleTabs(@Query("entry") String entry, @Query("platform") String platform);


    /**
     * 根据类别search
     */
    @POST("api/sale/search")
    Observable<BaseEntity<List<SearchResultBean>>> searchSales(@Query("keyword") String keyword, @Query("order") String order, @Query("pageNo") int pageNo
            , @Query("platform") String platform, @Query("tabId") int tabId);

}

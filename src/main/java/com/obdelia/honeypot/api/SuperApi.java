package com.obdelia.honeypot.api;

import com.obdelia.honeypot.bean.SuperGroupBean;
import com.obdelia.honeypot.bean.SuperGroupDetailBean;
import com.obdelia.honeypot.bean.SuperGroupIncomeBean;
import com.obdelia.honeypot.bean.SuperGroupRankBean;
import com.obdelia.honeypot.bean.SuperGroupShareBean;
import com.obdelia.honeypot.http.BaseEntity;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 【活动】
 */

public interface SuperApi {

    /**
     * 【商品列表】接口 Based : /superbuys Method : GET
     */
    @GET("/superbuys")
    Observable<BaseEntity<List<SuperGroupBean>>> getSuperGroups(@Query("offset") int offset, @Query("limit") int limit);

    /**
     * 参与详情
     */
    @GET("/user/superbuy")
    Observable<BaseEntity<SuperGroupDetailBean>> getSuperGroupDetail(@Query("id") long id);

    /**
     * 【收益】汇总 Based : /user/superbuy/profits Method : GET
     */
    @GET("/user/superbuy/profits")
    Observable<BaseEntity<Object>> getSuperGroupProfits(@Query("id") long id, @Query("offset") int offset, @Query("limit") long limit);

    /**
     * 【收益】明细 Based : /user/superbuys/profit Method : GET
     */
    @GET("/user/superbuys/profit")
    Observable<BaseEntity<List<SuperGroupIncomeBean>>> getSuperGroupIncomes(@Query("offset") int offset, @Query("limit") int limit);

    /**
     * 【排行榜】 Based : /superbuy/rankingList Method : GET
     */
    @GET("/superbuy/rankingList")
    Observable<BaseEntity<List<SuperGroupRankBean>>> getSuperGroupRankings(@Query("id") long id);

    /**
     * 【收益统计】 Based : /user/superbuy/profits/statistics Method : GET
     */
    @GET("/user/superbuy/profits/statistics")
    Observable<BaseEntity<Object>> getSuperGroupProfitStatistics(@Query("id") long id);

    /**
     * 【分享】 Based : /user/superbuy/share Method : GET
     */
    @GET("/user/superbuy/share")
    Observable<BaseEntity<SuperGroupShareBean>> getSuperGroupShare(@Query("id") long id);


}

package com.obdelia.honeypot.api;

import com.obdelia.honeypot.bean.IncomeItemBean;
import com.obdelia.honeypot.bean.ProfitIncomeAllBean;
import com.obdelia.honeypot.bean.ProfitIncomeBean;
import com.obdelia.honeypot.bean.WalletBean;
import com.obdelia.honeypot.bean.WithdrawBean;
import com.obdelia.honeypot.http.BaseEntity;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * @desc 收益相关
 */
public interface WalletApi {

    /**
     * @desc 获取各分类资产
     */
    @POST("/api/user/mywallet")
    Observable<BaseEntity<WalletBean>> getWalletInfo();

    /**
     * 获取账户收益信息
     */
    @GET("/user/wallet")
    Observable<BaseEntity<ProfitIncomeAllBean>> getWallet();

    /**
     * 获取收益列表
     */
    @GET("/user/profits")
    Observable<BaseEntity<List<ProfitIncomeBean>>> getProfits(@Query("offset") int offset, @Query("limit") int limit, @Query("type") int type);


    /**
     * 获取提现记录
     */
    @FormUrlEncoded
    @POST("/api/user/withdrawDetail")
    Observable<BaseEntity<WithdrawBean>> getWithdrawDetail(@Field("pageNo") int pageNo);


    /**
     * 获取自己/我代理的收益明细
     */
    @FormUrlEncoded
    @POST("/api/user/incomeDetail")
    Observable<BaseEntity<IncomeItemBean>> getIncomeDetail(@Field("pageNo") int pageNo,@Field("platform") int platform);

    /**
     * 获取下级的收益明细
     */
    @FormUrlEncoded
    @POST("/api/user/myincomeDetail")
    Observable<BaseEntity<IncomeItemBean>> getMyIncomeDetail(@Field("pageNo") int pageNo,@Field("platform") int platform);

    /**
     * 获取账户收益信息
     */
    @POST("/api/user/mywallet")
    Observable<BaseEntity<WalletBean>> getWalletByLineType(@Query("linetype")int linetype);
}

package com.obdelia.honeypot.api;

import com.obdelia.honeypot.bean.CollectionBean;
import com.obdelia.honeypot.http.BaseEntity;

import io.reactivex.Observable;

import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 收藏夹接口
 */

public interface CollectionsApi {
    /**
     * 新增一条收藏记录
     *
     * @param cancel 是否取消
     * @param saleId 商品id
     */
    @POST("api/fav/add")
    Observable<BaseEntity<String>> addCollection(@Query("cancel") int cancel, @Query("platform") String platform, @Query("saleId") long saleId);

    /**
     * 获取收藏列表
     */
    @POST("api/fav/list")
    Observable<BaseEntity<CollectionBean>> getCollections(@Query("pageNo") int pageNo);

    /**
     * 删除收藏记录
     *
     * @param ids 收藏记录id
     */
    @POST("api/fav/delete")
    Observable<BaseEntity<String>> deleteCollections(@Query("ids") String ids);
}

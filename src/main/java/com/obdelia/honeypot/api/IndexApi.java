package com.obdelia.honeypot.api;

import com.obdelia.honeypot.bean.BannerBean;
import com.obdelia.honeypot.bean.IndexTypeBean;
import com.obdelia.honeypot.http.BaseEntity;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.POST;

/**
 * @desc 首页
 */
public interface IndexApi {

    /**
     * @desc 主轮播图
     */
    @POST("api/banner/list")
    Observable<BaseEntity<List<BannerBean>>> getBanners();

    /**
     * @desc 首页中部单品分类列表
     */
    @POST("api/sale/entries")
    Observable<BaseEntity<List<IndexTypeBean>>> getIndexEntries();

}

package com.obdelia.honeypot.api;

import com.obdelia.honeypot.bean.Category1Bean;
import com.obdelia.honeypot.http.BaseEntity;

import io.reactivex.Observable;

import java.util.ArrayList;

import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * @desc 单品分类相关
 */
public interface CategoryApi {

    /**
     * @desc 分类列表
     */
    @POST("/api/category/list")
    Observable<BaseEntity<ArrayList<Category1Bean>>> getCategoryList(@Query("platform") String platForm);

}

package com.obdelia.honeypot.api;

import com.obdelia.honeypot.bean.SplashInfo;
import com.obdelia.honeypot.http.BaseEntity;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * @desc 客户端相关
 */
public interface ClientApi {

    /**
     * @desc 获取闪屏图
     */
    @POST("api/client/splash")
    Observable<BaseEntity<SplashInfo>> getSplashInfo();

    /**
     * 提交意见反馈
     * @param bodyContentPlain 反馈内容
     * @param imageList 图片列表
     */
    @Multipart
    @POST("api/client/feedback")
    Observable<BaseEntity<String>> submitFeedback(@Part("content") RequestBody bodyContentPlain, @Part List<MultipartBody.Part> imageList);
}

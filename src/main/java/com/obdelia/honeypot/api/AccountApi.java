package com.obdelia.honeypot.api;

import com.obdelia.honeypot.bean.AccountInfoBean;
import com.obdelia.honeypot.bean.AccountInviter;
import com.obdelia.honeypot.bean.BindInviterBean;
import com.obdelia.honeypot.bean.BindPhone;
import com.obdelia.honeypot.bean.ChangeNicknameBean;
import com.obdelia.honeypot.bean.CheckPhone;
import com.obdelia.honeypot.bean.CheckUserBean;
import com.obdelia.honeypot.bean.FindAccountBean;
import com.obdelia.honeypot.bean.Inviter;
import com.obdelia.honeypot.bean.MerberBean;
import com.obdelia.honeypot.bean.UserInfoBean;
import com.obdelia.honeypot.bean.WxLoginInviter;
import com.obdelia.honeypot.bean.WxServiceEntity;
import com.obdelia.honeypot.http.BaseEntity;

import io.reactivex.Observable;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * @desc 涉及到登录及账户信息相关
 */
public interface AccountApi {

    /**
     * @desc 帐号密码登录
     */
    @FormUrlEncoded
    @POST("api/user/login")
    Observable<BaseEntity<AccountInfoBean>> loginByPassword(@Query("phone") String phone,
                                                            @Field("loginPwd") String loginPwd);

    /**
     * @desc 修改重置密码
     */
    @FormUrlEncoded
    @POST("api/user/resetPwd")
    Observable<BaseEntity<AccountInfoBean>> resetPassword(@Query("phone") String phone,
                                                                @Field("loginPwd") String loginPwd,
                                                                @Query("verifyCode") String verifyCode);


    /**
     * 获取用户信息
     */
    @GET("api/user/info")
    Observable<BaseEntity<UserInfoBean>> getUserInfo();

    /**
     * 解绑支付宝
     */
    @POST("api/user/unbindAlipay")
    Observable<BaseEntity<UserInfoBean>> unbindAlipay();

    /**
     * 绑定支付宝
     */
    @POST("api/user/bindAlipay")
    Observable<BaseEntity<UserInfoBean>> bindAlipay(@Query("authCode") String authCode);

    /**
     * @desc 发送短信验证码
     */
    @POST("api/sms/send")
    Observable<BaseEntity<String>> sendSms(@Query("deviceId") String deviceId,
                                           @Query("phone") String phone,
                                           @Query("type") String type);

    /**
     * 验证验证码是否正确
     */
    @POST("api/sms/valid")
    Observable<BaseEntity<String>> validateSms(@Query("smsCode") String code, @Query("type") String type);

    /**
     * 修改用户手机号
     */
    @POST("api/user/changePhone")
    Observable<BaseEntity<UserInfoBean>> changePhone(@Query("phone") String phone, @Query("verifyCode") String verifyCode);

    /**
     * 拉取rsa公钥
     */
    @POST("api/user/publicKey")
    Observable<BaseEntity<String>> getPublicKey();

    /**
     * 拉取支付宝授权信息
     */
    @POST("api/user/alipayInfoStr")
    Observable<BaseEntity<String>> getAlipayInfo();

    /**
     * @desc 手机号是否存在
     */
    @GET("phone/exist")
    Observable<BaseEntity<CheckPhone>> checkPhoneExists(@Query("phone") String phone);



    /**
     * @desc 通过手机验证码登录
     */
    @POST("phone/login/yzm")
    Observable<BaseEntity<BindPhone>> loginByPhoneCode(@Query("phone") String phone,
                                              @Query("verifyCode") String verifyCode);


    /**
     * 注册
     */
    @FormUrlEncoded
    @POST("api/user/register")
    Observable<BaseEntity<AccountInfoBean>> register(@Query("phone") String phone,
                                            @Field("loginPwd") String loginPwd,
                                            @Query("superiorCode") String superiorCode, @Query("verifyCode") String verifyCode);


    /**
     * 通过微信登录.
     */
    @POST("wx/auth")
    Observable<BaseEntity<WxLoginInviter>> loginByWechat(@Query("unionId") String unionId,
                                                     @Query("openId") String openId,
                                                     @Query("nickName") String nickName,
                                                     @Query("sex") int sex,
                                                     @Query("country") String country,
                                                     @Query("province") String province,
                                                     @Query("city") String city,
                                                     @Query("headImgUrl") String headImgUrl);

    /**
     * 上传文件
     */
    @Multipart
    @POST("api/user/uploadPortrait")
    Observable<BaseEntity> uploadPortrait(@Part MultipartBody.Part file);

    /**
     * 新微信登录流程
     */
    @POST("api/oauth/wechat/newauth")
    Observable<BaseEntity<AccountInfoBean>> wechatNewAuth(@Body RequestBody body);

    /**
     * 绑定手机号
     */
    @FormUrlEncoded
    @POST("phone/bind")
    Observable<BaseEntity<BindPhone>> bindPhone(@Query("phone") String phone,
                                                                   @Query("verifyCode") String verifyCode,
                                                                   @Field("pwd") String pwd,
                                                                   @Query("unionId") String unionId,
                                                                   @Query("superiorId") String superiorId);


    /**
     * 绑定微信
     */
    @FormUrlEncoded
    @POST("/api/oauth/wechat/bind")
    Observable<BaseEntity<AccountInfoBean>> bindWechat( @Field("loginPwd") String loginPwd,@Query("openId") String openId,@Query("phone") String phone,
                                                        @Query("superiorCode") String superiorCode,@Query("verifyCode") String verifyCode);

    /**
     * 提现
     */
    @FormUrlEncoded
    @POST("api/user/newWithdraw")
    Observable<BaseEntity<String>> requestWithdraw(@Query("amount") int amount, @Field("pwd") String pwd);

    /**
     * 查询上级邀请人
     */
    @GET("inviter")
    Observable<BaseEntity<AccountInviter>> getInviter(@Query("userCode") String userCode);

    /**
     * 设置用户昵称
     */
    @POST("api/user/changeNickName")
    Observable<BaseEntity<ChangeNicknameBean>> changeNickname(@Query("nickName") String nickName);

    /**
     * 微信注册并且绑定邀请人
     */
    @POST("api/user/newRegister")
    Observable<BaseEntity<BindInviterBean>> registerWithInviter(@Query("openId") String openId,@Query("superiorCode") String superiorCode,@Query("unionId") String unionId);

    /**
     * 微信注册并且绑定邀请人--绑定老用户
     */
    @POST("api/oauth/wechat/inviter/bind")
    Observable<BaseEntity<BindInviterBean>> bindWechatInviter(@Query("openId") String openId, @Query("phone") String phone, @Query("superiorCode") String superiorCode, @Query("unionId") String unionId, @Query("verifyCode") String verifyCode);

    /**
     * 微信更改绑定
     */
    @POST("api/oauth/wechat/check")
    Observable<BaseEntity<CheckUserBean>> checkWechatUser(@Query("phone") String phone);


    /**
     * 查询用户信息
     */
    @POST("api/user/getUserInfo")
    Observable<BaseEntity<Inviter>> getUserInfoByCode(@Query("userCode") String userCode);


    /**
     * 获取淘宝授权链接
     */
    @POST("api/user/getTaobaoAuthUrl")
    Observable<BaseEntity<String>> getTaobaoAuthUrl();


    /**
     * 退出登录
     */
    @POST("/api/user/logout")
    Observable<BaseEntity<String>> logout();


    /**
     * 绑定设备
     */
    @POST("api/user/bindDevice")
    Observable<BaseEntity<String>> bindDevice(@Query("deviceToken") String deviceToken, @Query("platform") String platform);


    /**
     * 老用户查询
     */
    @POST("api/user/findolduser")
    Observable<BaseEntity<FindAccountBean>> findOldUser(@Header("phone") String phone);

    /**
     * 获取客户经理信息
     */
    @POST("api/user/customerService")
    Observable<BaseEntity<WxServiceEntity>> getCustomerService();

    /**
     * 添加我为客户经理
     */
    @POST("api/team/newmember")
    Observable<BaseEntity<MerberBean>> addTeamMember(@Query("id") int id);

    /**
     * 设置微信号
     */
    @POST("api/user/setWechatId")
    Observable<BaseEntity<String>> setWechatId(@Query("wechatId") String wechat);

    /**
     * 解绑微信号
     */
    @POST("api/user/clearWechatId")
    Observable<BaseEntity<String>> clearWechatId();

    /**
     * 解绑微信号
     */
    @POST("api/user/clearWechatId")
    Observable<BaseEntity<String>> clearWechatIdAlt();


    /**
     *设置提现密码
     */
    @FormUrlEncoded
    @POST("api/user/setWithdrawPwd")
    Observable<BaseEntity<String>> setWithdrawPassword(@Field("pwd") String password);

    /**
     * 验证验证码是否正确-----------------重复接口
     */
    @POST("api/sms/valid")
    Observable<BaseEntity<String>> validateSmsCode(@Query("smsCode") String code, @Query("type") String type);
}

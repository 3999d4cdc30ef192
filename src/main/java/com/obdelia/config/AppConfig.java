/*
 * Static app configuration: a debug flag, base addresses of backend services, and string keys
 * under which values such as the token, user id and product data are stored or passed.
 */
package com.obdelia.config;

public class AppConfig {
    public static final boolean DEBUG = Boolean.parseBoolean("false");
    public static final String PUTAO_API_URL = "http://api.app.example/";
    public static final String PUTAO_CORE_URL = "http://core.app.example/";
    public static final String TS_URL = "http://service.app.example/";
    public static final String TAOBAO_AUTH_URL = "http://service.app.example/taobao/auth?userId=";

    public static final String FIRST_USE_APP_KEY = "first_use_app";  //第一次使用APP，key
    public static final String APP_TOKEN_KEY = "app_token";  //标识App的token key
    public static final String USER_ID_KEY = "user_id";
    public static final String USER_CODE_KEY = "user_code";
    public static final String CATEGORY_KEY = "category";
    public static final String WITHDRAW_KEY = "withdraw";
    public static final String MEDAL_GRADE_KEY = "medal_grade";
    public static final String URL_KEY = "url";  //链接key
    public static final String PLATFORM_KEY = "platform";  //站点
    public static final String PRODUCT_ID_KEY = "product_id";//好券商品id
    public static final String PRODUCT_DETAIL_KEY="product_detail";//好券商品信息
    /**
     * Unlike the keys above, these three keys are not final and can be reassigned at runtime.
     */
    public static String loginFlagKey = "isLogin";  //是否登录标志key
    public static String userIdKey = "userId";  //用户id标志key
    public static String hasInviterKey = "has_inviter";
    /**
     * 14 × 24 × 60 × 60 × 1000 = 1,209,600,000 ms, computed in int arithmetic, which still fits
     * below Integer.MAX_VALUE.
     */
    public static long TWO_WEEKS_MILLIS = 14 * 24 * 60 * 60 * 1000; //毫秒为单位
    /**
     * Mutable and not final; it starts as null until something assigns it.
     */
    public static String cachedToken;

}

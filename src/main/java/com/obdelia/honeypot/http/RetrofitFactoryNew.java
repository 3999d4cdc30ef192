/*
 * Lazily builds a separate shared Retrofit client for the core base URL, set up like
 * RetrofitFactory. It adds a token header from AppConfig.cachedToken to each request and uses the
 * same logging network interceptor, 30-second connect and read timeouts, Gson conversion and
 * RxJava2 call adapter.
 */
package com.obdelia.honeypot.http;

import com.obdelia.config.AppConfig;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitFactoryNew {

    public static final String baseUrl = "http://core.example/";

    private static final long TIMEOUT_SECONDS = 30;

    /**
     * Independent of RetrofitFactory's instance, so resetting one leaves the other cached.
     */
    private static Retrofit retrofit;

    public static void resetRetrofit() {
        retrofit = null;
    }

    public static <T> T createService(Class<T> clazz) {
        return getRetrofit().create(clazz);
    }

    private static Retrofit getRetrofit() {
        if (retrofit == null) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(chain -> addTokenHeader(chain))
                    .addNetworkInterceptor(new RetrofitFactory.LoggingInterceptor())
                    .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                    .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                    .build();

            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .client(client)
                    .build();
        }
        return retrofit;
    }

    private static Response addTokenHeader(Interceptor.Chain chain) throws IOException {
        Request original = chain.request();
        Request.Builder requestBuilder = original.newBuilder();
        // addHeader appends rather than replaces, so a request that already carries a token header
        // sends both.
        requestBuilder.addHeader("token", AppConfig.cachedToken);
        return chain.proceed(requestBuilder.build());
    }



}

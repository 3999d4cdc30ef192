/*
 * Lazily builds a shared Retrofit client for the mall base URL with the same timeouts, converters
 * and logging as RetrofitFactory, but adds no token header to its requests.
 */
package com.obdelia.honeypot.http;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitFactoryTaobao {

    public static final String baseUrl = "http://mall.example/";

    private static final long TIMEOUT_SECONDS = 30;

    /**
     * Null until the first createService call or after resetRetrofit, and kept apart from the
     * other factories' instances.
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
}

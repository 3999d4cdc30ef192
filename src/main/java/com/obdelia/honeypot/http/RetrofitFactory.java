/*
 * Lazily builds one shared Retrofit client for the api base URL and creates service interfaces
 * from it. The OkHttp client first adds a token header from AppConfig.cachedToken to each request.
 * A network interceptor then logs each request with the token masked, and each response with up to
 * 1 MiB of body and the elapsed time. resetRetrofit drops the cached instance, so the next
 * createService builds a fresh one.
 */
package com.obdelia.honeypot.http;

import com.obdelia.config.AppConfig;
import com.orhanobut.logger.Logger;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitFactory {

    public static final String baseUrl = "http://api.example/";


    private static final long TIMEOUT_SECONDS = 30;

    /**
     * Null until the first createService call, and again after resetRetrofit.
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
                    .addNetworkInterceptor(new LoggingInterceptor())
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
        // The token is read on each request, so a changed cachedToken is picked up without
        // rebuilding the client.
        requestBuilder.addHeader("token", AppConfig.cachedToken);
        return chain.proceed(requestBuilder.build());
    }


    public static class LoggingInterceptor implements Interceptor {
        @Override
        public Response intercept(Interceptor.Chain chain) throws IOException {
            Request request = chain.request();

            long t1 = System.nanoTime();
            Headers loggedHeaders = request.headers();
            // 日志中隐去token
            if (request.header("token") != null) {
                // Only the logged copy is masked; the request that is sent keeps the real token.
                loggedHeaders = loggedHeaders.newBuilder().set("token", "***").build();
            }
            Logger.e(String.format("接口+发送请求 %s on %s%n%s",
                    request.url(), chain.connection(), loggedHeaders));

            Response response = chain.proceed(request);

            long t2 = System.nanoTime();

            // peekBody copies at most 1024*1024 bytes and leaves the original body readable by the
            // Gson converter.
            ResponseBody responseBody = response.peekBody(1024 * 1024);
            // Elapsed nanoseconds are divided by 1e6, so 2,500,000 ns is logged as 2.5ms.
            Logger.e(String.format("接口+接收响应: [%s] %n返回json:【%s】 %.1fms%n%s",
                    response.request().url(),
                    responseBody.string(),
                    (t2 - t1) / 1e6d,
                    response.headers()));
            return response;
        }
    }


}

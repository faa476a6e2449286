/*
 * Builds the HTTP stack behind API calls. Each BaseClient instance gets its own Retrofit, with
 * Gson and scalar converters and the RxJava call adapter, over a fresh OkHttp client. A subclass
 * turns that Retrofit into the Observable for one request in getApiObservable, and callers reach
 * it through getObservable. The base URL comes from the system property gymlink.base.url, or a
 * built-in fallback.
 */
package com.sx.gymlink.http;

import com.google.gson.Gson;
import com.sx.gymlink.utils.BaseAppUtil;
import com.sx.gymlink.utils.LOG;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

import rx.Observable;

/**
 * 抽象Retrofit的Api接口类
 *
 * @param <T> 引入泛型。
 */
public abstract class BaseClient<T> {
    public Observable<T> getObservable() {
        return getApiObservable(mRetrofit);
    }

    public abstract Observable<T> getApiObservable(Retrofit retrofit);

    /**
     * As a field initializer this runs before any subclass constructor body, so getObservable
     * never sees it null.
     */
    protected Retrofit mRetrofit = new Retrofit.Builder()
            .addConverterFactory(GsonConverterFactory.create(new Gson()))
            .addConverterFactory(ScalarsConverterFactory.create())
            .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
            .client(getOkhttpClient())
            .baseUrl(System.getProperty("gymlink.base.url", "http://www.fitness.example"))
            .build();

    /**
     * Both timeouts are 30000 ms (30 s). Interceptors run in the order added, so the logger sees
     * each request before the next two and each response after TokenInterceptord has rebuilt its
     * body.
     */
    private static OkHttpClient getOkhttpClient() {
        return new OkHttpClient.Builder()
                .readTimeout(30000, TimeUnit.MILLISECONDS)
                .connectTimeout(30000, TimeUnit.MILLISECONDS)
                .retryOnConnectionFailure(true)
                .addInterceptor(new HttpLoggingInterceptor(new MyLog()).setLevel(HttpLoggingInterceptor.Level.BODY))
                .addInterceptor(new CommonParamsInterceptor())
                .addInterceptor(new TokenInterceptord())
                .build();

    }



    public static class MyLog implements HttpLoggingInterceptor.Logger {
        @Override
        public void log(String message) {
            // At BODY level, request and response lines both pass through here, so every logged
            // line carries the res== prefix.
            LOG.Http("res==" + message);
        }
    }

    static Interceptor REWRITE_CACHE_CONTROL_INTERCEPTOR = new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            Response originalResponse = chain.proceed(request);

            if (BaseAppUtil.isNetworkConnected()) {
                //有网的时候读接口上的@Headers里的配置
                String cacheControl = request.cacheControl().toString();
                return originalResponse.newBuilder()
                        .removeHeader("Pragma")
                        .header("Cache-Control", cacheControl)
                        .build();
            } else {

                return originalResponse;
            }

        }
    };
}

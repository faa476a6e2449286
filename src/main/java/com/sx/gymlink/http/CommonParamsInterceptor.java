package com.sx.gymlink.http;

import com.sx.gymlink.utils.DataStorageUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends the stored login token with every request, in the "token" header.
 */
public class CommonParamsInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request().newBuilder()
                .header("token", DataStorageUtils.getToken())
                .build();
        return chain.proceed(request);
    }
}

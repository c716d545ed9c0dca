/*
 * OkHttp interceptor that appends the saved user token as a query parameter.
 */
package com.valralix.basemodule.network;

import android.text.TextUtils;

import com.valralix.basemodule.utils.UserManger;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 已登录时给没有带token的请求加上token参数
 */
public class TokenAddIntercept implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // The token is read on every request, so a new login or a logout applies to the next call.
        String token = UserManger.getInstance().getUserToken();
        // A URL that already has a token parameter, even an empty one, is sent unchanged.
        if (TextUtils.isEmpty(token) || request.url().queryParameter("token") != null) {
            return chain.proceed(request);
        }
        HttpUrl url = request.url().newBuilder().addQueryParameter("token", token).build();
        return chain.proceed(request.newBuilder().url(url).build());
    }
}

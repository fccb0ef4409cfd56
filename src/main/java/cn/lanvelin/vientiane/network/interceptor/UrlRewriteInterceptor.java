/*
 * OkHttp interceptor that replaces only the host of every outgoing request once one has been set,
 * keeping scheme, port, path and query; while the host is null or empty, requests pass through
 * untouched.
 */
package cn.lanvelin.vientiane.network.interceptor;

import cn.lanvelin.vientiane.util.StringUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 请求地址改写拦截器,设置了host时将请求发往该host
 */
public class UrlRewriteInterceptor implements Interceptor {

    /**
     * volatile so a host set from one thread is seen by requests running on OkHttp's threads.
     */
    private volatile String host;

    public void setHost(String host) {
        this.host = host;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (StringUtils.isEmpty(host)) {
            return chain.proceed(request);
        }
        // HttpUrl.Builder.host throws IllegalArgumentException for an invalid host name.
        return chain.proceed(request.newBuilder().url(request.url().newBuilder().host(host).build()).build());
    }
}

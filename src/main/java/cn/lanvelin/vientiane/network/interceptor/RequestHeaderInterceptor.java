/*
 * OkHttp interceptor that picks the cache policy by connectivity and adds a client-type header and
 * an Authorization header from the cached "token" preference. It then rewrites the caching headers
 * of the response. Connectivity is checked again after the response, so the two checks can
 * disagree.
 */
package cn.lanvelin.vientiane.network.interceptor;

import cn.lanvelin.vientiane.MyApplication;
import cn.lanvelin.vientiane.util.PreferenceCache;
import cn.lanvelin.vientiane.util.NetworkUtil;

import java.io.IOException;

import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.BufferedSink;
import okio.GzipSink;
import okio.Okio;

/**
 * header请求头拦截器
 *
 */
public class RequestHeaderInterceptor implements Interceptor {


    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder requestBuilder = chain.request().newBuilder();
        // Offline requests may be answered only from cache; OkHttp returns a 504 response when
        // nothing cached fits.
        if (!NetworkUtil.isNetworkConnected(MyApplication.getInstance())) {
            //无网络时只读取缓存
            requestBuilder.cacheControl(CacheControl.FORCE_CACHE);
        } else {
            //有网络时强制请求网络
            requestBuilder.cacheControl(CacheControl.FORCE_NETWORK);
        }
        requestBuilder.header("UserEntity-Agent", "Android");//告诉服务器我是android客户端
        // 用户token

        requestBuilder.header("Authorization", PreferenceCache.getString("token"));

        Response originalResponse = chain.proceed(requestBuilder.build());

        return NetworkUtil.isNetworkConnected(MyApplication.getInstance()) ?
                originalResponse.newBuilder()
                        .removeHeader("Pragma")
                        .header("Cache-Control", "public, max-age=" + 60 * 60)
                        .build() :
                originalResponse.newBuilder()
                        .removeHeader("Pragma")
                        .header("Cache-Control", "public, only-if-cached, max-stale=" + 5 * 60)
                        .build();

    }


    /**
     * Wraps a body so its bytes are gzip-compressed as they are written; the length is -1 because
     * the compressed size is not known beforehand.
     */
    private RequestBody gzipRequestBody(final RequestBody body) {

        return new RequestBody() {

            @Override

            public MediaType contentType() {

                return body.contentType();

            }


            @Override

            public void writeTo(BufferedSink sink) throws IOException {

                BufferedSink gzipSink = Okio.buffer(new GzipSink(sink));

                body.writeTo(gzipSink);

                // Closing finishes the gzip stream and writes its trailer; without it the body
                // would be truncated.
                gzipSink.close();

            }


            @Override

            public long contentLength() {

                return -1;

            }

        };

    }
}

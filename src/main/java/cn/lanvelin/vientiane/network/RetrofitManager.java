/*
 * Builds one process-wide OkHttpClient and Retrofit pair and hands out service interfaces wrapped
 * in dynamic proxies. The constructor passes a fresh client builder through HttpClientCustomizer,
 * then sets timeouts, a disk cache, a header interceptor and a cookie jar, and builds Retrofit
 * with a JSON converter and an RxJava 2 call adapter. createProxy is the path the public methods
 * use to get a service: it may set the host on any UrlRewriteInterceptor, rebuilds the shared
 * retrofit field with a base URL, creates the service and wraps it in a ServiceInvocationHandler
 * proxy. Because the retrofit field is replaced on every such call, all callers share that state.
 */
package cn.lanvelin.vientiane.network;

import android.annotation.SuppressLint;
import android.content.Context;

import cn.lanvelin.vientiane.network.url.HttpClientCustomizer;
import cn.lanvelin.vientiane.network.config.CookieStore;
import cn.lanvelin.vientiane.network.config.JsonConverterFactory;
import cn.lanvelin.vientiane.network.config.ServerConfig;
import cn.lanvelin.vientiane.network.config.ServiceInvocationHandler;
import cn.lanvelin.vientiane.network.interceptor.RequestHeaderInterceptor;
import cn.lanvelin.vientiane.network.interceptor.UrlRewriteInterceptor;
import cn.lanvelin.vientiane.util.StringUtils;

import java.io.File;
import java.lang.reflect.Proxy;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * The static instance keeps the Context passed to the first call, which is what the lint
 * suppression covers.
 */
@SuppressLint("StaticFieldLeak")
public class RetrofitManager {
    /**
     * 统一链接超时时间为60秒
     */
    private static final int timeoutSeconds = 60;
    /**
     * 保存上下文引用
     */
    private Context context;
    /**
     * 保存Retrofit对象
     */
    private Retrofit retrofit;
    /**
     * 保存OkHttpClient
     */
    private OkHttpClient client;
    /**
     * 静态RetrofitManager实例
     */
    private static volatile RetrofitManager instance = null;

    /**
     * 初始化OkHttpClient与Retrofit
     */
    private RetrofitManager(Context context) {
        this.context = context;
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // The customizer runs first, so the timeouts, cache and cookie jar set below replace any
        // it set, while interceptors it added stay in place.
        builder = HttpClientCustomizer.getInstance().customize(builder);
        builder.connectTimeout(timeoutSeconds, TimeUnit.SECONDS);
        // 100 * 1024 * 1024L is 104,857,600 bytes (100 MiB); the long suffix keeps the product in
        // long arithmetic.
        builder.cache(new Cache(new File(context.getExternalCacheDir(), "http_cache"), 100 * 1024 * 1024L));
        builder.readTimeout(timeoutSeconds, TimeUnit.SECONDS);
        builder.writeTimeout(timeoutSeconds, TimeUnit.SECONDS);
        // As a network interceptor it is not in client.interceptors(), so the rewrite loop in
        // createService never visits it.
        builder.addNetworkInterceptor(new RequestHeaderInterceptor());
        builder.cookieJar(new CookieStore());
        this.client = builder.build();
        retrofit = new Retrofit.Builder()
                .addConverterFactory(JsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(ServerConfig.getBaseUrl())
                .client(client)
                .build();
    }

    /**
     * 获取RetrofitManager实例
     */
    public static RetrofitManager getInstance(Context context) {
        // Double-checked locking that relies on the volatile field so no thread sees a half-built
        // instance; later calls ignore their context argument and return the first instance.
        if (instance == null) {
            synchronized (RetrofitManager.class) {
                if (instance == null) {
                    instance = new RetrofitManager(context);
                }
            }
        }
        return instance;
    }


    /**
     * 创建服务接口实例，rewriteHost不为空时交给改写拦截器
     */
    private <T> T createService(String url, Class<T> clazz, String rewriteHost) {
        // Only application interceptors are scanned, and the constructor adds none itself, so any
        // UrlRewriteInterceptor found came from the customizer; the host set on it stays for every
        // later request on the shared client.
        if (!StringUtils.isEmpty(rewriteHost)) {
            for (Interceptor interceptor : client.interceptors()) {
                if (interceptor instanceof UrlRewriteInterceptor) {
                    ((UrlRewriteInterceptor) interceptor).setHost(rewriteHost);
                }
            }
        }
        if (!StringUtils.isEmpty(url)) {
            return createServiceWithUrl(url, clazz);
        }
        // An empty url falls back to the base URL from ServerConfig.
        return createServiceWithUrl(ServerConfig.getBaseUrl(), clazz);
    }

    /**
     * 按指定baseUrl创建服务接口实例
     */
    private <T> T createServiceWithUrl(String baseUrl, Class<T> clazz) {
        // newBuilder keeps the converter and call adapter and only swaps the base URL, which
        // Retrofit rejects unless its path ends in "/"; the result replaces the field, so an empty
        // baseUrl reuses whatever was built last.
        if (!StringUtils.isEmpty((baseUrl))) {
            retrofit = retrofit.newBuilder()
                    .client(client)
                    .baseUrl(baseUrl)
                    .build();
        }
        return retrofit.create(clazz);
    }

    /**
     * 创建服务接口的动态代理
     */
    public synchronized <T> T createProxy(String rewriteHost, String baseUrl, final Class<T> clazz) {
        // Each proxy gets its own handler whose target is the real service built from the shared
        // retrofit.
        ServiceInvocationHandler frontServiceInvocationHandler = ServiceInvocationHandler.create(context);
        frontServiceInvocationHandler.setTarget(createService(baseUrl, clazz, rewriteHost));
        // The proxy implements only clazz, which must be an interface for both
        // Proxy.newProxyInstance and retrofit.create.
        Object object = Proxy.newProxyInstance(clazz.getClassLoader(),
                new Class[]{clazz}, frontServiceInvocationHandler);
        return (T) object;
    }

    /**
     * 获取指定服务接口的代理
     */
    public <T> T getService(Class<T> clazz) {
        // ApiService.BASE_URL goes in as the rewriteHost argument and baseUrl is null, so
        // createService falls back to the ServerConfig base URL.
        return createProxy(ApiService.BASE_URL, null, clazz);
    }


    public ApiService getConfigService() {
        return createProxy(ApiService.BASE_URL, null, ApiService.class);
    }
}

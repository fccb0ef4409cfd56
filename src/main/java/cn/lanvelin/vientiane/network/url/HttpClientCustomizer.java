/*
 * Rewrites the scheme, host and port of outgoing OkHttp requests from a table of named base URLs,
 * through an interceptor that customize installs on a client builder. For each request the
 * interceptor first checks for the url-only marker. It then looks for a Domain-Key header naming
 * an entry in domainUrls, or else uses the global entry. An optional Delete-Hierarchy-Key header
 * sets how many leading path segments UrlRewriter.rewriteHost strips. The single instance holds
 * the URL table, the enabled flag and the listener list, shared by every request through the
 * interceptor, so domains must be registered before requests that rely on them are sent.
 */
package cn.lanvelin.vientiane.network.url;

import android.util.Log;

import cn.lanvelin.vientiane.network.listener.UrlEventListener;
import cn.lanvelin.vientiane.util.StringUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 动态域名管理器，配置不同域名来切换访问服务。
 */
public class HttpClientCustomizer {

    private static final String logTag = "a";

    /**
     * Set once in the static block by probing for OkHttpClient with Class.forName, so the
     * constructor can throw IllegalStateException with a clear message when OkHttp is absent.
     */
    private static final boolean okHttpAvailable;

    static {
        boolean temp = false;
        try {
            Class.forName("okhttp3.OkHttpClient");
            temp = true;
        } catch (ClassNotFoundException ignore) {
        }
        okHttpAvailable = temp;
    }

    /**
     * 当接口被标记成“仅URL”时，意味着请求将被视为原始请求，所有改变URL的操作将被禁止，
     * 因此，请确保你的URL是正确的。
     */
    private static final String urlOnlyMarker = "##url_only##";
    /**
     * 请在{@link Request#headers(String)}中定义名为“Domain-Key”的Key，
     * 并指定一个与{@link HttpClientCustomizer#domainUrls}相同的Key，这样，
     * 我们将在请求中会重写一个被存储在特定Key中的URL。
     */
    private static final String domainKeyHeader = "Domain-Key";
    /**
     * Public so callers can build the header string "Domain-Key: <key>" that readDomainKey later
     * looks up.
     */
    public static final String DOMAIN_KEY_PREFIX = domainKeyHeader + ": ";
    /**
     * 指定要从原始URL路径开头删除的层级数。
     */
    private static final String deleteHierarchyKeyHeader = "Delete-Hierarchy-Key";
    /**
     * Builds "Delete-Hierarchy-Key: <n>"; rewriteRequest acts on the value only when it is
     * numeric.
     */
    public static final String DELETE_HIERARCHY_KEY_PREFIX = deleteHierarchyKeyHeader + ": ";
    /**
     * 当请求中未指定{@link #domainKeyHeader}时，将使用Global_Domain_Key来重写URL。
     */
    private static final String globalDomainKey = "Global_Domain_Key";

    /**
     * Read by the interceptor on every request; when false, requests pass through untouched,
     * Domain-Key and Delete-Hierarchy-Key headers included.
     */
    private boolean enabled = true;
    /**
     * 存储将用于重写请求的所有URL。
     */
    private HashMap<String, HttpUrl> domainUrls = new HashMap<>();
    /**
     * Each rewrite attempt calls onError with the chosen key, and each completed rewrite calls
     * onRedirect with the old and new URL.
     */
    private List<UrlEventListener> listeners = new ArrayList<>();

    /**
     * {@link OkHttpClient}类库的{@link Interceptor},用来截获每个http请求来做统一的域名替换。
     */
    private Interceptor interceptor;
    /**
     * 用来替换URL的动态路由
     */
    private UrlRewriter urlRewriter;

    private static HttpClientCustomizer instance;

    /**
     * Double-checked lazy creation under the class lock; if the constructor throws, instance stays
     * null and a later call tries again.
     */
    public static HttpClientCustomizer getInstance() {
        if (instance == null) {
            synchronized (HttpClientCustomizer.class) {
                if (instance == null) instance = new HttpClientCustomizer();
            }
        }
        return instance;
    }

    private HttpClientCustomizer() {
        if (!okHttpAvailable) {
            throw new IllegalStateException("该管理器必须依赖OkHttpClient类，请导入OkHttp相关包！");
        }
        urlRewriter = new UrlRewriter();
        // The interceptor reads enabled on each call, so setEnabled takes effect for the next
        // request without reinstalling anything.
        interceptor = new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                if (!isEnabled()) return chain.proceed(chain.request());
                return chain.proceed(rewriteRequest(chain.request()));
            }
        };
    }

    /**
     * The url-only marker is checked before any header is read, so marked requests keep their
     * Domain-Key and Delete-Hierarchy-Key headers and no listener is called for them.
     */
    private Request rewriteRequest(Request request) {
        Request.Builder builder = request.newBuilder();
        String predictableUrl = request.url().toString();
        if (predictableUrl.contains(urlOnlyMarker)) {
            return rewriteUrlOnly(builder, predictableUrl);
        }
        HttpUrl url;
        // 从请求头中读取可能存在的Domain-Key
        String domainKey = readDomainKey(request);
        // A Domain-Key header picks its own entry and is stripped from the outgoing request;
        // without one, the global entry is used.
        if (!StringUtils.isEmpty(domainKey)) {
            notifyUrlListeners(request, domainKey);
            url = getDomain(domainKey);
            builder.removeHeader(domainKeyHeader);
        } else {
            notifyUrlListeners(request, globalDomainKey);
            url = getGlobalDomain();
        }
        // With no entry for the key or no global domain, the request goes out with its original
        // URL, though a Domain-Key header is already removed and any Delete-Hierarchy-Key header
        // remains.
        if (url == null) return builder.build();
        int hierarchy = 0;
        String hierarchyNumber = readDeleteHierarchyKey(request);
        // Absent or non-numeric values leave hierarchy at 0 so the path stays whole; e.g. "2" with
        // path /v1/api/user gives /user on the new host.
        if (StringUtils.isNumeric(hierarchyNumber)) {
            hierarchy = Integer.valueOf(hierarchyNumber);
            builder.removeHeader(deleteHierarchyKeyHeader);
        }
        // Only scheme, host and port come from the stored URL; any path in the stored entry is
        // ignored, and the remaining path and query come from the original request.
        url = urlRewriter.rewriteHost(url, request.url(), hierarchy);
        Log.d(logTag, "The new is { " + url.toString() + " }, old url is { " + request.url().toString() + " }");
        if (listeners.size() > 0) {
            for (UrlEventListener listener : listeners) {
                listener.onRedirect(request.url(), url);
            }
        }
        return builder.url(url).build();
    }

    /**
     * Splitting on the marker and joining the pieces drops every occurrence of it, e.g.
     * "path##url_only##" becomes "path"; nothing else in the URL changes.
     */
    private Request rewriteUrlOnly(Request.Builder builder, String predictableUrl) {
        String[] segments = predictableUrl.split(urlOnlyMarker);
        StringBuilder urlBuilder = new StringBuilder();
        for (String segment : segments) {
            urlBuilder.append(segment);
        }
        return builder.url(urlBuilder.toString()).build();
    }

    /**
     * Runs before the domain lookup with the key about to be used, whether or not that key has an
     * entry.
     */
    private void notifyUrlListeners(Request request, String urlKey) {
        if (listeners != null) {
            for (UrlEventListener listener : listeners) {
                listener.onError(request.url(), urlKey);
            }
        }
    }

    /**
     * 将此管理器安装到OkHttpClient类库
     *
     * @param builder OkHttpClient的构建器
     */
    public OkHttpClient.Builder customize(OkHttpClient.Builder builder) {
        // Adds an application-level interceptor; call it on every OkHttpClient.Builder whose
        // requests should be rewritten.
        return builder.addInterceptor(interceptor);
    }

    /**
     * 该管理器是否可用
     */
    private boolean isEnabled() {
        return enabled;
    }

    /**
     * 设置此管理器是否可用
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * 为URL定义一个Key
     *
     * @param key 你将用来替换默认URL的Key
     * @param url 将用于重写请求URL的新的URL
     */
    public void putDomain(String key, String url) {
        // parseUrl throws on a malformed URL, so bad input fails here rather than during a
        // request; an existing key is replaced.
        domainUrls.put(key, parseUrl(url));
    }

    /**
     * 根据Key获取URL
     */
    public HttpUrl getDomain(String key) {
        return domainUrls.get(key);
    }

    /**
     * 根据Key删除URL
     */
    public void removeDomain(String key) {
        if (domainUrls.containsKey(key)) domainUrls.remove(key);
    }

    /**
     * 清空所有存储的URL
     */
    public void clearDomains() {
        domainUrls.clear();
    }

    /**
     * 检查Key对应的URL是否存在
     */
    public boolean hasDomain(String key) {
        return domainUrls.containsKey(key);
    }

    /**
     * 获取默认的URL
     */
    private HttpUrl getGlobalDomain() {
        if (domainUrls.containsKey(globalDomainKey)) {
            return domainUrls.get(globalDomainKey);
        }
        return null;
    }

    /**
     * 为URL定义一个默认值
     */
    public void setGlobalDomain(String url) {
        // Stored under the reserved global key, so putDomain with that same key string overwrites
        // it.
        domainUrls.put(globalDomainKey, parseUrl(url));
    }

    /**
     * 删除默认的URL
     */
    public void removeGlobalDomain() {
        if (domainUrls.containsKey(globalDomainKey)) domainUrls.remove(globalDomainKey);
    }

    /**
     * 添加{@link #urlOnlyMarker}，带有该标记的URL不会被替换域名
     */
    public String appendUrlOnlyMarker(String oldUrl) {
        // rewriteRequest later strips the marker and sends the URL without rewriting it.
        return oldUrl + urlOnlyMarker;
    }

    public void addListener(UrlEventListener listener) {
        synchronized (HttpClientCustomizer.class) {
            listeners.add(listener);
        }
    }

    public void removeListener(UrlEventListener listener) {
        synchronized (HttpClientCustomizer.class) {
            listeners.remove(listener);
        }
    }

    /**
     * No header gives null, which rewriteRequest treats as absent; more than one throws
     * IllegalArgumentException inside the interceptor, failing that call.
     */
    private String readDomainKey(Request request) {
        List<String> domainKeyValues = request.headers(domainKeyHeader);
        if (domainKeyValues == null || domainKeyValues.size() == 0) {
            return null;
        }
        if (domainKeyValues.size() > 1) {
            throw new IllegalArgumentException("只能定义一个以“Domain-Key”为KEY的Header");
        }
        return domainKeyValues.get(0);
    }

    /**
     * Same rules as readDomainKey: null when absent, IllegalArgumentException when repeated.
     */
    private String readDeleteHierarchyKey(Request request) {
        List<String> deleteHierarchyValues = request.headers(deleteHierarchyKeyHeader);
        if (deleteHierarchyValues == null || deleteHierarchyValues.size()==0) {
            return null;
        }
        if (deleteHierarchyValues.size() > 1) {
            throw new IllegalArgumentException("只能定义一个以“Delete-Hierarchy-Key”为KEY的Header");
        }
        return deleteHierarchyValues.get(0);
    }

    /**
     * HttpUrl.parse returns null for anything it cannot parse, including a scheme other than http
     * or https; that becomes a RuntimeException.
     */
    private HttpUrl parseUrl(String urlString) {
        HttpUrl url = HttpUrl.parse(urlString);
        if (url == null) {
            throw new RuntimeException("请检查Url：" + urlString + "是否是一个标准的Url");
        }
        return url;
    }
}

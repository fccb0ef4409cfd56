package cn.lanvelin.vientiane.network.url;

import okhttp3.HttpUrl;

/**
 * URL映射规则，将我们无法预知的URL路由到另一个URL
 */
public class UrlRewriter {

    /**
     * 通过将其替换为新的 <code>scheme</code>、<code>host</code> 和 <code>port</code>替换URL的指定域
     *
     * @param host  将用于路由URL的新的域。
     * @param url   要被替换的原始URL
     * @param depth 要从URL路径开头删除的层级数（为0时不删除）。
     */
    public HttpUrl rewriteHost(HttpUrl host, HttpUrl url, int depth) {
        if (host == null) return url;
        // The original path, query and fragment are kept; only scheme, host and port change.
        HttpUrl.Builder builder = url.newBuilder()
                .scheme(host.scheme())
                .host(host.host())
                .port(host.port());
        // Each pass drops the current first segment, e.g. depth 2 turns /v1/api/user into /user.
        for (int i = 0; i < depth; i++) {
            builder.removePathSegment(0);
        }
        return builder.build();
    }
}

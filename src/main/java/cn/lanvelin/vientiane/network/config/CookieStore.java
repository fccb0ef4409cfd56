/*
 * Adapts OkHttp's CookieJar onto one static PersistentCookieStore, so every instance saves cookies
 * from responses and loads them for requests through the same persisted store.
 */
package cn.lanvelin.vientiane.network.config;

import cn.lanvelin.vientiane.MyApplication;

import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

/**
 * 类描述：Cookies持久化类
 *
 */

public class CookieStore implements CookieJar {

    private final static PersistentCookieStore cookieStore = new PersistentCookieStore(MyApplication.getInstance());

    @Override
    public void saveFromResponse(HttpUrl httpUrl, List<Cookie> list) {
        // Each cookie is handed over on its own; for a session cookie, saveCookie removes the
        // stored entry with the same key instead of adding it.
        for (Cookie cookie : list) {
            cookieStore.saveCookie(httpUrl, cookie);
        }
    }

    @Override
    public List<Cookie> loadForRequest(HttpUrl httpUrl) {
        return cookieStore.loadCookies(httpUrl);
    }

    public void clearCookies(){
        cookieStore.clearAll();
    }

}

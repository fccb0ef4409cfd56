/*
 * Callbacks reporting a redirect from one URL to another, and an error message for a URL.
 */
package cn.lanvelin.vientiane.network.listener;

import okhttp3.HttpUrl;

/**
 * 网络事件监听器
 *
 */
public interface UrlEventListener {

    void onRedirect(HttpUrl oldUrl,HttpUrl newUrl);

    void onError(HttpUrl url,String msg);

}

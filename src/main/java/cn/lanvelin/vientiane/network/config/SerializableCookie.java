/*
 * Makes an OkHttp Cookie storable through Java serialization. Both Cookie fields are transient, so
 * writeObject flattens the cookie's attributes into the stream and readObject rebuilds a fresh
 * Cookie into restoredCookie with Cookie.Builder. getCookies prefers that restored copy, since
 * cookie is null on a deserialized instance.
 */
package cn.lanvelin.vientiane.network.config;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import okhttp3.Cookie;

/**
 * Cookies 序列化类
 */
public class SerializableCookie implements Serializable {

    /**
     * Cookie对象
     */
    private transient final Cookie cookie;

    /**
     * 用于恢复的Cookie
     */
    private transient Cookie restoredCookie;

    /**
     * init cookie
     *
     * @param cookie Cookie对象
     */
    public SerializableCookie(Cookie cookie) {
        this.cookie = cookie;
    }

    public Cookie getCookies() {
        Cookie bestCookie = cookie;
        if (restoredCookie != null) {
            bestCookie = restoredCookie;
        }

        return bestCookie;
    }

    /**
     * 从obj中铺平以便序列化
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        // The write order is the stream format; readObject must read the same values back in the
        // same order.
        out.writeObject(cookie.name());
        out.writeObject(cookie.value());
        out.writeLong(cookie.expiresAt());
        out.writeObject(cookie.domain());
        out.writeObject(cookie.path());
        out.writeBoolean(cookie.secure());
        out.writeBoolean(cookie.httpOnly());
        out.writeBoolean(cookie.hostOnly());
        out.writeBoolean(cookie.persistent());
    }

    /**
     * 重新构建obj对象
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        String name = (String) in.readObject();
        String value = (String) in.readObject();
        long expiresAt = in.readLong();
        String domain = (String) in.readObject();
        String path = (String) in.readObject();
        boolean secure = in.readBoolean();
        boolean httpOnly = in.readBoolean();
        boolean hostOnly = in.readBoolean();

        Cookie.Builder builder = new Cookie.Builder();
        builder = builder.name(name);
        builder = builder.value(value);
        // Setting expiresAt on OkHttp's builder also marks the rebuilt cookie persistent.
        builder = builder.expiresAt(expiresAt);


        // hostOnlyDomain restores exact-host matching; domain would let the cookie match
        // subdomains too.
        if (hostOnly) {
            builder = builder.hostOnlyDomain(domain);
        } else {
            builder = builder.domain(domain);
        }

        builder = builder.path(path);

        // The builder offers only no-argument secure() and httpOnly(), so each flag is applied
        // only when true.
        if (secure) {
            builder = builder.secure();
        }

        if (httpOnly) {
            builder = builder.httpOnly();
        }

        restoredCookie = builder.build();
    }

}

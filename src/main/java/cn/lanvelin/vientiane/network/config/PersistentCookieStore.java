/*
 * Keeps OkHttp cookies in memory, keyed by request host and then by name@domain, and mirrors them
 * into a private SharedPreferences file. That file holds two kinds of entries: each host maps to a
 * comma-joined list of its cookie keys, and each cookie key maps to the hex-encoded Java
 * serialization of a SerializableCookie. The constructor rebuilds the memory map by reading every
 * entry as a host list and decoding the keys it names. saveCookie and removeCookie update both
 * copies, clearAll wipes both, and loadCookies returns unexpired cookies for an exact host match.
 */
package cn.lanvelin.vientiane.network.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

public class PersistentCookieStore {

    private static final String prefsName = "Cookies_Prefs";

    private final SharedPreferences prefs;

    /**
     * Host to (name@domain to cookie); the inner ConcurrentHashMaps tolerate removal during
     * iteration, which loadCookies relies on when it drops expired cookies mid-loop.
     */
    private final Map<String, ConcurrentHashMap<String, Cookie>> cookieMap;

    public PersistentCookieStore(Context context) {
        prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);

        // loads all cookies stored in the prefs
        cookieMap = new ConcurrentHashMap<>();
        // iterate all cookies saved in SharedPreferences
        Map<String, ?> prefsMap = prefs.getAll();
        for (Map.Entry<String, ?> entry : prefsMap.entrySet()) {
            // split cookieNames by ,
            for (String name : TextUtils.split((String) entry.getValue(), ",")) {
                // Cookie entries are also visited by the outer loop; their hex value, split on
                // commas, names no stored key, so getString returns null and they are skipped.
                String encodedCookie = prefs.getString(name, null);
                if (encodedCookie == null) {
                    continue;
                }
                Cookie decodedCookie = decodeCookie(encodedCookie);
                if (decodedCookie != null) {
                    // A host's inner map is created on its first decoded cookie, so a host whose
                    // cookies all fail to decode gets no entry.
                    if (!cookieMap.containsKey(entry.getKey())) {
                        ConcurrentHashMap<String, Cookie> map = new ConcurrentHashMap<>();
                        cookieMap.put(entry.getKey(), map);
                    }
                    cookieMap.get(entry.getKey()).put(name, decodedCookie);
                }

            }
        }
    }

    /**
     * Example: a cookie named sid with domain d gets the key sid@d, so same-named cookies for
     * different domains under one host stay separate.
     */
    protected String cookieKey(Cookie cookie) {
        return cookie.name() + "@" + cookie.domain();
    }

    public void saveCookie(HttpUrl httpUrl, Cookie cookie) {
        String key = cookieKey(cookie);
        // Persistent cookies are added or replaced; a session cookie instead removes any stored
        // cookie with the same key from the host's map.
        if (cookie.persistent()) {
            // The check and the insert run under one lock, so two concurrent saves for a new host
            // cannot each create a map and lose one cookie.
            synchronized (cookieMap) {
                if (!cookieMap.containsKey(httpUrl.host())) {
                    cookieMap.put(httpUrl.host(), new ConcurrentHashMap<>());
                }
            }
            cookieMap.get(httpUrl.host()).put(key, cookie);
        } else {
            if (cookieMap.containsKey(httpUrl.host())) {
                cookieMap.get(httpUrl.host()).remove(key);
            }
        }

        // save to persistent store
        SharedPreferences.Editor prefsWriter = prefs.edit();
        ConcurrentHashMap<String, Cookie> hostCookies = cookieMap.get(httpUrl.host());
        // a session cookie from a host without stored cookies has no entry here
        if (hostCookies != null) {
            Set<String> set = hostCookies.keySet();
            // The host entry is rewritten from the current key set, so it also drops a key removed
            // above.
            prefsWriter.putString(httpUrl.host(), TextUtils.join(",", set));
        }
        // The cookie entry is written even for a session cookie removed from memory; the
        // constructor restores only keys listed under a host, so such an entry is not reloaded.
        prefsWriter.putString(key, encodeCookie(new SerializableCookie(cookie)));
        // apply writes to disk asynchronously; the memory map is already current, so reads in this
        // process see the change at once.
        prefsWriter.apply();
    }

    /**
     * Matches only the exact request host and drops expired cookies. Domain and path are not
     * checked here.
     */
    public List<Cookie> loadCookies(HttpUrl httpUrl) {
        List<Cookie> ret = new ArrayList<>();
        if (cookieMap.containsKey(httpUrl.host())) {
            for (Cookie cookie : cookieMap.get(httpUrl.host()).values()) {
                // A cookie whose expiresAt is before now is dropped from memory and preferences:
                // expiresAt 1000 with current time 2000 is removed and not returned.
                if (cookie.expiresAt() < System.currentTimeMillis()) {
                    removeCookie(httpUrl, cookie);
                } else {
                    ret.add(cookie);
                }
            }
        }
        return ret;
    }

    /**
     * Clears every entry in this preferences file, host lists and cookies alike, then the memory
     * map; always returns true.
     */
    public boolean clearAll() {
        SharedPreferences.Editor prefsWriter = prefs.edit();
        prefsWriter.clear();
        prefsWriter.apply();
        cookieMap.clear();
        return true;
    }

    public boolean removeCookie(HttpUrl httpUrl, Cookie cookie) {
        String key = cookieKey(cookie);

        if (cookieMap.containsKey(httpUrl.host()) && cookieMap.get(httpUrl.host()).containsKey(key)) {
            cookieMap.get(httpUrl.host()).remove(key);

            SharedPreferences.Editor prefsWriter = prefs.edit();
            if (prefs.contains(key)) {
                prefsWriter.remove(key);
            }
            // The host list is rewritten after the removal; a host left with no cookies keeps an
            // entry holding an empty list.
            Set<String> set = cookieMap.get(httpUrl.host()).keySet();
            prefsWriter.putString(httpUrl.host(), TextUtils.join(",", set));
            prefsWriter.apply();

            return true;
        } else {
            return false;
        }
    }

    public List<Cookie> getAllCookies() {
        List<Cookie> ret = new ArrayList<>();
        // Gathers cookies from all hosts without filtering out expired ones.
        for (String key : cookieMap.keySet())
            ret.addAll(cookieMap.get(key).values());

        return ret;
    }

    /**
     * 将SerializableCookie进行编码初始化
     *
     * @param serializableCookie
     * @return
     */
    protected String encodeCookie(SerializableCookie serializableCookie) {
        // A null input and a serialization failure both yield null.
        if (serializableCookie == null) {
            return null;
        }
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        try {
            ObjectOutputStream outputStream = new ObjectOutputStream(os);
            outputStream.writeObject(serializableCookie);
        } catch (IOException e) {
            return null;
        }

        // Hex makes the binary serialized form storable as a preference string; each byte becomes
        // two uppercase digits.
        return bytesToHex(os.toByteArray());
    }

    /**
     * 将SerializableCookie进行解码反序列化
     *
     * @param cookieString
     * @return
     */
    protected Cookie decodeCookie(String cookieString) {
        byte[] bytes = hexToBytes(cookieString);
        ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(bytes);
        Cookie cookie = null;
        try {
            ObjectInputStream objectInputStream = new ObjectInputStream(byteArrayInputStream);
            // A decode failure is logged and yields null, which the constructor skips.
            cookie = ((SerializableCookie) objectInputStream.readObject()).getCookies();
        } catch (IOException | ClassNotFoundException e) {
            Log.e("PersistentCookieStore", e.getMessage());
        }
        return cookie;
    }

    protected String bytesToHex(byte[] bytes) {
        StringBuilder stringBuilder = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // Masking to 0..255 makes negative bytes print as two digits: -1 becomes 255 and then
            // FF, and values below 16 get a leading 0, so 10 becomes 0A.
            int v = b & 0xFF;
            if (v < 16) {
                stringBuilder.append('0');
            }
            stringBuilder.append(Integer.toHexString(v));
        }
        return stringBuilder.toString().toUpperCase(Locale.US);
    }

    protected byte[] hexToBytes(String hexString) {
        int len = hexString.length();
        byte[] data = new byte[len / 2];
        for (int i = 0; i < len; i += 2) {
            // Each character pair forms one byte, with the first digit shifted left four bits:
            // "0A" gives 0<<4 + 10 = 10, and "FF" gives 15<<4 + 15 = 255, stored as (byte) -1.
            data[i / 2] = (byte) ((Character.digit(hexString.charAt(i), 16) << 4)
                    + Character.digit(hexString.charAt(i + 1), 16));
        }
        return data;
    }
}

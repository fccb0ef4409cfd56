/*
 * Wraps the SharedPreferences file "Circle" with static getters and setters that keep per-type
 * in-memory maps, so repeated reads of a key skip the preferences lookup. init must run first,
 * because every method uses the prefs field or the maps it creates. Typed writes update the
 * matching map and commit synchronously. String arrays are stored as one joined string, and
 * objects and lists as JSON text that bypasses the maps. remove clears a key from all four maps
 * and from the file.
 */
package cn.lanvelin.vientiane.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Description: 配置帮助工具类,提供缓存机制
 */
public class PreferenceCache {

    private static SharedPreferences prefs;
    private static Map<String, Integer> intCache;
    private static Map<String, Long> longCache;
    private static Map<String, String> stringCache;
    private static Map<String, Boolean> boolCache;

    public static void init(Context context) {
        prefs = context.getSharedPreferences("Circle", Context.MODE_PRIVATE);
        intCache = new HashMap<>();
        boolCache = new HashMap<>();
        stringCache = new HashMap<>();
        longCache = new HashMap<>();
    }

    /**
     * A miss reads the file with default false and caches the result, so a missing key is
     * remembered as false.
     */
    public static boolean getBoolean(String key) {
        Boolean value = boolCache.get(key);
        if (value == null) {
            value = prefs.getBoolean(key, false);
            boolCache.put(key, value);
        }
        return value;
    }

    public static void putBoolean(String key, boolean value) {
        boolCache.put(key, value);
        prefs.edit().putBoolean(key, value).commit();
    }


    /**
     * Missing keys read as -1, and that value is then cached like a stored one.
     */
    public static int getInt(String key) {
        Integer i = intCache.get(key);
        if (i == null) {
            i = prefs.getInt(key, -1);
            intCache.put(key, i);
        }
        return i;
    }

    public static void putInt(String key, int value) {
        intCache.put(key, value);
        prefs.edit().putInt(key, value).commit();
    }

    public static void putString2(String key, String value) {
        stringCache.put(key, value);
        prefs.edit().putString(key, value).commit();
    }

    /**
     * An empty cached string counts as a miss, so empty or absent values are re-read from the file
     * on every call; a missing key yields an empty string.
     */
    public static String getString(String key) {
        String i = stringCache.get(key);
        if (TextUtils.isEmpty(i)) {
            i = prefs.getString(key, "");
            stringCache.put(key, i);
        }
        return i;
    }

    /**
     * Joins the items with the separator "#_#", e.g. {"a","b"} is stored as "a#_#b"; a null array
     * writes nothing.
     */
    public static void putStringArray(String key, String[] names) {
        if (names == null) {
            return;
        }
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < names.length; i++) {
            if (builder.length() < 1) {
                builder.append(names[i]);
            } else {
                builder.append("#_#").append(names[i]);
            }
        }
        String allStr = builder.toString();
        putString2(key, allStr);
    }

    public static String[] getStringArray(String key) {
        // Surrounding whitespace is trimmed before splitting, and an empty result gives null
        // rather than an empty array.
        String allStr = getString(key).trim();
        if (StringUtils.isEmpty(allStr)) {
            return null;
        }
        return allStr.split("#_#");
    }

    public static void putLong2(String key, long value) {
        longCache.put(key, value);
        prefs.edit().putLong(key, value).commit();
    }

    /**
     * Missing keys read as 0, which is then cached.
     */
    public static long getLong(String key) {
        Long i = longCache.get(key);
        if (i == null) {
            i = prefs.getLong(key, 0);
            longCache.put(key, i);
        }
        return i;
    }

    /**
     * Stored as JSON with apply, so the write is asynchronous and none of the type maps are
     * touched.
     */
    public static void putObject(String key, Object object) {
        prefs.edit().putString(key, JSON.toJSONString(object)).apply();
    }

    public static <T> T getObject(String key, Class<T> clazz) {
        String s = prefs.getString(key, "");
        if (TextUtils.isEmpty(s)) return null;
        // Only text shaped like a JSON object is parsed; anything else, including a stored list,
        // yields null.
        if (!s.startsWith("{") || !s.endsWith("}")) return null;
        return JSON.parseObject(s, clazz);
    }

    public static <T> List<T> getList(String key, Class<T> clazz) {
        String s = prefs.getString(key, "");
        if (TextUtils.isEmpty(s)) return null;
        // Only text shaped like a JSON array is parsed; object text yields null.
        if (!s.startsWith("[") || !s.endsWith("]")) return null;
        return JSON.parseArray(s, clazz);
    }

    public static void remove(String key) {
        stringCache.remove(key);
        intCache.remove(key);
        longCache.remove(key);
        boolCache.remove(key);
        prefs.edit().remove(key).apply();
    }
}

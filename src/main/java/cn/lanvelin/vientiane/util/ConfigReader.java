/*
 * Loads a UTF-8 properties resource from the classpath into a lazily created singleton and serves
 * string lookups from it. getInstance builds the instance on its first call. The private
 * constructor reads the bundle and closes the streams, logging any failure instead of throwing it.
 */
package cn.lanvelin.vientiane.util;

import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.PropertyResourceBundle;

/**
 * 读取配置文件对象
 */
public class ConfigReader {
    private static final String TAG = ConfigReader.class.getSimpleName();
    private static ConfigReader instance;

    private PropertyResourceBundle properties;


    public static ConfigReader getInstance() {
        if (instance == null) {
            instance = new ConfigReader();
        }
        return instance;
    }

    // 构造函数,读取资源文件config.properties
    private ConfigReader() {
        synchronized (ConfigReader.class) {
            InputStream in = null;
            InputStreamReader reader = null;
            try {
                in = ConfigReader.class.getResourceAsStream("/assets/config.properties");
                // Reading through a UTF-8 reader lets non-ASCII values in the file load as
                // written.
                reader = new InputStreamReader(in, "UTF-8");
                properties = new PropertyResourceBundle(reader);
            } catch (Exception e) {
                Log.e(TAG,
                        e.getMessage(),
                        e);
            } finally {
                // The raw stream and its reader are each closed in their own try, so a failure
                // closing one still lets the other close.
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException e) {
                        Log.e(TAG,
                                e.getMessage(),
                                e);
                    }
                }
                if (reader != null) {
                    try {
                        reader.close();
                    } catch (IOException e) {
                        Log.e(TAG,
                                e.getMessage(),
                                e);
                    }
                }
            }
        }
    }

    // 根据key 读取value
    public String getProperty(String key) {
        // A missing key returns the empty string instead of the MissingResourceException that
        // getString would throw.
        if (properties.containsKey(key)) {
            return properties.getString(key);
        } else {
            return "";
        }
    }


}

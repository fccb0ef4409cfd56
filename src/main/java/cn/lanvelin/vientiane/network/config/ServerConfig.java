/*
 * Static lookups of server URLs, hosts and IP from the ConfigReader singleton, one property key
 * per method; each call queries ConfigReader again, with no caching here.
 */
package cn.lanvelin.vientiane.network.config;

import cn.lanvelin.vientiane.util.ConfigReader;

/**
 * 服务器地址配置,从配置文件读取
 */
public class ServerConfig {

    public static String getBaseUrl() {
        return ConfigReader.getInstance().getProperty("base.url");
    }

    public static String getVisualizationBaseUrl() {
        return ConfigReader.getInstance().getProperty("visualization.base.url");
    }

    public static String getHost() {
        return ConfigReader.getInstance().getProperty("host");
    }

    public static String getVisualizationHost() {
        return ConfigReader.getInstance().getProperty("visualization.host");
    }

    public static String getIp() {
        return ConfigReader.getInstance().getProperty("ip");
    }

}

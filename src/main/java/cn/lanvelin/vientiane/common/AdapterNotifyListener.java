/*
 * Callback with a single start method, documented as data initialisation.
 */
package cn.lanvelin.vientiane.common;

public interface AdapterNotifyListener {

    /**
     * 数据初始化
     */
    void start();

}

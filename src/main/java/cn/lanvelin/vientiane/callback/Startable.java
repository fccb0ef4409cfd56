package cn.lanvelin.vientiane.callback;

/**
 * Implemented by classes whose data initialisation is started on demand.
 */
public interface Startable {

    /**
     * 数据初始化
     */
    void start();

}

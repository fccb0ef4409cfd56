package cn.lanvelin.vientiane.callback;

import java.util.List;

/**
 * item选中反馈监听
 */
public interface SelectionListener {

    /**
     * item选中发生变化
     *
     * @param selectKeys 选中项keys
     */
    void onSelectionChanged(List<String> selectKeys);

    /**
     * 清除item选中
     */
    void onClear();
}

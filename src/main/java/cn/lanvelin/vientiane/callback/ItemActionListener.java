package cn.lanvelin.vientiane.callback;

/**
 * Item操作监听
 */
public interface ItemActionListener {
    /**
     * item点击监听
     *
     * @param index 第几个
     * @param key   key
     * @param value 值
     */
    void onItemSelected(int index, String key, String value);

    /**
     * 隐藏item
     */
    void onDismiss();
}

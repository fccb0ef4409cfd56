/*
 * Holds the callbacks applied when listeners are wrapped; a field left null means that kind of
 * listener is not proxied.
 */
package cn.lanvelin.vientiane.util.proxy;

import cn.lanvelin.vientiane.util.proxy.callback.ClickCallback;
import cn.lanvelin.vientiane.util.proxy.callback.FocusChangeCallback;
import cn.lanvelin.vientiane.util.proxy.callback.ItemClickCallback;
import cn.lanvelin.vientiane.util.proxy.callback.ItemLongClickCallback;
import cn.lanvelin.vientiane.util.proxy.callback.ItemSelectedCallback;
import cn.lanvelin.vientiane.util.proxy.callback.LongClickCallback;

/**
 * View 回调组劫持代理设置
 */
public class ProxyCallbacks {
    public ClickCallback clickCallback;
    public LongClickCallback longClickCallback;
    public FocusChangeCallback focusChangeCallback;
    /**
     * The item callbacks are used only for AdapterView instances; the three fields above apply to
     * plain views.
     */
    public ItemClickCallback itemClickCallback;
    public ItemSelectedCallback itemSelectedCallback;
    public ItemLongClickCallback itemLongClickCallback;
}

/*
 * Watches a view tree through a global-layout listener and, on every layout pass, walks the whole
 * tree from the attached view. The walk wraps each view's listeners with proxies that run the
 * configured callbacks. attach registers the listener on the given view and detach removes it. The
 * walk handles children before their parent, passes plain views to ListenerReflector and sets item
 * listeners on AdapterView instances directly. ViewInfo's needProxy flag decides which views are
 * revisited on later passes.
 */
package cn.lanvelin.vientiane.util.proxy;

import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;

import cn.lanvelin.vientiane.util.proxy.listener.ItemClickProxy;
import cn.lanvelin.vientiane.util.proxy.listener.ItemLongClickProxy;
import cn.lanvelin.vientiane.util.proxy.listener.ItemSelectedProxy;

/**
 * 拦截 View 及它的子 View 的事件监听器，并加以代理注入回调。
 * 必须调用 {@link #attach(View)} 关联{@link ViewTreeObserver.OnGlobalLayoutListener}，
 * 并且在视图不用时，必须调用{@link #detach()}，否则有内存泄露风险。
 */
public class ViewProxy {

    private View view;
    private LayoutListener layoutListener;
    private ProxyCallbacks callbacks;

    // 调试TAG
    private static final String TAG = "a";

    // 增加 GlobalLayoutListener
    public void attach(View v) {
        // Removes the listener from any previously attached view first, so one ViewProxy does not
        // keep listening on the old tree.
        detach();
        view = v;
        layoutListener = new LayoutListener();
        v.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    // 设置回调
    public void setCallbacks(ProxyCallbacks callbacks) {
        // Takes effect on the next layout pass; views already marked as done are not wrapped again
        // with the new callbacks.
        this.callbacks = callbacks;
    }

    // 获取回调代理组设置
    private ProxyCallbacks getCallbacks() {
        // With no callbacks set, an empty set is used; its null fields make every wrap attempt
        // skip.
        if (callbacks == null) {
            callbacks = new ProxyCallbacks();
        }
        return callbacks;
    }

    // 去掉 GlobalLayoutListener
    public void detach() {
        if (layoutListener == null || view == null) {
            return;
        }
        // removeOnGlobalLayoutListener exists only from API 16 (Jelly Bean), so older releases
        // need the deprecated spelling.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            view.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        } else {
            view.getViewTreeObserver().removeGlobalOnLayoutListener(layoutListener);
        }
    }

    // 对 View 及其子树进行代理
    private void proxyTree(View proxyView) {
        ViewInfo info = ViewInfo.forView(proxyView);
        // 先递归代理子视图
        if (proxyView instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) proxyView;
            int count = viewGroup.getChildCount();
            for (int i = 0; i < count; i++) {
                proxyTree(viewGroup.getChildAt(i));
            }
            if (proxyView instanceof AdapterView<?>) {
                // proxyAdapterView clears needProxy, so the check below skips the AdapterView's
                // own click, long-click and focus listeners. A RecyclerView is not an AdapterView
                // and goes through the plain path.
                proxyAdapterView((AdapterView<?>) viewGroup);
            }
        }
        // 代理本视图
        if (info.isNeedProxy()) {
            proxyView(proxyView);
            // Adapter rows and their children stay marked and are rewrapped on every pass, where
            // the instanceof checks keep already-wrapped listeners from stacking. Other views are
            // handled once.
            info.setNeedProxy(info.isAdapterChild() ||
                    info.isAdapterGrandchild());
        }
    }

    // 常规 View 代理
    private void proxyView(View view) {
        ListenerReflector.getInstance().proxyListeners(view, getCallbacks());
    }

    private void proxyAdapterView(AdapterView<?> adapterView) {
        ViewInfo info = ViewInfo.forView(adapterView);
        ProxyCallbacks callbacks = getCallbacks();
        AdapterView.OnItemClickListener onItemClickListener =
                adapterView.getOnItemClickListener();
        // Each item listener is wrapped only when its callback is set, a listener exists and it is
        // not already a proxy.
        if (callbacks.itemClickCallback != null && onItemClickListener != null &&
                !(onItemClickListener instanceof ItemClickProxy)) {
            adapterView.setOnItemClickListener(new ItemClickProxy(onItemClickListener,
                    callbacks.itemClickCallback));
        }
        AdapterView.OnItemSelectedListener onItemSelectedListener =
                adapterView.getOnItemSelectedListener();
        if (callbacks.itemSelectedCallback != null && onItemSelectedListener != null &&
                !(onItemSelectedListener instanceof ItemSelectedProxy)) {
            adapterView.setOnItemSelectedListener(new ItemSelectedProxy(onItemSelectedListener,
                    callbacks.itemSelectedCallback));
        }
        AdapterView.OnItemLongClickListener onItemLongClickListener=
                adapterView.getOnItemLongClickListener();
        if (callbacks.itemLongClickCallback != null && onItemLongClickListener != null &&
                !(onItemLongClickListener instanceof ItemLongClickProxy)) {
            adapterView.setOnItemLongClickListener(new ItemLongClickProxy(onItemLongClickListener,
                    callbacks.itemLongClickCallback));
        }
        info.setNeedProxy(false);
    }

    // 视图布局变更监听器
    private class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
        @Override
        public void onGlobalLayout() {
            Log.i(TAG, "GlobalLayoutListener");
            proxyTree(view);
        }
    }

}

/*
 * Wraps the click, long-click and focus-change listeners already installed on a View. It reaches
 * the View's listener-holder object through reflection and swaps each listener for a proxy that
 * runs callbacks around it. The constructor looks up the getListenerInfo method and the three
 * listener fields once, and the singleton keeps those handles so later calls skip the lookup.
 * proxyListeners invokes getListenerInfo on the target and passes the result to the three
 * per-listener methods. Each of those reads the current listener, wraps it and writes the wrapper
 * back into the same field.
 */
package cn.lanvelin.vientiane.util.proxy;

import android.util.Log;
import android.view.View;

import cn.lanvelin.vientiane.util.proxy.callback.ClickCallback;
import cn.lanvelin.vientiane.util.proxy.callback.FocusChangeCallback;
import cn.lanvelin.vientiane.util.proxy.callback.LongClickCallback;
import cn.lanvelin.vientiane.util.proxy.listener.ClickProxy;
import cn.lanvelin.vientiane.util.proxy.listener.FocusChangeProxy;
import cn.lanvelin.vientiane.util.proxy.listener.LongClickProxy;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * 对视图的事件监听器进行反射访问，提供 {@link ClickCallback}、{@link LongClickCallback}、{@link FocusChangeCallback}
 * 的监听代理设置。
 */
public class ListenerReflector {

    /**
     * Each of these four handles stays null when its lookup failed; every method that uses one
     * checks it for null first and reports false instead.
     */
    private Method getListenerInfoMethod;
    private Field clickListenerField;
    private Field focusListenerField;
    private Field longClickListenerField;

    private static ListenerReflector instance;
    private static final String TAG = "c";

    /**
     * 获取单例
     */
    public static ListenerReflector getInstance() {
        // The first check skips the lock once the instance exists. The second check, inside the
        // lock, stops a thread that was waiting on the lock from creating a second instance.
        if (instance == null) {
            synchronized (ListenerReflector.class) {
                if (instance == null) {
                    instance = new ListenerReflector();
                }
            }
        }
        return instance;
    }

    private ListenerReflector() {
        // The two lookups sit in separate try blocks, so a failure to load one class does not stop
        // the other lookup from running.
        try {
            Class<?> viewClass = Class.forName("android.view.View");
            getListenerInfoMethod = findMethod(viewClass, "getListenerInfo");
        } catch (ClassNotFoundException exp) {
            Log.e(TAG, "找不到类：" + "android.view.View", exp);
        }
        try {
            Class<?> listenerInfoClass = Class.forName("android.view.View$ListenerInfo");
            clickListenerField = findField(listenerInfoClass, "mOnClickListener");
            focusListenerField = findField(listenerInfoClass, "mOnFocusChangeListener");
            longClickListenerField = findField(listenerInfoClass, "mOnLongClickListener");
        } catch (ClassNotFoundException exp) {
            Log.e(TAG, "找不到类：" + "android.view.View$ListenerInfo", exp);
        }
    }

    // 寻找方法
    private Method findMethod(Class<?> cls, String methodName) {
        // Returns null when cls itself declares no no-argument method of that name, since
        // inherited methods are not searched. setAccessible lets a non-public method be invoked
        // from outside its class.
        Method method = null;
        try {
            method = cls.getDeclaredMethod(methodName);
            if (method != null) {
                method.setAccessible(true);
            }
        } catch (NoSuchMethodException exp) {
            Log.e(TAG, "找不到方法：" + methodName, exp);
        }
        return method;
    }

    // 寻找属性
    private Field findField(Class<?> cls, String fieldName) {
        // Like findMethod, it returns null on failure and only looks at fields declared by cls,
        // not inherited ones.
        Field field = null;
        try {
            field = cls.getDeclaredField(fieldName);
            if (field != null) {
                field.setAccessible(true);
            }
        } catch (NoSuchFieldException exp) {
            Log.e(TAG, "找不到属性：" + fieldName, exp);
        }
        return field;
    }

    /**
     * 对视图的事件监听器进行反射访问，提供 {@link ClickCallback}、{@link LongClickCallback}、
     * {@link FocusChangeCallback} 的监听代理设置。
     *
     * @param target    目标 View。
     * @param callbacks 回调设置。
     * @return True设置成功，false设置失败。
     */
    public boolean proxyListeners(View target,
                                  ProxyCallbacks callbacks) {
        // Without the method handle no listener holder can be reached, so the call falls through
        // to false.
        if (getListenerInfoMethod != null) {
            try {
                Object listenerInfo = getListenerInfoMethod.invoke(target);
                boolean processSuccess;
                boolean clickSet, longClickSet, focusSet;
                // All three calls run before their results are combined, so one failure never
                // stops the others from wrapping. The result is true only when all three succeed.
                // For example, with only clickCallback set, the click listener is wrapped, but the
                // two null callbacks each return false, so the method returns false.
                clickSet = proxyClickListener(callbacks.clickCallback, listenerInfo);
                longClickSet = proxyLongClickListener(callbacks.longClickCallback, listenerInfo);
                focusSet = proxyFocusChangeListener(callbacks.focusChangeCallback, listenerInfo);
                processSuccess = clickSet & longClickSet & focusSet;
                return processSuccess;
            } catch (IllegalAccessException exp) {
                Log.e(TAG, "getListenerInfo 方法无法执行", exp);
            } catch (InvocationTargetException exp) {
                Log.e(TAG, "getListenerInfo 方法无法执行", exp);
            }
        }
        return false;
    }

    // 进行单击事件的劫持
    private boolean proxyClickListener(ClickCallback clickCallback, Object listenerInfo) {
        // A null callback counts as failure, but a view with no listener installed does not.
        if (clickListenerField == null || clickCallback == null || listenerInfo == null) {
            return false;
        }

        try {
            View.OnClickListener clickListener = (View.OnClickListener) clickListenerField.get
                    (listenerInfo);
            // Nothing is replaced when no listener is installed. A listener that is already a
            // ClickProxy is left alone, so repeated calls on the same view never stack wrappers
            // and fire the callback twice. Both cases still return true.
            if (clickListener != null && !(clickListener instanceof ClickProxy)) {
                clickListenerField.set(listenerInfo, new ClickProxy(clickListener, clickCallback));
            }
            return true;
        } catch (IllegalAccessException exp) {
            Log.e(TAG, "onClickListener 设置代理异常", exp);
        }
        return false;
    }

    // 进行长按事件的劫持
    private boolean proxyLongClickListener(LongClickCallback longClickCallback, Object listenerInfo) {
        if (longClickListenerField == null || longClickCallback == null || listenerInfo == null) {
            return false;
        }

        try {
            View.OnLongClickListener longClickListener = (View.OnLongClickListener) longClickListenerField.get
                    (listenerInfo);
            // Same rules as the click case: skip when absent or already a LongClickProxy, and
            // return true either way.
            if (longClickListener != null && !(longClickListener instanceof LongClickProxy)) {
                longClickListenerField.set(listenerInfo, new LongClickProxy(longClickListener,
                        longClickCallback));
            }
            return true;
        } catch (IllegalAccessException exp) {
            Log.e(TAG, "mOnLongClickListener 设置代理异常", exp);
        }
        return false;
    }

    // 进行焦点变化事件的劫持
    private boolean proxyFocusChangeListener(FocusChangeCallback focusChangeCallback ,
                                             Object listenerInfo) {
        if (focusListenerField == null | focusChangeCallback == null | listenerInfo == null) {
            return false;
        }

        try {
            View.OnFocusChangeListener focusChangeListener = (View.OnFocusChangeListener)
                    focusListenerField.get(listenerInfo);
            // Absent listeners and existing FocusChangeProxy instances are left untouched, so
            // repeated passes keep a single wrapper.
            if (focusChangeListener != null && !(focusChangeListener instanceof FocusChangeProxy)) {
                focusListenerField.set(listenerInfo, new FocusChangeProxy(focusChangeListener,
                        focusChangeCallback));
            }
            return true;
        } catch (IllegalAccessException exp) {
            Log.e(TAG, "mOnFocusChangeListener 设置代理异常", exp);
        }
        return false;
    }
}

/*
 * Keeps the unit dictionary list fetched from the server in a process-wide singleton and hands it
 * to waiting callbacks. request registers a callback under a tag. If the list is already loaded,
 * it is delivered at once; otherwise a fetch starts, and every pending callback receives the list
 * when the response arrives. Callbacks are one-shot: each is removed after it runs.
 */
package cn.lanvelin.vientiane.util;

import android.app.Activity;
import android.util.ArrayMap;

import io.reactivex.Observable;

import cn.lanvelin.vientiane.MyApplication;
import cn.lanvelin.vientiane.modular.purchase.buyer.entity.DicUnitEntity;
import cn.lanvelin.vientiane.network.ApiService;
import cn.lanvelin.vientiane.network.RetrofitManager;
import cn.lanvelin.vientiane.network.callback.RequestCallback;
import cn.lanvelin.vientiane.network.config.ErrorResponseEntity;
import cn.lanvelin.vientiane.network.config.RequestBuilder;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 单位数据仓库
 */
public class UnitListRepository {
    /**
     * volatile together with the double-checked lock in getInstance makes the lazily created
     * instance visible to all threads.
     */
    private static volatile UnitListRepository instance;
    private ArrayList<DicUnitEntity> units;
    /**
     * Pending callbacks keyed by tag; registering the same tag again replaces its earlier
     * callback.
     */
    private final ArrayMap<Object, UnitsCallback> callbacks = new ArrayMap<>();

    private UnitListRepository() {
    }

    public static UnitListRepository getInstance() {
        if (instance == null) {
            synchronized (UnitListRepository.class) {
                if (instance == null) {
                    instance = new UnitListRepository();
                }
            }
        }
        return instance;
    }

    public void request(Object tag, UnitsCallback callback) {
        // A null tag gets a fresh key object, so untagged requests never replace one another.
        if (tag == null) tag = new PlaceholderKey();
        callbacks.remove(tag);
        callbacks.put(tag, callback);
        if (units != null) {
            notifyCallbacks();
        } else {
            // Each request made while units is still null starts its own fetch.
            fetch(true);
        }
    }

    /**
     * Reloads without the loading dialog; callbacks that are pending still receive the new list.
     */
    public static void refresh() {
        getInstance().fetch(false);
    }

    public void fetch(boolean showLoading) {
        Observable observable = RetrofitManager.getInstance(MyApplication.getInstance()).createProxy(ApiService.BASE_URL, null, ApiService.class).listDictUnits(new JSONObject());
        new RequestBuilder<>(observable).execute(new RequestCallback() {
            @Override
            public void onStart() {
                Activity topActivity = ActivityStack.getInstance().getTopActivity();
                if (showLoading && topActivity != null){
                    DialogUtils.showLoading(topActivity,"加载中...");
                }
            }

            @Override
            public void onRequestFinished(boolean success, int errorCode) {
                if (showLoading){
                    DialogUtils.dismissLoading();
                }
            }

            // Nothing is done on error here; units and the pending callbacks are left as they
            // were.
            @Override
            public void handleError(ErrorResponseEntity error, int httpCode, boolean tokenExpired, boolean showToast) {

            }

            @Override
            public <T> void handleResult(T t, int code, String msg, boolean more, boolean paged) {
                // The result is cast to the unit list and cached, so later requests are answered
                // without a network call.
                units = (ArrayList<DicUnitEntity>) t;
                notifyCallbacks();
            }
        });
    }

    private void notifyCallbacks() {
        // Each pass takes the first entry and removes it after its call, until the map is empty.
        while (callbacks.size() != 0) {
            Object tag = callbacks.keyAt(0);
            UnitsCallback callback = callbacks.valueAt(0);
            callback.onUnitsLoaded(tag, units);
            callbacks.remove(tag);
        }
    }

    private class PlaceholderKey {
        long createdAt = System.currentTimeMillis();
    }

    public interface UnitsCallback {
        void onUnitsLoaded(Object tag, List<DicUnitEntity> units);
    }
}

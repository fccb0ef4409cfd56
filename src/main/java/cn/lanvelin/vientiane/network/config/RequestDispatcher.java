/*
 * Runs several Observables at once, keyed by int, and merges their outcome into one
 * RequestCallback. Requests are added first with addRequest; setCallback then calls onStart and
 * subscribes each one through a RequestBuilder whose hook records its subscriber. The inner
 * ResultCallback moves each result into results and drops the key from requests and subscriptions,
 * delivering everything in one batch once requests is empty. On error with disposeOnError set, the
 * remaining subscribers are disposed and the error is delivered at once.
 */
package cn.lanvelin.vientiane.network.config;

import android.util.Log;
import android.util.SparseArray;

import cn.lanvelin.vientiane.network.callback.RequestCallback;

import io.reactivex.Observable;
import io.reactivex.observers.DisposableObserver;

/**
 * 类描述:需要同时调用多个接口时可以采用这个类来实现,调用中如果某个接口出现错误,默认会取消所有任务,错误信息将通过{@link RequestCallback}中的handleError返回,
 * 如果不想取消其他接口请将{@link #setDisposeOnError(boolean)}设置为false,
 * 成功获取的数据将通过{@link RequestCallback}中的handleResult返回
 */
public class RequestDispatcher {

    public static final String TAG = "j";

    /**
     * 所有已添加的请求
     */
    private SparseArray<Observable> requests;

    /**
     * 所有订阅返回的可控制项目
     */
    private SparseArray<DisposableObserver> subscriptions;

    /**
     * 错误之前完成的请求
     */
    private SparseArray<Object> results;

    /**
     * 最大添加请求数
     */
    private int maxRequests = 99;

    /**
     * Forwarded as each inner builder's allowEmpty and as the fourth argument of the merged
     * handleResult and handleError calls.
     */
    private boolean cacheEnabled = true;

    /**
     * 设置请求的Loading
     */
    private boolean loadingEnabled = true;

    /**
     * 设置是否过滤空数据
     */
    private boolean ignoreEmpty = true;


    /**
     * 发生错误后是否中断其他请求
     */
    private boolean disposeOnError = true;

    /**
     * Outer listener; cleared by the first delivery so the merged outcome is reported at most
     * once.
     */
    private RequestCallback callback;

    public RequestDispatcher() {
        this.requests = new SparseArray<>();
        this.subscriptions = new SparseArray<>();
        this.results = new SparseArray<>();
    }

    public RequestDispatcher setCacheEnabled(boolean cacheEnabled) {
        this.cacheEnabled = cacheEnabled;
        return this;
    }

    public RequestDispatcher setLoadingEnabled(boolean loadingEnabled) {
        this.loadingEnabled = loadingEnabled;
        return this;
    }

    public RequestDispatcher setIgnoreEmpty(boolean ignoreEmpty) {
        this.ignoreEmpty = ignoreEmpty;
        return this;
    }

    public RequestDispatcher setDisposeOnError(boolean disposeOnError) {
        this.disposeOnError = disposeOnError;
        return this;
    }

    public boolean getDisposeOnError() {
        return this.disposeOnError;
    }

    public boolean getCacheEnabled() {
        return this.cacheEnabled;
    }

    public boolean getLoadingEnabled() {
        return this.loadingEnabled;
    }

    public boolean getIgnoreEmpty() {
        return this.ignoreEmpty;
    }

    /**
     * A repeated key only logs an error; put still replaces the earlier Observable, so just the
     * last one added for that key runs.
     */
    public RequestDispatcher addRequest(int timeout, Observable request) {
        if (requests.get(timeout) != null) {
            Log.e(TAG, TAG + "tag \uff1a" + timeout + " \u91cd\u590d\u6dfb\u52a0!");
        }
        requests.put(timeout, request);
        return this;
    }

    public void setCallback(RequestCallback listener) {
        this.callback = listener;
        // Calls onStart before any request is subscribed, so it arrives ahead of every
        // onRequestFinished and handleResult.
        callback.onStart();
        if (requests.size() != 0) {
            for (int i = 0; i < requests.size(); i++) {
                subscribe(requests.keyAt(i), requests.valueAt(i));
            }
        }
    }

    /**
     * Each request gets its own builder: ignoreEmpty becomes its errorOnEmpty, loadingEnabled is
     * not passed on, and the hook stores the subscriber under its key for cancelAll and
     * findDisposable.
     */
    public void subscribe(int timeout, Observable request) {
        new RequestBuilder<>(request)
                .showStatusView(cacheEnabled)
                .setCheckEmpty(ignoreEmpty)
                .setRequestCode(timeout)
                .setDispatcher((listItem, time) -> subscriptions.put(time, listItem))
                .execute(new ResultCallback());
    }

    /**
     * Synchronized and nulls callback before delivering, so any later call finds null and does
     * nothing. onRequestFinished fires once with the key of the request that finished last, then
     * handleResult once per stored result in ascending key order, with a null description.
     */
    private synchronized void delierResults(SparseArray<Object> datas, int timeout) {

        RequestCallback resultCallback = callback;

        callback = null;

        if (resultCallback != null) {
            resultCallback.onRequestFinished(loadingEnabled, timeout);
            for (int i = 0; i < datas.size(); i++) {
                resultCallback.handleResult(datas.valueAt(i), datas.keyAt(i), null, cacheEnabled, ignoreEmpty);
            }
        }
    }

    private synchronized void delierError(ErrorResponseEntity error, int timeout) {

        RequestCallback resultCallback = callback;

        callback = null;

        if (resultCallback != null) {
            resultCallback.onRequestFinished(loadingEnabled, timeout);
            resultCallback.handleError(error, timeout, cacheEnabled, ignoreEmpty);
        }
    }

    /**
     * 调用此方法取消所有任务
     */
    public void cancelAll() {
        // Disposes every recorded subscriber without notifying callback; finished requests were
        // already removed from subscriptions, so only pending ones are affected.
        if (subscriptions.size() != 0) {
            for (int i = 0; i < subscriptions.size(); i++) {
                subscriptions.valueAt(i).dispose();
            }
        }
    }

    /**
     * Returns null once the request has finished, or if the key was never subscribed.
     */
    public DisposableObserver findDisposable(int key) {
        return subscriptions.get(key);
    }

    private class ResultCallback implements RequestCallback {

        @Override
        public void onRequestFinished(boolean loading, int timeout) {
        }

        @Override
        public void onStart() {
        }

        @Override
        public <T> void handleResult(T t, int timeout, String desc, boolean txn, boolean id) {
            // Example with keys 1 and 2: the result for 1 leaves requests holding {2}; the result
            // for 2 empties requests, so delierResults gets results {1, 2} and key 2.
            results.put(timeout, t);
            requests.remove(timeout);
            subscriptions.remove(timeout);
            if (requests.size() == 0)
                delierResults(results, timeout);
        }

        @Override
        public void handleError(ErrorResponseEntity error, int timeout, boolean txn, boolean id) {
            requests.remove(timeout);
            subscriptions.remove(timeout);
            if (disposeOnError) {
                // Remaining subscribers are disposed before the error goes out; any event that
                // still arrives afterwards finds callback null.
                cancelAll();
                delierError(error, timeout);
            } else {
                // Without disposal, delivery waits for the last pending request; if any result
                // exists, the results are delivered and this error is not forwarded, and if every
                // request failed only the last error is reported.
                if (requests.size() == 0) {
                    if (results.size() == 0) {
                        delierError(error, timeout);
                    } else {
                        delierResults(results, timeout);
                    }
                }
            }
        }
    }
}

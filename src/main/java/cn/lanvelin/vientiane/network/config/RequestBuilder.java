/*
 * Wraps an RxJava Observable with per-request settings and subscribes it. execute runs the
 * upstream work and unsubscription on the io scheduler, delivers events on the Android main
 * thread, and attaches a ResponseSubscriber. That subscriber reads the settings back through this
 * builder's getters as each event arrives, not at subscription time. Setters return this so calls
 * chain, and the int stored in timeout serves as the request's key in every callback.
 */
package cn.lanvelin.vientiane.network.config;

import cn.lanvelin.vientiane.callback.ItemClickListener;
import cn.lanvelin.vientiane.network.callback.RequestCallback;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 类描述:订阅请求,将返回结果传递给{@link RequestCallback}中的handleResult方法,请求异常信息将通过{@link RequestCallback}中的handleError方法返回.
 */
public class RequestBuilder<M> {

    /**
     * Optional hook; when set, execute hands it the live subscriber and the key so the caller can
     * keep the subscriber for disposal.
     */
    private ItemClickListener dispatcher;

    /**
     * In this builder allowEmpty and errorOnEmpty are only read back by ResponseSubscriber;
     * execute itself does not use them.
     */
    private boolean allowEmpty = true;

    /**
     * 设置是否使用加载
     */
    private boolean loading = true;

    /**
     * 设置返回结果为空时是否返回错误信息
     */
    private boolean errorOnEmpty = true;

    /**
     * 传值标识,回调中相同标识的值对同一个请求生效
     */
    private int timeout = 1000;

    private Observable<M> observable;

    public RequestBuilder(Observable<M> observable) {
        this.observable = observable;
    }

    public RequestBuilder setDispatcher(ItemClickListener dispatcher) {
        this.dispatcher = dispatcher;
        return this;
    }

    public RequestBuilder showStatusView(boolean allowEmpty) {
        this.allowEmpty = allowEmpty;
        return this;
    }

    /**
     * Stores the key in timeout; it is passed to every callback and RequestDispatcher indexes
     * requests by it, and nothing here treats it as a duration.
     */
    public RequestBuilder setRequestCode(int timeout) {
        this.timeout = timeout;
        return this;
    }

    public int getTimeout() {
        return timeout;
    }

    public RequestBuilder setShowLoading(boolean loading) {
        this.loading = loading;
        return this;
    }

    public boolean getLoading() {
        return loading;
    }

    public boolean getAllowEmpty() {
        return allowEmpty;
    }

    public boolean getErrorOnEmpty() {
        return errorOnEmpty;
    }

    public Observable<M> getObservable() {
        return observable;
    }

    public RequestBuilder setCheckEmpty(boolean errorOnEmpty) {
        this.errorOnEmpty = errorOnEmpty;
        return this;
    }

    public RequestBuilder execute(final RequestCallback listener) {
        ResponseSubscriber subscriber = observable
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())//解除订阅的线程
                .observeOn(AndroidSchedulers.mainThread())//请求完成后在主线程中执行
                .subscribeWith(new ResponseSubscriber<>(listener, this));
        // Runs only after subscribeWith returns, so the subscriber's onStart has already fired
        // when the dispatcher records it.
        if (dispatcher != null)
            dispatcher.onItemClick(subscriber, timeout);
        return this;
    }
}

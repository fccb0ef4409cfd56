/*
 * Dynamic-proxy handler that wraps each service call in an Observable and retries it when the
 * response converter signals an invalid session. invoke defers the real call on target into
 * flatMap, so every resubscription made by retryWhen invokes the method again. On
 * SessionInvalidException it first refreshes the session through requestToken and stores the new
 * id under sessionId, which the request converter reads into the next header. Other errors, and
 * session errors past the retry limit, are passed on. target must be set before a returned
 * Observable is subscribed.
 */
package cn.lanvelin.vientiane.network.config;

import android.content.Context;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import cn.lanvelin.vientiane.network.ApiService;
import cn.lanvelin.vientiane.network.RetrofitManager;
import cn.lanvelin.vientiane.network.exception.SessionInvalidException;
import cn.lanvelin.vientiane.util.DeviceIdUtil;
import cn.lanvelin.vientiane.util.PreferenceCache;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * 拦截所有服务请求，
 * session失效时刷新session并保存，
 * 然后重试请求
 *
 */

public class ServiceInvocationHandler implements InvocationHandler {

    private Object target;
    /**
     * Set by the refresh observer and read right after subscribe; cleared at the start of each
     * refresh.
     */
    private Throwable lastError;
    /**
     * Counts refreshes across all calls through this handler.
     */
    private int retryCount;
    private Context context;

    private ServiceInvocationHandler(Context context) {
        this.context = context;
    }

    public void setTarget(Object target) {
        // Null and the already-held target are ignored, so a null never clears an existing target.
        if (target != null && target != this.target) {
            this.target = target;
        }
    }

    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * One handler per service proxy, so each proxy keeps its own target.
     */
    public static ServiceInvocationHandler create(Context context) {
        return new ServiceInvocationHandler(context);
    }

    @Override
    public Object invoke(Object proxy, final Method method, final Object[] args) throws Throwable {
        // just(true) plus flatMap defers the call until subscription and repeats it on each retry,
        // since retryWhen resubscribes upstream.
        return Observable.just(true).flatMap(s -> {
            try {
                return (ObservableSource<?>) method.invoke(target, args);
            } catch (IllegalAccessException | InvocationTargetException | IllegalArgumentException e) {
                e.printStackTrace();
            }
            // Reflection failures are printed and replaced by a plain Throwable, which is not a
            // session error and so ends retrying.
            return Observable.error(new Throwable());
        }).retryWhen(o -> o.flatMap(throwable -> {
            if (throwable instanceof SessionInvalidException) {
                // retryCount is shared by all calls of this proxy and reset only after the limit is passed. With
                // <= 5, up to six refreshes happen before the error is passed on.
                if (retryCount <= 5) {
                    ++retryCount;
                    // An item from the returned source triggers the resubscription; an error from
                    // it ends the sequence.
                    return refreshSession();
                } else {
                    retryCount = 0;
                    return Observable.error(throwable);
                }
            } else {
                return Observable.error(throwable);
            }
        }));
    }

    private ObservableSource<?> refreshSession() {
        // The class-level lock lets only one refresh run at a time across all handlers.
        synchronized (ServiceInvocationHandler.class) {
            lastError = null;
            JSONObject body = new JSONObject();
            body.put("device", DeviceIdUtil.getDeviceId(context));
            body.put("application", "android_mall");
            body.put("token", PreferenceCache.getString("token"));
            body.put("platform", "2");
            // lastError is checked right after subscribe returns, so this relies on requestToken
            // delivering onNext or onError before subscribe returns.
            RetrofitManager.getInstance(context).getService(ApiService.class).requestToken(body).subscribe(new Observer<Object>() {
                @Override
                public void onSubscribe(Disposable c) {

                }

                @Override
                public void onNext(Object value) {
                    // The value is expected to be a JSON string whose result field holds the new
                    // session id.
                    String result = (String) value;
                    saveSession(result);
                }

                @Override
                public void onError(Throwable e) {
                    ServiceInvocationHandler.this.lastError = e;
                }

                @Override
                public void onComplete() {

                }

                public void saveSession(String result) {
                    JSONObject object = JSON.parseObject(result);
                    PreferenceCache.putString2("sessionId", object.getString("result"));
                }
            });
            if (lastError != null) {
                return Observable.error(lastError);
            }
            return Observable.just(true);
        }
    }
}

/*
 * Turns the events of one RxJava stream into RequestCallback calls for RequestBuilder.execute.
 * onNext and onError each first call onRequestFinished with the builder's loading flag, then
 * handleResult or handleError, always passing the builder's key and its allowEmpty and
 * errorOnEmpty flags. onError maps the throwable by type into an ErrorResponseEntity holding a
 * code string and a message: HTTP status, API status, or anything else. onComplete does nothing,
 * so a stream that ends without an item produces no callback.
 */
package cn.lanvelin.vientiane.network.config;

import android.text.TextUtils;

import cn.lanvelin.vientiane.network.callback.RequestCallback;
import cn.lanvelin.vientiane.network.exception.ApiException;

import io.reactivex.observers.DisposableObserver;

import retrofit2.HttpException;

public class ResponseSubscriber<T> extends DisposableObserver<T> {

    private RequestCallback listener;
    private RequestBuilder builder;

    public ResponseSubscriber(RequestCallback listener, RequestBuilder builder) {
        this.listener = listener;
        this.builder = builder;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The listener's onStart runs at subscription time, before any response arrives.
        listener.onStart();
    }

    @Override
    public void onNext(final T response) {
        // onRequestFinished runs before every result or error, and its loading flag comes from the builder.
        listener.onRequestFinished(builder.getLoading(), builder.getTimeout());
        // Any exception thrown inside handleResult is printed and turned into handleError with
        // code "-2"; onRequestFinished is not repeated, so the listener can see a partial result
        // followed by an error.
        try {
            listener.handleResult(response, builder.getTimeout(), "\u7f51\u7edc\u8bf7\u6c42\u6210\u529f", builder.getAllowEmpty(), builder.getErrorOnEmpty());
        } catch (Exception e) {
            e.printStackTrace();
            ErrorResponseEntity errorEntity = new ErrorResponseEntity();
            errorEntity.setCode("-2");
            errorEntity.setError("\u6570\u636e\u89e3\u6790\u5f02\u5e38");
            listener.handleError(errorEntity, builder.getTimeout(), builder.getAllowEmpty(), builder.getErrorOnEmpty());
        }
    }

    /**
     * 请求失败处理
     */
    @Override
    public void onError(Throwable throwable) {

        listener.onRequestFinished(builder.getLoading(), builder.getTimeout());

        throwable.printStackTrace();

        ErrorResponseEntity errorEntity = new ErrorResponseEntity();

        // HTTP failures keep the status as the code; 401, 404/500/502 and 504 get fixed messages,
        // and others keep the exception message, so a 503 arrives as code "503" with that message.
        if (throwable instanceof HttpException) {

            HttpException exception = (HttpException) throwable;

            int code = exception.code();

            String error = exception.getMessage();

            //特殊code处理
            if (code == 401) {
                error = "\u8d26\u6237\u5df2\u5931\u6548";
            } else if (code == 502 || code == 404 || code == 500) {
                error = "\u7cfb\u7edf\u5f02\u5e38";
            } else if (code == 504) {
                error = "\u7f51\u7edc\u8fde\u63a5\u9519\u8bef";
            }

            errorEntity.setCode(String.valueOf(code));

            errorEntity.setError(error);

            listener.handleError(errorEntity, builder.getTimeout(), builder.getAllowEmpty(), builder.getErrorOnEmpty());

        }

        //逻辑异常
        else if (throwable instanceof ApiException) {
            //逻辑异常
            ApiException apiException = (ApiException) throwable;

            //错误码
            int code = apiException.getStatus();

            //错误提示
            String message = apiException.getMessage();

            // The API status is stored as the code before the switch; the cases below only replace
            // the message.
            errorEntity.setCode(String.valueOf(code));

            errorEntity.setError(message);

            switch (code) {
                case -1:
                case 6000500:
                case 6000901:
                case 6000902:

                    // For -1 the outcome depends on errorOnEmpty: when false it becomes
                    // handleResult with a null response, otherwise an error with a fixed message.
                    // The other three codes share one fixed message.
                    if (code == -1) {
                        if (!builder.getErrorOnEmpty()) {
                            listener.handleResult(null, builder.getTimeout(), "\u6570\u636e\u4e3a\u7a7a", builder.getAllowEmpty(), builder.getErrorOnEmpty());
                        } else {
                            errorEntity.setError("\u6570\u636e\u4e3a\u7a7a");
                            listener.handleError(errorEntity, builder.getTimeout(), builder.getAllowEmpty(), builder.getErrorOnEmpty());
                        }
                    } else {
                        errorEntity.setError("\u8d26\u6237\u5df2\u5931\u6548");
                        listener.handleError(errorEntity, builder.getTimeout(), builder.getAllowEmpty(), builder.getErrorOnEmpty());

                    }
                    // Without this return the switch would fall through into the 1111111 case and
                    // report a second error.
                    return;

                case 1111111:
                    // Uses the server message when it is non-empty, otherwise a fixed fallback.
                    if (!TextUtils.isEmpty(message)) {

                        errorEntity.setError(message);

                        listener.handleError(errorEntity, builder.getTimeout(), builder.getAllowEmpty(), builder.getErrorOnEmpty());


                    } else {
                        errorEntity.setError("\u8bf7\u6c42\u5931\u8d25");
                        listener.handleError(errorEntity, builder.getTimeout(), builder.getAllowEmpty(), builder.getErrorOnEmpty());
                    }
                    return;
                default:
                    // Both branches report an error: with allowEmpty false the server message is
                    // kept, with it true a fixed message replaces it, so status 2 arrives as code
                    // "2" with that fixed message.
                    if (!builder.getAllowEmpty()) {
                        errorEntity.setError(apiException.getMessage());
                        listener.handleError(errorEntity, builder.getTimeout(), builder.getAllowEmpty(), builder.getErrorOnEmpty());
                    } else {
                        errorEntity.setError("\u6570\u636e\u4e3a\u7a7a");
                        listener.handleError(errorEntity, builder.getTimeout(), builder.getAllowEmpty(), builder.getErrorOnEmpty());
                    }


            }

        }

        //网络错误
        else {

            // Any other throwable, such as an IOException from the connection, becomes code "-3"
            // with a fixed message.
            errorEntity.setCode("-3");

            errorEntity.setError("\u7f51\u7edc\u8fde\u63a5\u9519\u8bef");

            listener.handleError(errorEntity, builder.getTimeout(), builder.getAllowEmpty(), builder.getErrorOnEmpty());
        }
    }

    @Override
    public void onComplete() {

    }
}

/*
 * Decorates an OkHttp ResponseBody so that reading its source reports download progress to a
 * ProgressListener, passing the wrapped body's type and length through unchanged.
 */
package cn.lanvelin.vientiane.network.progress;

import cn.lanvelin.vientiane.network.callback.ProgressListener;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.BufferedSource;
import okio.Okio;

/**
 * describe:包含进度信息的Response body
 *
 */
public class ProgressResponseBody extends ResponseBody {
    /**
     * 用于支持输入流的监听
     */
    private BufferedSource bufferedSource;
    /**
     * 原有ResponseBody
     */
    private final ResponseBody responseBody;
    /**
     * 监听器
     */
    private final ProgressListener listener;


    /**
     * @param responseBody ResponseBody
     * @param listener     updateProgressResponseListener
     */
    public ProgressResponseBody(ResponseBody responseBody, ProgressListener listener) {
        this.responseBody = responseBody;
        this.listener = listener;
    }

    @Override
    public MediaType contentType() {
        return responseBody.contentType();
    }

    @Override
    public long contentLength() {
        return responseBody.contentLength();
    }

    @Override
    public BufferedSource source() {
        // With no listener the original source is returned and nothing is stored for close().
        if (listener == null) {
            return responseBody.source();
        }
        // Each call wraps responseBody.source() again in a fresh ProgressInputStream whose count
        // starts at zero, and keeps only the latest wrapper; contentLength() gives the total, -1
        // when unknown.
        bufferedSource = Okio.buffer(Okio.source(new ProgressInputStream(responseBody.source().inputStream(), listener, contentLength())));
        return bufferedSource;
    }


    @Override
    public void close() {
        // The wrapping source is closed if one was stored, and the inner body is always closed.
        if (bufferedSource != null) {
            // An exception from the wrapper's close is printed and swallowed so
            // responseBody.close() below still runs.
            try {
                bufferedSource.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        responseBody.close();
    }

}

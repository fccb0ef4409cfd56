/*
 * Decorates an OkHttp RequestBody so that writing it reports upload progress, keeping the wrapped
 * body's media type and length.
 */
package cn.lanvelin.vientiane.network.progress;

import java.io.IOException;

import cn.lanvelin.vientiane.network.callback.ProgressListener;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.BufferedSink;
import okio.Okio;

public class ProgressRequestBody extends RequestBody {
    /**
     * requestBody
     */
    private final RequestBody requestBody;
    /**
     * listener
     */
    private final ProgressListener listener;


    /**
     * @param requestBody requestBody
     * @param listener    listener
     */
    public ProgressRequestBody(RequestBody requestBody, ProgressListener listener) {
        this.requestBody = requestBody;
        this.listener = listener;
    }

    @Override
    public MediaType contentType() {
        return requestBody.contentType();
    }

    @Override
    public long contentLength() throws IOException {
        return requestBody.contentLength();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        // With no listener the body writes straight into OkHttp's sink with no extra wrapping.
        if (listener == null) {
            requestBody.writeTo(sink);
            return;
        }
        // The sink's OutputStream is wrapped in a ProgressOutputStream and buffered again with
        // Okio, so each chunk the wrapped body writes is counted; contentLength() supplies the
        // total, and -1 there switches the listener to unknown-length reports.
        BufferedSink bufferedSink = Okio.buffer(Okio.sink(new ProgressOutputStream(sink.outputStream(), listener, contentLength())));
        requestBody.writeTo(bufferedSink);
        // Flushing pushes bytes still held in the new buffer through the counting stream before
        // writeTo returns; without it the tail could stay unsent and unreported.
        bufferedSink.flush();
    }
}

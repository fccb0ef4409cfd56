/*
 * Wraps an InputStream and, after each successful read, tells a ProgressListener how many bytes
 * have passed out of a total given at construction.
 */
package cn.lanvelin.vientiane.network.progress;

import java.io.IOException;
import java.io.InputStream;

import cn.lanvelin.vientiane.network.callback.ProgressListener;

public class ProgressInputStream extends InputStream {

    /**
     * originInputStream
     */
    private final InputStream stream;
    /**
     * progressListener
     */
    private final ProgressListener listener;
    /**
     * bytesRead
     */
    private long bytesRead;
    /**
     * totalLength
     */
    private long totalLength;

    /**
     * 包装输入流，读取时回调进度
     *
     * @param inputStream originInputStream
     * @param listener    progressListener
     */
    ProgressInputStream(InputStream inputStream, ProgressListener listener, long totalLength) {
        this.stream = inputStream;
        this.listener = listener;
        this.totalLength = totalLength;
    }

    @Override
    public int read() throws IOException {
        int len = stream.read();
        // A negative totalLength, which OkHttp uses for an unknown length, makes each read report
        // -1 for all three values without counting.
        if (totalLength < 0) {
            listener.onProgress(-1, -1, -1);
            return len;
        }
        // End of stream (-1) is neither counted nor reported; with totalLength 200 and 150 already
        // read, a read of 50 reports (200, 200, 1.0).
        if (len >= 0) {
            bytesRead += 1;
            listener.onProgress(bytesRead, totalLength, bytesRead * 1.0f / totalLength);
        }
        return len;
    }

    @Override
    public int read(byte[] b, int off, int len) throws IOException {
        // InputStream.read(byte[]) delegates to this method, so both array forms are counted.
        int cnt = stream.read(b, off, len);
        if (totalLength < 0) {
            listener.onProgress(-1, -1, -1);
            return cnt;
        }
        if (cnt >= 0) {
            bytesRead += cnt;
            // Multiplying by 1.0f forces float division; long division would report 0 until the
            // last byte.
            listener.onProgress(bytesRead, totalLength, bytesRead * 1.0f / totalLength);
        }
        return cnt;
    }

    @Override
    public void close() throws IOException {
        if (stream != null) {
            stream.close();
        }
    }
}

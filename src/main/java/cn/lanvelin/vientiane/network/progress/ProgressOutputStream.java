/*
 * Passes writes through to a wrapped OutputStream and, after each, reports the running count of
 * bytes written against a fixed total to a ProgressListener.
 */
package cn.lanvelin.vientiane.network.progress;

import java.io.IOException;
import java.io.OutputStream;

import cn.lanvelin.vientiane.network.callback.ProgressListener;

/**
 * describe:带监听器的OutputStream
 *
 */
class ProgressOutputStream extends OutputStream {

    /**
     * updateProgressOutputStream
     */
    private final OutputStream stream;
    /**
     * 监听
     */
    private final ProgressListener listener;
    /**
     * 总长度
     */
    private long totalLength;
    /**
     * 已写入的bytes
     */
    private long bytesWritten;


    /**
     * @param outputStream OutputStream
     * @param listener     ProgressListener
     */
    ProgressOutputStream(OutputStream outputStream, ProgressListener listener, long totalLength) {
        this.stream = outputStream;
        this.listener = listener;
        this.totalLength = totalLength;
    }

    @Override
    public void write(byte[] b, int off, int len) throws IOException {
        // The write happens before counting, so a write that throws is never reported.
        stream.write(b, off, len);
        // A negative total, the unknown-length case, reports -1 for all three values and keeps no
        // count.
        if (totalLength < 0) {
            listener.onProgress(-1, -1, -1);
            return;
        }
        if (len < b.length) {
            bytesWritten += len;
        } else {
            bytesWritten += b.length;
        }
        // With a total of 1000 and 500 written, a 250-byte write reports (750, 1000, 0.75); the
        // float keeps the fraction from collapsing to 0.
        listener.onProgress(bytesWritten, totalLength, bytesWritten * 1.0f / totalLength);
    }

    @Override
    public void write(int b) throws IOException {
        stream.write(b);
        if (totalLength < 0) {
            listener.onProgress(-1, -1, -1);
            return;
        }
        // Single-byte writes add one and report after each byte.
        bytesWritten += 1;
        listener.onProgress(bytesWritten, totalLength, bytesWritten * 1.0f / totalLength);
    }

    @Override
    public void close() throws IOException {
        if (stream != null) {
            stream.close();
        }
    }

    @Override
    public void flush() throws IOException {
        if (stream != null) {
            stream.flush();
        }
    }
}

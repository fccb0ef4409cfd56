/*
 * Callback contract that reports transferred bytes, total bytes and a percent value while a
 * transfer runs.
 */
package cn.lanvelin.vientiane.network.callback;

/**
 * 网络进度监听器
 *
 */
public interface ProgressListener {

    void onProgress(long numBytes, long totalBytes,float percent);
}

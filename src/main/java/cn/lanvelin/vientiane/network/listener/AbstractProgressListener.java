/*
 * Turns raw onProgress reports into throttled callbacks delivered on the main thread. The first
 * report posts the total size. Later reports are passed on at most once per intervalMillis with a
 * computed speed, and reaching the total or a percent of 1 always posts progress and then
 * completion. Each post runs the callback directly when already on the main looper; otherwise it
 * sends a Message to a lazily created main-looper Handler, which unpacks the Bundle and calls
 * onTotal, onProgressDetail or onComplete.
 */
package cn.lanvelin.vientiane.network.listener;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import cn.lanvelin.vientiane.network.callback.ProgressListener;

/**
 * 进度回调基类,非主线程时切换到主线程回调
 *
 */
public abstract class AbstractProgressListener implements ProgressListener {

    /**
     * 开始上传/下载时,先返回一次总大小
     */
    private static final int MSG_TOTAL = 1;

    /**
     * 返回进度
     */
    private static final int MSG_PROGRESS = 2;

    /**
     * 完成上传/下载
     */
    private static final int MSG_COMPLETE = 3;

    // bundle 使用的key
    private static final String KEY_NUM_BYTES = "numBytes";
    private static final String KEY_TOTAL_BYTES = "totalBytes";
    private static final String KEY_PERCENT = "percent";
    private static final String KEY_SPEED = "speed";

    /**
     * Time and byte count of the last forwarded progress, used for the throttle and the speed;
     * both start at 0.
     */
    long lastTime = 0;
    long lastBytes = 0;

    boolean started; // 第一次触发onProgress的标识
    int intervalMillis = 100; // 每次回调最小间隔,如果间隔小于这个时间,后面的回调会被忽略,但是完成时一定会回调一次

    private Handler handler;

    /**
     * Double-checked creation; the lock is on the class, so it is shared by all instances, while
     * each instance still gets its own handler.
     */
    private void ensureHandler() {
        if (handler != null)
            return;
        synchronized (AbstractProgressListener.class) {
            if (handler != null)
                return;
            handler = new Handler(Looper.getMainLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    if (msg == null)
                        return;
                    Bundle data;
                    // what selects the callback: 1 is the total, 2 is progress with four Bundle
                    // values, and 3 is completion with no data.
                    switch (msg.what) {
                        case MSG_TOTAL:
                            data = msg.getData();
                            if (data == null)
                                return;
                            onTotal(data.getLong(KEY_TOTAL_BYTES));
                            break;
                        case MSG_PROGRESS:
                            data = msg.getData();
                            if (data == null)
                                return;
                            long numBytes = data.getLong(KEY_NUM_BYTES);
                            long totalBytes = data.getLong(KEY_TOTAL_BYTES);
                            float percent = data.getFloat(KEY_PERCENT);
                            float speed = data.getFloat(KEY_SPEED);
                            onProgressDetail(numBytes, totalBytes, percent, speed);
                            break;
                        case MSG_COMPLETE:
                            onComplete();
                            break;

                        default:
                            break;
                    }
                };
            };
        }
    }

    /**
     * 子类需要实现
     * @param numBytes
     * @param totalBytes
     * @param percent
     */
    public abstract void onProgressDetail(long numBytes, long totalBytes, float percent, float speed);

    /**
     * 子类不可以重写
     */
    @Override
    public final void onProgress(long numBytes, long totalBytes, float percent) {
        if (!started) {
            this.postTotal(totalBytes);
            started = true;
        }
        // -1 for all three values is passed through as progress -1 with speed -1, skipping
        // throttling and completion.
        if (numBytes == -1 && totalBytes == -1 && percent == -1) {
            this.postProgress(-1, -1, -1, -1);
            return;
        }
        long curTime = System.currentTimeMillis();
        float speed;
        // Forwards when at least intervalMillis have passed since the last forward, or at the end,
        // so the final update is never dropped; with 100 ms, reports 40 and 120 ms after a forward
        // send only the 120 ms one.
        if (curTime - lastTime >= intervalMillis || numBytes == totalBytes || percent >= 1.0f) {
            long diffTime = curTime - lastTime;
            // A zero gap is raised to 1 ms to avoid division by zero.
            diffTime = diffTime == 0 ? ++diffTime : diffTime;
            // Integer division gives whole bytes per millisecond before the result becomes a
            // float: 2500 bytes over 100 ms gives 25, and 150 bytes over 100 ms gives 1. On the
            // first forward lastTime is 0, so the gap is the whole epoch time and speed is near 0.
            speed = (numBytes - lastBytes) / diffTime;
            postProgress(numBytes, totalBytes, percent, speed);
            lastTime = System.currentTimeMillis();
            lastBytes = numBytes;
        }
        // Fires for every report that meets the end condition, after that report's progress.
        if (numBytes == totalBytes || percent >= 1.0f) {
            this.postComplete();
        }
    }

    /**
     * 将进度返回给子类
     * @param numBytes
     * @param totalBytes
     */
    public void postProgress(long numBytes, long totalBytes, float percent, float speed) {
        // On the main thread the callback runs synchronously; elsewhere the values travel in a
        // Bundle and are delivered in the order sent.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            this.onProgressDetail(numBytes, totalBytes, percent, speed);
        } else {
            ensureHandler();
            Message msg = handler.obtainMessage();
            msg.what = MSG_PROGRESS;
            Bundle bundle = new Bundle();
            bundle.putLong(KEY_NUM_BYTES, numBytes);
            bundle.putLong(KEY_TOTAL_BYTES, totalBytes);
            bundle.putFloat(KEY_PERCENT, percent);
            bundle.putFloat(KEY_SPEED, speed);
            msg.setData(bundle);
            handler.sendMessage(msg);
        }
    }

    /**
     * 将总大小返回给子类
     * @param totalBytes
     */
    public void postTotal(long totalBytes) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            this.onTotal(totalBytes);
        } else {
            ensureHandler();
            Message msg = handler.obtainMessage();
            msg.what = MSG_TOTAL;
            Bundle bundle = new Bundle();
            bundle.putLong(KEY_TOTAL_BYTES, totalBytes);
            msg.setData(bundle);
            handler.sendMessage(msg);
        }
    }

    /**
     * 子类可以重写
     * @param totalBytes
     */
    public void onTotal(long totalBytes) {
    }

    /**
     * 完成
     */
    public void postComplete() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            this.onComplete();
        } else {
            ensureHandler();
            Message msg = handler.obtainMessage();
            msg.what = MSG_COMPLETE;
            handler.sendMessage(msg);
        }
    }

    /**
     * 子类可以重写
     */
    public void onComplete() {
    }

}

/*
 * Subclass of AbstractProgressListener that replaces the three post methods with final copies of
 * the same main-thread dispatch, using its own handler and lock, so subclasses can no longer
 * change how updates reach the main thread. Throttling, speed and completion detection still come
 * from the inherited onProgress. Only onProgressDetail must be implemented; onTotal and onComplete
 * default to doing nothing.
 */
package cn.lanvelin.vientiane.network.listener;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * 主线程回调
 *
 */
public abstract class MainThreadProgressListener extends AbstractProgressListener {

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
     * Separate from the parent's private handler; created only when a post happens off the main
     * thread, then reused.
     */
    private Handler handler;

    private void ensureHandler() {
        if (handler != null)
            return;
        // Locks on this class rather than the parent class, so creation here does not contend with
        // the parent's ensureHandler.
        synchronized (MainThreadProgressListener.class) {
            if (handler != null)
                return;
            handler = new Handler(Looper.getMainLooper()) {

                @Override
                public void handleMessage(Message msg) {
                    if (msg == null)
                        return;
                    Bundle data;
                    // Decodes only messages sent by this class's post methods, using the same what
                    // values and Bundle keys.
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
                }
            };
        }
    }

    /**
     * 子类需要实现
     * @param numBytes
     * @param totalBytes
     * @param percent
     */
    @Override
    public abstract void onProgressDetail(long numBytes, long totalBytes, float percent, float speed);

    /**
     * 子类不可以重写
     */
    @Override
    public final void postProgress(long numBytes, long totalBytes, float percent, float speed) {
        // Looper.myLooper() is null on a thread without a looper, which also takes the message
        // route.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            this.onProgressDetail(numBytes, totalBytes, percent, speed);
        } else {
            ensureHandler();
            // obtainMessage takes a pooled Message already targeted at this handler; sendMessage
            // queues it behind earlier posts, so total, progress and completion arrive in the
            // order they were sent.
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
     * Final; the inherited onProgress reaches onTotal through this method on its first report.
     */
    @Override
    public final void postTotal(long totalBytes) {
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
     * Completion carries no data; the message type alone triggers onComplete.
     */
    @Override
    public final void postComplete() {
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
     * Empty default that subclasses may override, unlike the post methods.
     */
    @Override
    public void onComplete() {
    }

    /**
     * 子类可以重写
     * @param totalBytes
     */
    @Override
    public void onTotal(long totalBytes) {
    }

}

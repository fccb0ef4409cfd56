/*
 * Finishes the given activity after five minutes (300,000 ms) without a call to onActivity; the
 * countdown starts in the constructor and each onActivity restarts it.
 */
package cn.lanvelin.vientiane.util.camera;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * 无操作一段时间后关闭扫描页面
 */
public final class InactivityTimer {

    private static final long INACTIVITY_DELAY_MS = 5 * 60 * 1000L;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable finishTask;

    public InactivityTimer(Activity activity) {
        finishTask = activity::finish;
        onActivity();
    }

    /**
     * 有操作，重新计时
     */
    public void onActivity() {
        // Removing first keeps at most one pending finish.
        handler.removeCallbacks(finishTask);
        handler.postDelayed(finishTask, INACTIVITY_DELAY_MS);
    }

    public void shutdown() {
        // Call when the activity closes, or the pending finish still runs later.
        handler.removeCallbacks(finishTask);
    }
}

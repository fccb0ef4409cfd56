package com.baidu.mobstat;

import android.content.Context;

/**
 * Stand-in for the Baidu Mobile Stats entry point that MyApplication starts (the served SDK has no
 * such member). Analytics is not rebuilt here: starting it only records that it was started.
 */
public class ai {
    private static Context started;

    public static void a(Context context) {
        started = context.getApplicationContext();
    }
}

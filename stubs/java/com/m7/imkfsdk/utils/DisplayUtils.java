// Stand-in for the 7moor customer-service SDK (com.m7.imkfsdk.utils.DisplayUtils), which no
// registry here serves.
package com.m7.imkfsdk.utils;

import android.content.Context;
import android.content.res.Resources;

/**
 * Screen size and dp conversion for the SDK's views.
 */
public class DisplayUtils {

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /** Pixels for a dp value on this device, rounded. */
    public static int dpToPx(float dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}

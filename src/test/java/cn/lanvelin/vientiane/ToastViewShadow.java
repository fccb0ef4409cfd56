/*
 * Replaces Robolectric's Toast.makeText so that a text toast made under the test host carries a
 * view, which code that styles the toast's view can then work on.
 */
package cn.lanvelin.vientiane;

import android.content.Context;
import android.widget.Toast;
import android.widget.ToastPresenter;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

/**
 * Host glue: Robolectric's text toasts have no view, while on the devices the app targets
 * (targetSdk 28) Toast.makeText gives one, which ToastUtil styles. This gives them the device's
 * own: the framework's text toast view (its text in a LinearLayout).
 */
@Implements(Toast.class)
public class ToastViewShadow extends ShadowToast {

    @Implementation
    protected static Toast makeText(Context context, CharSequence text, int duration) {
        // Keeps Robolectric's own construction and duration, then attaches the framework's text
        // toast view, built from the same context and text.
        Toast toast = ShadowToast.makeText(context, text, duration);
        toast.setView(ToastPresenter.getTextToastView(context, text));
        return toast;
    }
}

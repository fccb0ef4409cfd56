/*
 * Shows a non-cancellable, untitled prompt dialog sized to a fraction of the screen, with a close
 * button that notifies an optional callback and then dismisses it. A caller builds it with
 * newInstance, supplies a FragmentManager and a callback through the setters, then calls
 * showDialog. showDialog does nothing without a manager or while the fragment is already added,
 * visible or being removed. Once shown, onCreateView inflates the layout, onViewCreated wires the
 * close button, and onStart resizes the window each time the dialog starts.
 */
package cn.lanvelin.vientiane.modular.home.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import cn.lanvelin.vientiane.R;

/**
 * 企业认证提示弹窗
 */
public class AuthenticationPromptDialog extends DialogFragment {

    /**
     * Required by showDialog; until it is set, showDialog returns without showing anything.
     */
    private FragmentManager fragmentManager;
    private AuthenticationPromptCallback callback;

    public void setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public void setCallback(AuthenticationPromptCallback callback) {
        this.callback = callback;
    }

    public static AuthenticationPromptDialog newInstance(){
        AuthenticationPromptDialog dialog = new AuthenticationPromptDialog();
        // Pairing no-title style with setCancelable(false) means back presses and outside touches
        // do not dismiss it, so the close button is the only way out.
        dialog.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogStyle);
        dialog.setCancelable(false);
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The dialog and its window already exist by onStart, so their attributes can be changed
        // here before the dialog is drawn.
        Window dialogWindow = getDialog().getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        DisplayMetrics d = new DisplayMetrics(); // 获取屏幕尺寸
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(d);
        // Integer arithmetic multiplies before dividing, so a 1080x1920 screen gives 1080*5/6 =
        // 900 wide and 1920*4/5 = 1536 high; the int cast changes nothing.
        lp.width = (int) (d.widthPixels * 5 / 6);
        lp.height = (int) (d.heightPixels * 4 / 5);
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The window feature has to be requested before any content is set, which is why it
        // happens here rather than after inflation.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // attachToRoot is false because DialogFragment places the returned view in its own dialog.
        return inflater.inflate(R.layout.dialog_authentication_prompt, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        bindCloseButton(view);
    }

    private void bindCloseButton(View view) {
        // The callback runs first, then the dialog is dismissed; with no callback it only
        // dismisses, and the state-loss variant avoids an exception if the host state is already
        // saved.
        view.findViewById(R.id.btn_close).setOnClickListener(v -> {
            if (callback != null) {
                callback.onClose();
            }
            dismissAllowingStateLoss();
        });
    }

    public void showDialog() {
        // These checks stop the same instance from being added twice, which the FragmentManager
        // would reject.
        if (fragmentManager == null || isAdded() || isVisible() || isRemoving()) {
            return;
        }
        super.show(fragmentManager, "authenticationDialog");
    }


    interface AuthenticationPromptCallback {
        void onClose();
        void onOpenWebsite();
    }

}

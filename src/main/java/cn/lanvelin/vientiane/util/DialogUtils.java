/*
 * Keeps at most one loading dialog and one message dialog in static fields, each dismissed and
 * replaced before a new one is shown. dismiss clears both, and the no-argument showLoading only
 * calls dismiss. Every method shows or dismisses a Dialog, so calls belong on the UI thread.
 */
package cn.lanvelin.vientiane.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.TextView;

import cn.lanvelin.vientiane.R;

/**
 * 加载框与提示框
 * 同一时间只保留一个加载框，新的加载框会先关闭旧的
 */
public class DialogUtils {

    /**
     * Static so any page can close a dialog another page opened; set only after show returns.
     */
    private static Dialog loadingDialog;
    /**
     * 最后显示的提示框：页面在请求前用它显示"加载中..."，请求结束时关闭
     */
    private static Dialog messageDialog;

    /**
     * 显示带文字的加载框，点外部不会关闭
     */
    public static void showLoading(Activity activity, String message) {
        dismissLoading();
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The layout must contain a TextView with id util_loading_message, or findViewById below
        // returns null and setText throws.
        dialog.setContentView(R.layout.dialog_util_loading);
        Window window = dialog.getWindow();
        if (window != null) {
            // A transparent window background so only the layout's own shape shows.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        ((TextView) dialog.findViewById(R.id.util_loading_message)).setText(message);
        // Back still cancels the dialog; only taps outside it are ignored.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        loadingDialog = dialog;
    }

    public static void showLoadingDialog(Activity activity, String message) {
        showLoading(activity, message);
    }

    /**
     * 关闭加载框
     */
    public static void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        // Cleared even when the dialog was already hidden, so no stale reference is kept.
        loadingDialog = null;
    }

    public static void dismissLoadingDialog() {
        dismissLoading();
    }

    public static void dismiss() {
        dismissLoading();
        dismissMessage();
    }

    /**
     * 请求结束时（BaseActivity、BaseMvpFragment 的 onRequestEnd）关闭请求前显示的提示框；
     * 结束后才显示的提示框（错误信息）留到点确定
     */
    public static void dismissMessage() {
        if (messageDialog != null && messageDialog.isShowing()) {
            messageDialog.dismiss();
        }
        messageDialog = null;
    }

    /**
     * 无参版本由 BaseActivity.showLoading 在请求结束时调用（BasePresenter.onRequestFinished），
     * 所以它和 BaseMvpFragment 调用的 dismiss 相同
     */
    public static void showLoading() {
        dismiss();
    }

    /**
     * 提示框，只有一个确定按钮；先关闭还在显示的上一个
     */
    public static void show(Context context, String message) {
        dismissMessage();
        // A null listener means the button just closes the dialog; the reference is kept so
        // dismissMessage can close it later.
        messageDialog = new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(R.string.util_dialog_confirm, null)
                .show();
    }

    public static void showErrorDialog(Activity activity, String message) {
        show(activity, message);
    }
}

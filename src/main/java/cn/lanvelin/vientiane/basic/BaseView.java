package cn.lanvelin.vientiane.basic;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

/**
 * Presenter中View的父类
 */
public interface BaseView {
    /**
     * 打开一个Activity
     *
     * @param intent 跳转的Activity
     * @param requestCode requestCode
     */
    void startActivityForResult2(Context activity, Class<? extends Activity> intent, int requestCode);

    /**
     * 打开一个Activity
     *
     * @param intent 跳转的Activity
     * @param requestCode requestCode
     * @param bundle 携带的数据
     */
    void startActivityForResultWithBundle(Context activity, Class<? extends Activity> intent, int requestCode, Bundle bundle);

    /**
     * 打开一个Activity
     *
     * @param intent 跳转的Activity
     */
    void startActivity2(Class<? extends Activity> intent);

    /**
     * 打开一个Activity
     *
     * @param intent 跳转的Activity
     * @param bundle 携带的数据
     */
    void startActivityWithBundle(Class<? extends Activity> intent, Bundle bundle);

    /**
     * Called together with opening the login screen when the presenter sees the expired-account
     * error.
     */
    void logout();

    /**
     * 请求结束时回调
     */
    void onRequestEnd();

    /**
     * 显示一个Dialog
     *
     * @param msg 提示信息
     */
    void showDialog(String msg);

    /**
     * 显示一个Toast
     *
     * @param msg 提示信息
     */
    void showToast(String msg);

    /**
     * 显示一个错误提示
     *
     * @param postCode 请求码
     * @param message  提示信息
     */
    void showErrorMessage(int postCode, String message);

    /**
     * 显示一个提示
     *
     * @param message 提示信息
     */
    void showMessage(String message);

    /**
     * 显示一个提示
     *
     * @param message 提示信息
     */
    void showMessageRes(int message);

    /**
     * 显示一个空视图
     */
    void showEmpty();

    /**
     * 显示一个网络异常视图
     */
    void showNetworkError();

    /**
     * 显示一个数据解析异常视图
     */
    void showParseError();

    /**
     * 显示数据请求错误视图
     */
    void showRequestError();

    /**
     * 弹出一个加载进度条
     */
    void showLoading();

    /**
     * 隐藏加载进度条
     */
    void hideLoading();

    /**
     * 显示一个系统异常视图
     */
    void showSystemError();

    /**
     * 错误视图重试按钮回调事件
     */
    void onRetry();

    /**
     * 获取上下文
     */
    Context getContext2();
}

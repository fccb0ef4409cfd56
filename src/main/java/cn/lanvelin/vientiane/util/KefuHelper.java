/*
 * Opening the customer-service entry records the given user in a static field and shows a toast
 * saying the service is unavailable; clear() drops the recorded user.
 */
package cn.lanvelin.vientiane.util;

import android.app.Activity;

import cn.lanvelin.vientiane.modular.login.entity.UserEntity;

/**
 * 在线客服帮助类。
 * Stand-in for the online customer-service chat: the chat SDK it would start is an outside service
 * that this build does not have, so opening it only tells the user so; the user it was opened for
 * is kept until logout clears it.
 */
public class KefuHelper {

    private static UserEntity currentUser;

    public static void initKefu(Activity activity, UserEntity user) {
        currentUser = user;
        ToastUtil.showToast("在线客服暂不可用");
    }

    public static void clear() {
        currentUser = null;
    }
}

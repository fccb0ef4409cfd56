/*
 * Ends the current session on the server for an AccountAndSafeContract view. logout builds the URL
 * from the configured base URL, a fixed path and the sessionId stored in PreferenceCache. It sends
 * the request under REQUEST_CODE without a loading indicator, and success or error for that code
 * calls onLogoutSuccess or onLogoutError.
 */
package cn.lanvelin.vientiane.modular.my.presenter;

import cn.lanvelin.vientiane.basic.BasePresenter;
import cn.lanvelin.vientiane.modular.my.contract.AccountAndSafeContract;
import cn.lanvelin.vientiane.network.config.ServerConfig;
import cn.lanvelin.vientiane.util.PreferenceCache;

/**
 * 退出登录
 */
public class LogoutPresenter extends BasePresenter<AccountAndSafeContract.View> implements
        AccountAndSafeContract.Presenter {

    private static final int REQUEST_CODE = 1;

    public LogoutPresenter(AccountAndSafeContract.View view) {
        super(view);
    }


    @Override
    public void logout() {
        // The session id is read when logout is called, so it must still be cached at that point;
        // clearing it first would change the last path segment of the URL.
        String url = ServerConfig.getBaseUrl() + "28067/logout/" + PreferenceCache.getString
                ("sessionId");
        wrapRequest(getApiInterface().logout(url))
                .setShowLoading(false)
                .setRequestCode(REQUEST_CODE)
                .execute(this);
    }



    @Override
    public <T> void onSuccess2(T data, int requestCode, String msg) {
        switch (requestCode) {
            case REQUEST_CODE:
                view.onLogoutSuccess();
                break;
            default:
        }
    }

    @Override
    public void onErrorMessage(String msg, int requestCode) {
        switch (requestCode) {
            case REQUEST_CODE:
                view.onLogoutError(msg);
                break;
            default:
        }
    }

}

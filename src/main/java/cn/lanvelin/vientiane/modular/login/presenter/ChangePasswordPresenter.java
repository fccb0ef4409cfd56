/*
 * Sends a password change for the signed-in account and routes the reply back to the view.
 * changePassword builds the JSON body and wraps the request, tags it with REQUEST_CHANGE_PASSWORD
 * and executes it with this presenter as the callback. onSuccess2 and onErrorMessage then match
 * that tag to call the view's success or failure method.
 */
package cn.lanvelin.vientiane.modular.login.presenter;

import cn.lanvelin.vientiane.basic.BasePresenter;
import cn.lanvelin.vientiane.modular.login.contract.ChangePasswordContract;
import cn.lanvelin.vientiane.util.PreferenceCache;

import com.alibaba.fastjson.JSONObject;

/**
 * 修改密码的Presenter
 */
public class ChangePasswordPresenter extends BasePresenter<ChangePasswordContract.ChangePasswordContractView>
        implements ChangePasswordContract.ChangePasswordContractPresenter {

    /**
     * 修改密码
     */
    public final static int REQUEST_CHANGE_PASSWORD = 0X0001;

    public ChangePasswordPresenter(ChangePasswordContract.ChangePasswordContractView view) {
        super(view);
    }

    @Override
    public void changePassword(String oldPassword, String newPassword) {
        JSONObject params = new JSONObject();
        params.put("newPassword", newPassword);
        params.put("oldPassword", oldPassword);
        // The account id is the value LoginPresenter caches under acct_id during its attributes
        // step, and it is sent as a decimal string.
        params.put("acctId", String.valueOf(PreferenceCache.getLong("acct_id")));
        wrapRequest(getApiInterface().changePassword(params)).setShowLoading(false)
                .setRequestCode(REQUEST_CHANGE_PASSWORD).execute(this);
    }

    @Override
    public <T> void onSuccess2(T t, int tag, String code) {
        // Replies with any other tag fall through and leave the view untouched.
        switch (tag) {
            case REQUEST_CHANGE_PASSWORD:
                view.onChangeSuccess();
                break;
        }
    }

    @Override
    public void onErrorMessage(String errorMessage, int tag) {
        switch (tag) {
            case REQUEST_CHANGE_PASSWORD:
                view.onChangeFailed(errorMessage);
                break;
        }
    }
}

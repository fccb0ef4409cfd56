/*
 * Drives the forgotten-password flow: first an SMS verification code is sent, then the password is
 * reset with that code. Each request goes through the base request wrapper with its own request
 * code. onSuccess2 and onErrorMessage switch on that code, so each reply reaches the matching pair
 * of view callbacks: onResetSuccess and onResetFailed, or onCodeSent and onCodeFailed. The two
 * calls share no fields, and the view chooses their order.
 */
package cn.lanvelin.vientiane.modular.login.presenter;

import cn.lanvelin.vientiane.basic.BasePresenter;
import cn.lanvelin.vientiane.modular.login.contract.ForgetPasswordContract;

import com.alibaba.fastjson.JSONObject;

/**
 * 忘记密码Presenter
 */
public class ForgetPasswordPresenter extends BasePresenter<ForgetPasswordContract.ForgetPasswordContractView>
        implements ForgetPasswordContract.ForgetPasswordContractPresenter {

    /**
     * 设置密码
     */
    public static final int REQUEST_RESET_PASSWORD = 0x0001;

    /**
     * 发送验证码
     */
    public static final int REQUEST_SEND_CODE = 0X0002;

    public ForgetPasswordPresenter(ForgetPasswordContract.ForgetPasswordContractView view) {
        super(view);
    }

    @Override
    public void resetPassword(String mobilePhone, String validCode, String newPassword, String acctName) {
        JSONObject params = new JSONObject();
        // smsType is always "2" and acctId a fixed literal; acctName is the account name the user
        // entered.
        params.put("smsType", "2");
        params.put("validCode", validCode);
        params.put("newPassword", newPassword);
        params.put("mobilePhone", mobilePhone);
        params.put("acctId", "11");
        params.put("acctName", acctName);
        // The reply arrives in onSuccess2 or onErrorMessage under REQUEST_RESET_PASSWORD.
        wrapRequest(getApiInterface().resetPassword(params)).setShowLoading(false)
                .setRequestCode(REQUEST_RESET_PASSWORD).execute(this);
    }

    @Override
    public void sendSmsCode(String mobilePhone, int smsType) {
        JSONObject params = new JSONObject();
        params.put("mobilePhone", mobilePhone);
        // smsType is put as the int the caller passes, whereas resetPassword sends the string "2".
        // The JSON body keeps whichever type it is given.
        params.put("smsType", smsType);
        wrapRequest(getApiInterface().sendSmsCode(params)).setShowLoading(false)
                .setRequestCode(REQUEST_SEND_CODE).execute(this);
    }

    @Override
    public <T> void onSuccess2(T t, int tag, String code) {
        // A reply whose tag matches neither constant is ignored.
        switch (tag) {
            case REQUEST_RESET_PASSWORD:
                view.onResetSuccess();
                break;
            case REQUEST_SEND_CODE:
                view.onCodeSent();
                break;
        }
    }

    @Override
    public void onErrorMessage(String errorMessage, int tag) {
        // The error text is passed to the view unchanged, and it goes to whichever callback
        // belongs to the failed request.
        switch (tag) {
            case REQUEST_RESET_PASSWORD:
                view.onResetFailed(errorMessage);
                break;
            case REQUEST_SEND_CODE:
                view.onCodeFailed(errorMessage);
                break;
        }
    }
}

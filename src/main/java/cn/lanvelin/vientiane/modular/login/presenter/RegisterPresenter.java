/*
 * Sends the registration form and the SMS verification-code request for a new account. Each method
 * builds a JSON body, tags the wrapped request with its request code and executes it with this
 * presenter as the callback. onSuccess2 and onErrorMessage switch on that code to call onCodeSent
 * or onCodeFailed, or onRegisterSuccess or onRegisterFailed. The two requests share no fields.
 */
package cn.lanvelin.vientiane.modular.login.presenter;

import cn.lanvelin.vientiane.basic.BasePresenter;
import cn.lanvelin.vientiane.modular.login.contract.RegisterContract;

import com.alibaba.fastjson.JSONObject;

/**
 * 用户注册Presenter
 */
public class RegisterPresenter extends BasePresenter<RegisterContract.RegisterContractView>
        implements RegisterContract.RegisterContractPresenter {

    /**
     * 注册用户
     */
    public final static int REQUEST_REGISTER = 0X0001;

    /**
     * 发送验证码
     */
    public final static int REQUEST_SEND_CODE = 0X0002;

    public RegisterPresenter(RegisterContract.RegisterContractView view) {
        super(view);
    }

    @Override
    public void register(String mobilePhone, String validCode, String password, String username, String email) {
        JSONObject params = new JSONObject();
        params.put("username", username);
        params.put("password", password);
        params.put("mobilePhone", mobilePhone);
        params.put("validCode", validCode);
        params.put("email", email);
        // Registration always sends smsType as the int 1.
        params.put("smsType", 1);
        wrapRequest(getApiInterface().register(params)).setShowLoading(false)
                .setRequestCode(REQUEST_REGISTER).execute(this);
    }

    @Override
    public void sendSmsCode(String mobilePhone, String smsType) {
        JSONObject params = new JSONObject();
        params.put("mobilePhone", mobilePhone);
        // smsType is whatever String the caller passes; register does not read it.
        params.put("smsType", smsType);
        wrapRequest(getApiInterface().sendSmsCode(params)).setShowLoading(false)
                .setRequestCode(REQUEST_SEND_CODE).execute(this);
    }

    @Override
    public <T> void onSuccess2(T t, int tag, String code) {
        // A reply whose tag matches neither constant is ignored.
        switch (tag) {
            case REQUEST_SEND_CODE:
                view.onCodeSent();
                break;
            case REQUEST_REGISTER:
                view.onRegisterSuccess();
                break;
        }
    }

    @Override
    public void onErrorMessage(String errorMessage, int tag) {
        switch (tag) {
            case REQUEST_SEND_CODE:
                view.onCodeFailed(errorMessage);
                break;
            case REQUEST_REGISTER:
                view.onRegisterFailed(errorMessage);
                break;
        }
    }
}

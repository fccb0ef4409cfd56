/*
 * Couples the forgotten-password view with its presenter: a code is sent for a phone and code
 * type, then a reset takes phone, code, new password and account name, each step with its own
 * callbacks.
 */
package cn.lanvelin.vientiane.modular.login.contract;

import cn.lanvelin.vientiane.basic.BaseView;
import cn.lanvelin.vientiane.basic.Presenter;

public class ForgetPasswordContract {
    public interface ForgetPasswordContractView extends BaseView {

        void onCodeSent();

        void onResetSuccess();

        void onResetFailed(String msg);

        void onCodeFailed(String msg);
    }

    public interface ForgetPasswordContractPresenter extends Presenter<ForgetPasswordContractView> {
        void sendSmsCode(String phone, int smsCodeType);

        void resetPassword(String phone, String code, String pwd, String accountName);
    }
}

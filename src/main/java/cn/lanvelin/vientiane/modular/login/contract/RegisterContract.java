/*
 * Registration view and presenter pair: sendSmsCode takes the phone with a String code, unlike the
 * int type of the reset flow, and register takes phone, code, both passwords and a country code.
 */
package cn.lanvelin.vientiane.modular.login.contract;

import cn.lanvelin.vientiane.basic.BaseView;
import cn.lanvelin.vientiane.basic.Presenter;

public class RegisterContract {

    public interface RegisterContractView extends BaseView {

        void onCodeSent();

        void onRegisterSuccess();

        void onRegisterFailed(String msg);

        void onCodeFailed(String msg);

    }

    public interface RegisterContractPresenter extends Presenter<RegisterContractView> {

        void register(String phone, String code, String pwd1, String pwd2, String phoneNumberCountryCode);

        void sendSmsCode(String phone, String code);

    }
}

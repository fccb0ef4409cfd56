/*
 * Login view and presenter pair: login takes a username and password, and the view hears back as
 * success, failure with a message, or a join message.
 */
package cn.lanvelin.vientiane.modular.login.contract;

import cn.lanvelin.vientiane.basic.BaseView;
import cn.lanvelin.vientiane.basic.Presenter;

public class LoginContract {

    public interface LoginContractView extends BaseView {

        void onLoginSuccess();

        void onLoginFailed(String msg);

        void onJoinRequired(String msg);

    }

    public interface LoginContractPresenter extends Presenter<LoginContractView> {

        void login(String username, String password);

    }
}

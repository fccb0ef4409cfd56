/*
 * Pairs the password-change view, told of success or given a failure message, with a presenter
 * that takes the old and new password.
 */
package cn.lanvelin.vientiane.modular.login.contract;

import cn.lanvelin.vientiane.basic.BaseView;
import cn.lanvelin.vientiane.basic.Presenter;

public class ChangePasswordContract {
    public interface ChangePasswordContractView extends BaseView {
        void onChangeSuccess();

        void onChangeFailed(String msg);
    }

    public interface ChangePasswordContractPresenter extends Presenter<ChangePasswordContractView> {
        void changePassword(String oldPassword, String newPassword);
    }
}

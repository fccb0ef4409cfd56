/*
 * Welcome screen contract whose presenter offers three calls, initData, loadAuthList and
 * checkSession, with no order fixed by the interface.
 */
package cn.lanvelin.vientiane.modular.login.contract;

import cn.lanvelin.vientiane.basic.BaseView;
import cn.lanvelin.vientiane.basic.Presenter;

public class WelcomeContract {

    public interface WelcomeContractView extends BaseView {

        void requestPermissions();

    }

    /**
     * initData reports nothing back; the view's only callback is requestPermissions.
     */
    public interface WelcomeContractPresenter extends Presenter<WelcomeContractView> {

        void initData();

        void loadAuthList();

        void checkSession();

    }
}

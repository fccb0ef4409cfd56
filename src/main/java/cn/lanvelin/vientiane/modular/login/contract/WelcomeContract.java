package cn.lanvelin.vientiane.modular.login.contract;

import cn.lanvelin.vientiane.basic.BaseView;
import cn.lanvelin.vientiane.basic.Presenter;

public class WelcomeContract {

    public interface WelcomeContractView extends BaseView {

        void onAgreed();

    }

    /**
     * loadProtocol and disagree report nothing back; the view's only callback is onAgreed.
     */
    public interface WelcomeContractPresenter extends Presenter<WelcomeContractView> {

        void loadProtocol();

        void agree();

        void disagree();

    }
}

/*
 * Pairs a logout presenter with the view that takes its answer; the view gets onLogoutSuccess, or
 * onLogoutError with a message.
 */
package cn.lanvelin.vientiane.modular.my.contract;

import cn.lanvelin.vientiane.basic.BaseView;

public class AccountAndSafeContract {
    public interface Presenter extends cn.lanvelin.vientiane.basic.Presenter<View> {
        void logout();
    }
    public interface View extends BaseView{
        void onLogoutSuccess();
        void onLogoutError(String info);
    }
}

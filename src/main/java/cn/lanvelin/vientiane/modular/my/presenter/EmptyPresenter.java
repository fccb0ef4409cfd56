/*
 * Gives a PlaceholderContract view a presenter that issues no requests and ignores every success
 * and error callback, so the view meets the BasePresenter wiring with no network behaviour.
 */
package cn.lanvelin.vientiane.modular.my.presenter;

import cn.lanvelin.vientiane.basic.BasePresenter;
import cn.lanvelin.vientiane.modular.my.contract.PlaceholderContract;

public class EmptyPresenter extends BasePresenter<PlaceholderContract.View> implements
        PlaceholderContract.Presenter {

    public EmptyPresenter(PlaceholderContract.View view) {
        super(view);
    }


    @Override
    public <T> void onSuccess2(T data, int requestCode, String msg) {
    }

    @Override
    public void onErrorMessage(String msg, int requestCode) {
    }

}

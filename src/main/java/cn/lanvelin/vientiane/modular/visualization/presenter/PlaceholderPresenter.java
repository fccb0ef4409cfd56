/*
 * Binds an EmptyContract view to BasePresenter without issuing requests of its own; both reply
 * callbacks have empty bodies, so any reply routed here is dropped.
 */
package cn.lanvelin.vientiane.modular.visualization.presenter;

import cn.lanvelin.vientiane.basic.BasePresenter;
import cn.lanvelin.vientiane.modular.visualization.contract.EmptyContract;

public class PlaceholderPresenter extends BasePresenter<EmptyContract.View2> implements EmptyContract.Presenter {

    public PlaceholderPresenter(EmptyContract.View2 view) {
        super(view);
    }

    @Override
    public <T> void onSuccess2(T t, int i, String msg) {

    }

    @Override
    public void onErrorMessage(String msg, int i) {

    }
}

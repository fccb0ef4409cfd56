/*
 * loadData feeds an empty string, type 0, as a successful non-loading result into handleResult,
 * which runs the base handling and then shows that result as a code.
 */
package cn.lanvelin.vientiane.modular.deliver.presenter;

import cn.lanvelin.vientiane.basic.BasePresenter;
import cn.lanvelin.vientiane.modular.deliver.contract.NoCodeProductContract;

public class DeliverRefreshPresenter extends BasePresenter<NoCodeProductContract.View>
        implements NoCodeProductContract.Presenter{

    public DeliverRefreshPresenter(NoCodeProductContract.View view) {
        super(view);
    }

    @Override
    public void loadData() {
        handleResult("", 0, "", true, false);
    }

    @Override
    public <T> void handleResult(T result, int type, String errorMessage, boolean isSuccess, boolean loading) {
        super.handleResult(result, type, errorMessage, isSuccess, loading);
        // The cast means a handleResult call with a non-String result throws ClassCastException
        // after the base handling has already run.
        view.showCode((String)result);
    }
}

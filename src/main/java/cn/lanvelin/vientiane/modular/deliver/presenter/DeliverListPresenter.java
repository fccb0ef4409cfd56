/*
 * Fills the scan result view locally: requestData shows a fixed code through showMessage2, then
 * passes five empty strings to showItems, without any request.
 */
package cn.lanvelin.vientiane.modular.deliver.presenter;

import cn.lanvelin.vientiane.basic.BasePresenter;
import cn.lanvelin.vientiane.modular.deliver.contract.ScanResultContract;

import java.util.ArrayList;

public class DeliverListPresenter extends BasePresenter<ScanResultContract.View2>
        implements ScanResultContract.Presenter {
    public DeliverListPresenter(ScanResultContract.View2 view) {
        super(view);
    }

    @Override
    public void requestData() {
        view.showMessage2("F1A001031603151710091420048");
        ArrayList<String> data = new ArrayList<>();
        for (int i = 0; i < 5; i++) data.add("");
        view.showItems(data);
    }
}

/*
 * Supplies the product list view with ten rows, the strings "0" to "9", built locally in loadData
 * without any request.
 */
package cn.lanvelin.vientiane.modular.deliver.presenter;

import cn.lanvelin.vientiane.basic.BasePresenter;
import cn.lanvelin.vientiane.modular.deliver.contract.ProductListContract;

import java.util.ArrayList;
import java.util.List;

public class DeliverItemsPresenter extends BasePresenter<ProductListContract.View2>
        implements ProductListContract.Presenter{

    public DeliverItemsPresenter(ProductListContract.View2 view) {
        super(view);
    }

    @Override
    public void loadData() {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            list.add(i+"");
        }
        view.showList(list);
    }
}

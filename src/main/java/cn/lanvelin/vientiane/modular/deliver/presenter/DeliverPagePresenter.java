/*
 * Answers every loadPage call with ten empty strings for showProducts; page, size and code are not
 * read, so each page shows the same list.
 */
package cn.lanvelin.vientiane.modular.deliver.presenter;

import cn.lanvelin.vientiane.basic.BasePresenter;
import cn.lanvelin.vientiane.modular.deliver.contract.ReplenishmentContract;

import java.util.ArrayList;

public class DeliverPagePresenter extends BasePresenter<ReplenishmentContract.View>
        implements ReplenishmentContract.Presenter{

    public DeliverPagePresenter(ReplenishmentContract.View view) {
        super(view);
    }

    @Override
    public void loadPage(int page, int size, int code) {
        ArrayList<String> list = new ArrayList<>();
        for (int i = 0; i < 10; i++) list.add("");
        view.showProducts(list);
    }
}

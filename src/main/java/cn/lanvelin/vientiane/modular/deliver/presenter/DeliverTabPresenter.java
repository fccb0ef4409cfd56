package cn.lanvelin.vientiane.modular.deliver.presenter;

import cn.lanvelin.vientiane.basic.BasePresenter;
import cn.lanvelin.vientiane.modular.deliver.contract.TabContract;
import cn.lanvelin.vientiane.widget.indicator.TabInfo;
import cn.lanvelin.vientiane.widget.recyclerViewAdapter.BaseRecyclerViewAdapter;

public class DeliverTabPresenter extends BasePresenter<TabContract.View2>
        implements TabContract.Presenter{


    public DeliverTabPresenter(TabContract.View2 view) {
        super(view);
    }

    /**
     * These tab methods do nothing. getAdapter returns null, so callers must handle a null
     * adapter.
     */
    @Override
    public void loadTabs() {

    }

    @Override
    public void refreshTabs() {

    }

    @Override
    public void addTab(TabInfo tabInfo) {

    }

    @Override
    public BaseRecyclerViewAdapter getAdapter() {
        return null;
    }
}

/*
 * Backs the tab view of the replenishment screen, where only addTab does work: it swaps the page
 * shown under replenishment_content for the fragment the given TabInfo creates from its own tab
 * id.
 */
package cn.lanvelin.vientiane.modular.deliver.presenter;

import android.support.v4.app.FragmentActivity;

import cn.lanvelin.vientiane.R;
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
     * loadTabs and refreshTabs do nothing. getAdapter returns null, so callers must handle a null
     * adapter.
     */
    @Override
    public void loadTabs() {

    }

    @Override
    public void refreshTabs() {

    }

    /**
     * view.getContext2() must return a FragmentActivity or the cast throws; replace removes the
     * fragment already in the container, so only the latest tab's page remains, and commit
     * schedules the change rather than running it at once.
     */
    @Override
    public void addTab(TabInfo tabInfo) {
        // 显示这个Tab的页面
        ((FragmentActivity) view.getContext2()).getSupportFragmentManager().beginTransaction()
                .replace(R.id.replenishment_content, tabInfo.createFragment(tabInfo.getTabId())).commit();
    }

    @Override
    public BaseRecyclerViewAdapter getAdapter() {
        return null;
    }
}

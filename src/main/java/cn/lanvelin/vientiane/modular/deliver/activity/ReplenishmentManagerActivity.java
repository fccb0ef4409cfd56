/*
 * Shows replenishment order lists in a tabbed pager built by BaseIndicatorActivity. loadTabs fills
 * the given list with one tab per title in a string array, each holding a
 * ReplenishmentManagerFragment made for its index. initData turns off pager swiping and sets a
 * white title with a back icon. createPresenter returns whatever providePresenter gives, which is
 * null here unless a subclass overrides it.
 */
package cn.lanvelin.vientiane.modular.deliver.activity;

import android.view.View;

import cn.lanvelin.vientiane.R;
import cn.lanvelin.vientiane.basic.BaseIndicatorActivity;
import cn.lanvelin.vientiane.basic.Presenter;
import cn.lanvelin.vientiane.modular.deliver.contract.ReplenishmentContract;
import cn.lanvelin.vientiane.modular.deliver.fragment.ReplenishmentManagerFragment;
import cn.lanvelin.vientiane.widget.indicator.TabInfo;

import java.util.ArrayList;

/**
 * 补货单列表
 */
public class ReplenishmentManagerActivity extends BaseIndicatorActivity<Presenter> {

    @Override
    protected Presenter createPresenter() {
        return providePresenter();
    }

    @Override
    protected void loadTabs(ArrayList<TabInfo> tabs) {
        // The title count offsets the tab ids: with four titles the ids are 4 to 7, while the
        // fragments get indexes 0 to 3. The TabInfo is given no fragment class because a ready
        // instance is set through setFragment.
        String[] titles = getResources().getStringArray(R.array.replenishment_manager_fragments);
        int length = titles.length;
        for (int i = 0; i < length; i++) {
            TabInfo tab = new TabInfo(i + length, titles[i], null);
            tab.setFragment(ReplenishmentManagerFragment.newInstance(i));
            tabs.add(tab);
        }
    }

    @Override
    protected void initData() {
        super.initData();
        viewPager.setNoScroll(true);
        setTitleTextColorRes(R.color.color_white);
        setMainTitle("补货单列表");
        setTitleLeftImageRes(R.mipmap.btn_back_white);

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    protected ReplenishmentContract.Presenter providePresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_replenishment_manager;
    }

    /**
     * These two ids name views in activity_replenishment_manager that the base class uses as the
     * pager and the tab indicator.
     */
    @Override
    protected int getViewPagerId() {
        return R.id.view_pager_replenishment;
    }

    @Override
    protected int getTabIndicatorId() {
        return R.id.tab_layout;
    }
}

/*
 * Hosts the buyer's order list as four tabbed pages. Each page is a BuyerMyOrderListFragment with
 * its own BuyerOrderFilter, whose orderGateStatus is 1 to 4. currentHelper tracks the fragment on
 * the selected page, cast to BuyerOrderFilterHolder. The filter button sends that fragment's
 * filter to BuyerMyOrderFilterActivity, and the returned filter is given to the page that is
 * current when the result arrives.
 */
package cn.lanvelin.vientiane.modular.order.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;

import cn.lanvelin.vientiane.R;
import cn.lanvelin.vientiane.basic.BaseIndicatorActivity;
import cn.lanvelin.vientiane.basic.Presenter;
import cn.lanvelin.vientiane.modular.order.entity.BuyerOrderFilter;
import cn.lanvelin.vientiane.modular.order.fragment.BuyerMyOrderListFragment;
import cn.lanvelin.vientiane.modular.order.helper.BuyerOrderFilterHolder;
import cn.lanvelin.vientiane.widget.indicator.TabInfo;

import java.util.ArrayList;

/**
 * 我的订单
 */
public class BuyerMyOrderListActivity extends BaseIndicatorActivity<Presenter> {

    /**
     * Holds the same value as the literal 18 checked in onActivityResult, so the two must change
     * together.
     */
    private final int REQUEST_FILTER = 18;

    /**
     * Each fragment from pagerAdapter must implement BuyerOrderFilterHolder, or the casts fail
     * with ClassCastException.
     */
    private BuyerOrderFilterHolder currentHelper;

    @Override
    protected int getTabIndicatorId() {
        return R.id.tab_indicator;
    }

    @Override
    protected Presenter createPresenter() {
        // No presenter is created for the tab host.
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_buyer_my_order_list;
    }

    @Override
    protected int getViewPagerId() {
        return R.id.pager;
    }

    @Override
    protected void afterViews() {
        super.afterViews();
        // Takes the first page as current before any page change, so the filter button works from
        // the start.
        if (currentHelper == null) {
            currentHelper = (BuyerOrderFilterHolder) pagerAdapter.getItem(0);
        }
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        findViewById(R.id.left_image).setOnClickListener(this);
        findViewById(R.id.right_filter).setOnClickListener(this);
        findViewById(R.id.right_search).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.left_image:
                finish();
                break;
            case R.id.right_filter:
                Bundle bundle = new Bundle();
                if (currentHelper != null) {
                    // When no page is current the bundle is empty, and the filter screen starts
                    // from a blank filter.
                    bundle.putParcelable("filter", currentHelper.getFilter());
                }
                startActivityForResultWithBundle(this, BuyerMyOrderFilterActivity.class, REQUEST_FILTER, bundle);
                break;
            case R.id.right_search:
                startActivity2(BuyerMyOrderSearchActivity.class);
                break;
        }
    }

    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);
        // Keeps currentHelper on the visible page, so a filter result goes to the fragment now on
        // screen.
        currentHelper = (BuyerOrderFilterHolder) pagerAdapter.getItem(position);
    }

    @Override
    protected void loadTabs(ArrayList<TabInfo> tabInfoList) {
        // The tab titles read pending acceptance, in progress, completed and pending review; each
        // tab's status code equals its id.
        tabInfoList.add(createTab(1, "待接单", 1));
        tabInfoList.add(createTab(2, "进行中", 2));
        tabInfoList.add(createTab(3, "已完结", 3));
        tabInfoList.add(createTab(4, "待审核", 4));
    }

    @NonNull
    private TabInfo createTab(int id, String title, int type) {
        TabInfo tabInfo = new TabInfo(id, title, null);
        BuyerOrderFilter filter = new BuyerOrderFilter();
        filter.setOrderGateStatus(type);
        tabInfo.setFragment(BuyerMyOrderListFragment.newInstance(filter));
        return tabInfo;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The filter is applied to whichever page is current when the result arrives; with no
        // current page it is dropped.
        if (resultCode == RESULT_OK && requestCode == 18 && data != null) {
            if (currentHelper != null) {
                BuyerOrderFilter filter = data.getParcelableExtra("filter");
                currentHelper.setFilter(filter);
            }
        }
    }
}

/*
 * Hosts the supplier's order list as four tabbed pages, each a list fragment created with its own
 * filter whose order gate status is fixed to 1 through 4. filterHolder points at the fragment of
 * the selected page, starting with page 0 after afterViews, so the filter button edits only that
 * page's filter. The current filter is sent to SupplierMyOrderFilterActivity under the key
 * "filter" with request code 18, and the filter returned under the same key is handed back to that
 * same page in onActivityResult. The search button opens SupplierMyOrderSearchActivity, which
 * shows its own result list.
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
import cn.lanvelin.vientiane.modular.order.fragment.SupplierMyOrderListFragment;
import cn.lanvelin.vientiane.modular.order.helper.BuyerOrderFilterHolder;
import cn.lanvelin.vientiane.widget.indicator.TabInfo;

import java.util.ArrayList;

/**
 * 供应商我的订单列表页
 */
public class SupplierMyOrderListActivity extends BaseIndicatorActivity<Presenter> {

    /**
     * Request code for the filter page; onActivityResult ignores results carrying any other code.
     */
    private final int filterRequestCode = 18;
    /**
     * Fragment of the selected page, cast to the filter-holder interface; null until afterViews
     * runs.
     */
    private BuyerOrderFilterHolder filterHolder;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_supplier_my_order_list;
    }

    @Override
    protected Presenter createPresenter() {
        return null;
    }

    @Override
    protected void afterViews() {
        super.afterViews();
        // Defaults to the first page, since no page-selected event has fired when the pager first
        // shows page 0; without this the filter button would open with no filter and its result
        // would be dropped.
        if (filterHolder == null) {
            filterHolder = (BuyerOrderFilterHolder) pagerAdapter.getItem(0);
        }
    }

    @Override
    protected int getTabIndicatorId() {
        return R.id.ti_buyer_order_indicator;
    }

    @Override
    protected int getViewPagerId() {
        return R.id.vp_content;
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
            case R.id.left_image: {
                finish();
                break;
            }
            case R.id.right_filter: {
                // With no holder the bundle goes out empty and the filter page gets no starting
                // filter.
                Bundle bundle = new Bundle();
                if (filterHolder != null) {
                    bundle.putParcelable("filter", filterHolder.getFilter());
                }
                startActivityForResultWithBundle(this, SupplierMyOrderFilterActivity.class, filterRequestCode, bundle);
                break;
            }
            case R.id.right_search: {
                startActivity2(SupplierMyOrderSearchActivity.class);
                break;
            }
        }
    }

    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);
        // Keeps filterHolder in step with the visible page, so a later filter result reaches the
        // page the user is looking at.
        filterHolder = (BuyerOrderFilterHolder) pagerAdapter.getItem(position);
    }

    @Override
    protected void loadTabs(ArrayList<TabInfo> tabInfos) {
        // Code and status match for each tab: 待接单 lists orders with gate status 1, and so on up to
        // 待审核 with status 4.
        tabInfos.add(createTab(1, "待接单",1));
        tabInfos.add(createTab(2, "进行中",2));
        tabInfos.add(createTab(3, "已完结",3));
        tabInfos.add(createTab(4, "待审核",4));
    }

    @NonNull
    private TabInfo createTab(int code,String text,int status) {
        // Each tab gets its own filter object, so filtering one page leaves the others unchanged.
        TabInfo tab = new TabInfo(code, text, null);
        BuyerOrderFilter filter = new BuyerOrderFilter();
        filter.setOrderGateStatus(status);
        tab.setFragment(SupplierMyOrderListFragment.newInstance(filter));
        return tab;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled filter page, an unrelated request code or a missing intent leaves the
        // current filter as it is.
        if (resultCode == RESULT_OK && requestCode == filterRequestCode && data != null) {
            if (filterHolder == null) return;
            // If the extra is absent, getParcelableExtra returns null and null is passed to
            // setFilter.
            BuyerOrderFilter buyerOrderFilter = data.getParcelableExtra("filter");
            filterHolder.setFilter(buyerOrderFilter);
        }
    }
}

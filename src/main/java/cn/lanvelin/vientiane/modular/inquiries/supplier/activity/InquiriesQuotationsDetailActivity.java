/*
 * Project detail screen with three tabs in a view pager: demand info, participating suppliers and
 * transaction history. It creates no presenter. loadTabs reads ecId and priceId from the activity
 * bundle, leaving them null if there is none, and registers the tabs. onFragmentCreated then gives
 * each tab fragment a new argument bundle carrying the stored values, so all three tabs see the
 * same ids.
 */
package cn.lanvelin.vientiane.modular.inquiries.supplier.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import cn.lanvelin.vientiane.R;
import cn.lanvelin.vientiane.basic.BaseIndicatorActivity;
import cn.lanvelin.vientiane.basic.Presenter;
import cn.lanvelin.vientiane.modular.inquiries.supplier.fragment.InquiriesHistoryTransactionFragment;
import cn.lanvelin.vientiane.modular.inquiries.supplier.fragment.InquiriesPartakeSupplierFragment;
import cn.lanvelin.vientiane.modular.inquiries.supplier.fragment.InquiriesQuoteInfoFragment;
import cn.lanvelin.vientiane.widget.indicator.TabInfo;

import java.util.ArrayList;

/**
 * 项目详情
 */
public class InquiriesQuotationsDetailActivity extends BaseIndicatorActivity {
    private String ecId;
    private String priceId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_inquiries_quotations_detail;
    }

    @Override
    protected Presenter createPresenter() {
        // Null because the screen only hosts tabs; the fragments do their own loading.
        return null;
    }

    @Override
    protected int getViewPagerId() {
        return R.id.viewpager;
    }

    @Override
    protected int getTabIndicatorId() {
        return R.id.indicator;
    }

    @Override
    protected void initData() {
        super.initData();
        setMainTitle("我的询比价");
        setTitleLeftImageRes(R.mipmap.btn_back_white);

    }

    @Override
    protected void loadTabs(ArrayList items) {
        Bundle bundle = getActivityBundle();
        if (bundle != null) {
            ecId = bundle.getString("ecId");
            priceId = bundle.getString("priceId");
        }
        // Tab ids 1 to 3 follow the display order; each entry names the fragment class to create.
        items.add(new TabInfo(1, "需求信息", InquiriesQuoteInfoFragment.class));
        items.add(new TabInfo(2, "参与供应商", InquiriesPartakeSupplierFragment.class));
        items.add(new TabInfo(3, "历史成交", InquiriesHistoryTransactionFragment.class));
    }

    @Override
    public void onFragmentCreated(int index, Fragment fragment) {
        // A fresh bundle per fragment, set with setArguments, so each tab gets its own copy of the
        // two ids.
        Bundle bundle = new Bundle();
        bundle.putString("ecId", ecId);
        bundle.putString("priceId", priceId);
        fragment.setArguments(bundle);
    }
}

/*
 * Shows a buyer's purchase detail as two indicator tabs, both driven by the Bundle passed in the
 * "ACTIVITY_BUNDLE" intent extra. initData reads that Bundle to set the screen title. loadTabs
 * reads it again to pick the first tab's label from its "status" value. onFragmentCreated then
 * gives the same Bundle to every tab fragment as its arguments. The presenter is an
 * ActivityDemandPresenter bound to this view through createDetailPresenter.
 */
package cn.lanvelin.vientiane.modular.callaction.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import cn.lanvelin.vientiane.R;
import cn.lanvelin.vientiane.basic.BaseIndicatorActivity;
import cn.lanvelin.vientiane.basic.Presenter;
import cn.lanvelin.vientiane.modular.callaction.contract.AuctionContract;
import cn.lanvelin.vientiane.modular.callaction.fragment.AuctionInfoFragment;
import cn.lanvelin.vientiane.modular.callaction.fragment.AuctionMyPurchaseFragment;
import cn.lanvelin.vientiane.modular.callaction.presenter.ActivityDemandPresenter;
import cn.lanvelin.vientiane.widget.indicator.TabInfo;

import java.util.ArrayList;

/**
 * 买家我的采购详情
 */
public class BuyerAuctionDetailActivity extends BaseIndicatorActivity implements AuctionContract.AuctionView {

    /**
     * Bundle from the launching intent, shared with every tab fragment as its arguments, so the
     * fragments see the same keys the activity reads.
     */
    private Bundle activityBundle;

    @Override
    protected int getTabIndicatorId() {
        return R.id.indicator;
    }

    @Override
    protected int getViewPagerId() {
        return R.id.viewpager;
    }

    @Override
    protected Presenter createPresenter() {
        return createDetailPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_buyer_auction_detail;
    }

    @Override
    protected void afterViews() {

    }

    @Override
    protected void initData() {
        super.initData();
        setTitleLeftImageRes(R.mipmap.btn_back_white);
        setTitleTextColorRes(R.color.color_white);
        activityBundle = getIntent().getBundleExtra("ACTIVITY_BUNDLE");
        // Without the Bundle the main title is left unset.
        if (activityBundle != null) {
            setMainTitle(activityBundle.getString("title"));
        }
    }

    @Override
    protected void initListeners() {
        super.initListeners();
    }

    @Override
    protected void loadTabs(ArrayList tabs) {
        // Re-reads the extra here, so this method does not depend on initData having stored the
        // field first.
        activityBundle = getIntent().getBundleExtra("ACTIVITY_BUNDLE");
        int status = activityBundle.getInt("status");
        // Status 3 or 4 labels the first tab "活动结果". Any other value, including 0 when the
        // "status" key is absent, gives "我的采购".
        String title = (status == 3 || status == 4) ? "活动结果" : "我的采购";
        tabs.add(new TabInfo(1, title, AuctionMyPurchaseFragment.class));
        tabs.add(new TabInfo(2, "活动信息", AuctionInfoFragment.class));
    }

    @Override
    public void onFragmentCreated(int position, Fragment fragment) {
        // Every tab fragment gets the same Bundle, whatever its position.
        fragment.setArguments(activityBundle);
    }

    @Override
    public void showSuccess() {

    }

    /**
     * Overridable factory, so a subclass can supply another AuctionPresenter; createPresenter
     * always routes through it.
     */
    protected AuctionContract.AuctionPresenter createDetailPresenter() {
        return new ActivityDemandPresenter(this);
    }

}

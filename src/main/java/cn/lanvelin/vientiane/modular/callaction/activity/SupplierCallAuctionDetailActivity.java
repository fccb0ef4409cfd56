/*
 * Supplier's quote detail screen with two tabs: a quote tab whose label depends on the activity
 * type, and an activity-info tab. loadTabs calls afterViews itself, which reads "activityType",
 * "supplierPriceTitle" and "bidActivityId" from getActivityBundle and derives the first tab's
 * title. initData then shows the shortened price title and asks the presenter to load the detail
 * for bidActivityId. showDetail stores the result in the public supplierAuction field.
 */
package cn.lanvelin.vientiane.modular.callaction.activity;

import android.os.Bundle;
import android.view.View;

import cn.lanvelin.vientiane.R;
import cn.lanvelin.vientiane.basic.BaseIndicatorActivity;
import cn.lanvelin.vientiane.basic.Presenter;
import cn.lanvelin.vientiane.modular.callaction.contract.SupplierAuctionContract;
import cn.lanvelin.vientiane.modular.callaction.entity.SupplierAuctionDetail;
import cn.lanvelin.vientiane.modular.callaction.fragment.MyQuotedPriceFragment;
import cn.lanvelin.vientiane.modular.callaction.fragment.SupplierEventInfoFragment;
import cn.lanvelin.vientiane.modular.callaction.presenter.SupplierAuctionDetailPresenter;
import cn.lanvelin.vientiane.util.StringUtils;
import cn.lanvelin.vientiane.widget.indicator.TabInfo;

import java.util.ArrayList;

/**
 * 供应商我的报价详情
 */
public class SupplierCallAuctionDetailActivity extends BaseIndicatorActivity implements SupplierAuctionContract.SupplierAuctionView {

    /**
     * Chooses the first tab's title; afterViews recognises only "pricing" and "priced".
     */
    public String activityType;//活动类型
    public String title;//页签标题
    /**
     * Starts as an empty string. afterViews overwrites it with the Bundle value, which is null
     * when that key is missing.
     */
    public String bidActivityId = "";

    /**
     * Starts as an empty SupplierAuctionDetail and is replaced wholesale when showDetail arrives.
     */
    public SupplierAuctionDetail supplierAuction = new SupplierAuctionDetail();
    private String priceTitle;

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
        return R.layout.activity_supplier_callauctiondetail;
    }

    @Override
    protected void loadTabs(ArrayList tabs) {
        // Called here so that title is set before the first TabInfo is built with it.
        afterViews();
        /**
         * 供应商报价活动状态,包括活动信息和我的报价
         */
        tabs.add(new TabInfo(1, title, MyQuotedPriceFragment.class));
        tabs.add(new TabInfo(2, "活动信息", SupplierEventInfoFragment.class));
    }

    @Override
    public void afterViews() {
        if (getActivityBundle() != null) {
            activityType = getActivityBundle().getString("activityType");
            priceTitle = getActivityBundle().getString("supplierPriceTitle");
            bidActivityId = getActivityBundle().getString("bidActivityId");
        }

        /**
         * 活动状态:"报价中","我的报价"
         * 活动状态:"已结束","活动结果"
         */
        if ("pricing".equals(activityType)) {
            title = "我的报价";
        } else if ("priced".equals(activityType)) {
            title = "活动结果";
        } else {
            title = "出错了";
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {
        // The base setup runs first. The presenter cast below holds because createPresenter
        // returns createDetailPresenter's SupplierAuctionPresenter, and the detail request uses
        // bidActivityId as afterViews left it.
        super.initData();
        // priceTitle is set only in afterViews, so the title depends on afterViews having run
        // before initData.
        setMainTitle(StringUtils.truncate(priceTitle, 10));
        setTitleLeftImageRes(R.mipmap.btn_back_white);
        ((SupplierAuctionContract.SupplierAuctionPresenter) presenter).loadDetail(bidActivityId);
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        // The base title's left layout also reports to onClick, where it closes the screen.
        findViewById(R.id.base_title_left_layout).setOnClickListener(this);
    }

    protected SupplierAuctionContract.SupplierAuctionPresenter createDetailPresenter() {
        return new SupplierAuctionDetailPresenter(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.base_title_left_layout) {
            finish();
        }
    }

    @Override
    public void showDetail(SupplierAuctionDetail entities) {
        // Replaces the whole object; nothing from the previous value is merged.
        this.supplierAuction = entities;
    }
}

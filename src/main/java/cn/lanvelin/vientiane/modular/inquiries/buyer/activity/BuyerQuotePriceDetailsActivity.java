/*
 * Shows the details of one supplier quote as tabbed pages from AskPriceDetailFragmentAdapter.
 * BuyerQuoteDetailsActivity.openPriceDetails puts the price id, seller id and price status into
 * the bundle as strings, plus a confirm flag; all of them go straight to the adapter. When the
 * adapter reports a data change, the screen collapses to the first page, hides the tabs and blocks
 * swiping.
 */
package cn.lanvelin.vientiane.modular.inquiries.buyer.activity;

import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.view.View;

import cn.lanvelin.vientiane.R;
import cn.lanvelin.vientiane.basic.BaseMvpActivity;
import cn.lanvelin.vientiane.basic.Presenter;
import cn.lanvelin.vientiane.constant.ParamKeys;
import cn.lanvelin.vientiane.modular.inquiries.buyer.adapter.AskPriceDetailFragmentAdapter;
import cn.lanvelin.vientiane.modular.inquiries.buyer.contract.EmptyContract;
import cn.lanvelin.vientiane.util.ActivityStack;
import cn.lanvelin.vientiane.widget.CustomViewPager;

/**
 * 描述：买家询价单报价单详情
 */

public class BuyerQuotePriceDetailsActivity extends BaseMvpActivity implements EmptyContract.View,
        AskPriceDetailFragmentAdapter.DataListener {

    private AskPriceDetailFragmentAdapter pagerAdapter;
    private CustomViewPager viewPager;
    private TabLayout tabLayout;

    @Override
    protected Presenter createPresenter() {
        return newPresenter();
    }


    /**
     * This two-argument onCreate is only called for activities with a persistable mode. Every
     * activity is already added to ActivityStack in BaseActivity.onCreate, and a second add does
     * nothing.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState, @Nullable PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);
        ActivityStack.getInstance().addActivity(this);
    }

    @Override
    protected void initData() {
        super.initData();
        setMainTitle("报价详情");
        setTitleLeftImageRes(R.mipmap.btn_back_white);
        Bundle bundle = getActivityBundle();
        // Each of these was stored with putString, so they are read as strings; any missing key
        // gives null.
        String priceStatus = bundle.getString(ParamKeys.PRICE_STATUS);
        String sellerId = bundle.getString(ParamKeys.SELLER_ID);
        String priceId = bundle.getString("priceId");
        // Defaults to true when the caller passed no flag.
        boolean canConfirmRelation = bundle.getBoolean(ParamKeys.IS_CONDITION, true);
        pagerAdapter = new AskPriceDetailFragmentAdapter(getSupportFragmentManager(), this,false);
        pagerAdapter.setDataListener(this);
        pagerAdapter.setPriceArgs(priceId, sellerId, priceStatus, canConfirmRelation);
        viewPager = (CustomViewPager) findViewById(R.id.vp_ask_price_detail);
        viewPager.setAdapter(pagerAdapter);
        // Keeps up to two pages on either side of the current one alive, so switching tabs does
        // not rebuild their fragments.
        viewPager.setOffscreenPageLimit(2);
        tabLayout = (TabLayout) findViewById(R.id.tb_ask_price_detail);
        // The tabs take their titles and count from the pager's adapter.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public void onDataChanged() {
        tabLayout.setVisibility(View.GONE);
        viewPager.setCurrentItem(0);
        viewPager.setNoScroll(true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_enquiry_details;
    }

    protected EmptyContract.Presenter newPresenter() {
        // No presenter is used on this screen.
        return null;
    }

}

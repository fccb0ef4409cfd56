/*
 * Shows shipping orders split into tabs. The tab layout is tied to a custom view pager whose
 * adapter gets the fragment manager and the five status labels from getFilterParams. Paging by
 * swipe is turned off with setNoScroll. Both views come from the @BindView fields.
 */
package cn.lanvelin.vientiane.modular.deliver.activity;

import android.support.design.widget.TabLayout;

import butterknife.BindView;

import cn.lanvelin.vientiane.R;
import cn.lanvelin.vientiane.basic.BaseMvpActivity;
import cn.lanvelin.vientiane.basic.Presenter;
import cn.lanvelin.vientiane.modular.deliver.adapter.DeliverShippingPagerAdapter;
import cn.lanvelin.vientiane.widget.CustomViewPager;

import java.util.ArrayList;

/**
 * 发运单列表
 */
public class DeliverShippingListActivity extends BaseMvpActivity {

    @BindView(R.id.viewpager)
    CustomViewPager mViewPager;

    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;

    @Override
    protected void initData() {
        super.initData();
        setMainTitle("发运单列表");
        setTitleLeftImageRes(R.mipmap.btn_back_white);
        // TabLayout.setupWithViewPager listens for adapter changes, so linking it before
        // setAdapter still lets the tabs pick up the adapter set two lines later.
        mTabLayout.setupWithViewPager(mViewPager);
        DeliverShippingPagerAdapter adapter = new DeliverShippingPagerAdapter(getSupportFragmentManager(),getFilterParams());
        mViewPager.setNoScroll(true);
        mViewPager.setAdapter(adapter);

    }

    @Override
    protected void initListeners() {
        super.initListeners();
    }

    /**
     * Builds a new list on every call with five status labels in fixed order; this is the order
     * handed to the pager adapter.
     */
    public ArrayList<String> getFilterParams(){
        ArrayList<String> anArrayList = new ArrayList<>();
        anArrayList.add("未发货");
        anArrayList.add("待发货");
        anArrayList.add("待质检");
        anArrayList.add("已入库");
        anArrayList.add("已拒收");
        return anArrayList;
    }
    @Override
    protected Presenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.deliver_shipping_list;
    }

}

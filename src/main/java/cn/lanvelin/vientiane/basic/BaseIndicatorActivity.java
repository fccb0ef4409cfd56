/*
 * Tab screen base built on BaseMvpActivity. During initData the subclass fills tabInfos in
 * loadTabs, and a TAB_EXTRA in the activity bundle can pick the starting tab. The tabs are then
 * paged either by a ViewPager with a fragment adapter or by the indicator alone through
 * onTabSelected. Page scroll and selection callbacks keep the indicator and currentPosition in
 * step and pass the selected tab's fragment to onTabFragmentAttached. onDestroy clears and drops
 * the tab list, adapter and views.
 */
package cn.lanvelin.vientiane.basic;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import cn.lanvelin.vientiane.widget.CustomViewPager;
import cn.lanvelin.vientiane.widget.indicator.IndicatorTabPageAdapter;
import cn.lanvelin.vientiane.widget.indicator.TabIndicatorView;
import cn.lanvelin.vientiane.widget.indicator.TabInfo;

import java.util.ArrayList;

/**
 * Activity中嵌入带fragment的view view的基类。
 */
public abstract class BaseIndicatorActivity<P extends Presenter> extends
        BaseMvpActivity<P> implements ViewPager.OnPageChangeListener,
        IndicatorTabPageAdapter.OnFragmentCreatedListener, TabIndicatorView.OnTabChangeListener {
    public static final String TAB_EXTRA = "tab";

    // 当前选中tab
    public int currentPosition = 0;

    protected CustomViewPager viewPager;
    protected TabIndicatorView tabIndicator;

    // tab info
    protected ArrayList<TabInfo> tabInfos = new ArrayList<TabInfo>();
    protected IndicatorTabPageAdapter pagerAdapter = null;

    /**
     * The list is emptied before notifyDataSetChanged, so the adapter refreshes against an empty
     * list before the pager lets go of it; pagerAdapter is non-null whenever viewPager is, since
     * initData sets both together.
     */
    @Override
    protected void onDestroy() {
        tabInfos.clear();
        tabInfos = null;
        if (viewPager != null) {
            pagerAdapter.notifyDataSetChanged();
            pagerAdapter = null;
            viewPager.setAdapter(null);
            viewPager = null;
        }
        tabIndicator = null;
        super.onDestroy();
    }

    @Override
    protected void initData() {
        super.initData();
        // 初始化参数
        loadTabs(tabInfos);

        // A TAB_EXTRA outside 0 to size minus 1 is ignored, so with three tabs a value of 5 leaves
        // currentPosition at 0; loadTabs must run first because the check uses the loaded size.
        Bundle activityBundle = getIntent().getBundleExtra(BUNDLE_EXTRA);
        if (activityBundle != null) {
            int tab = activityBundle.getInt(TAB_EXTRA, currentPosition);
            if (tab >= 0 && tab < tabInfos.size()) {
                currentPosition = tab;
            }
        }

        // tab初始化
        tabIndicator = (TabIndicatorView) findViewById(getTabIndicatorId());
        // getViewPagerId() returns the ViewPager id; 0 means no pager, so the indicator handles
        // tab changes itself.
        if (getViewPagerId() != 0) { // viewpager联动
            pagerAdapter = new IndicatorTabPageAdapter(getSupportFragmentManager(), tabInfos);
            pagerAdapter.setOnFragmentCreatedListener(this);
            viewPager = (CustomViewPager) findViewById(getViewPagerId());
            viewPager.setAdapter(pagerAdapter);
            viewPager.addOnPageChangeListener(this);
            viewPager.setOffscreenPageLimit(0);
            // 解决低版本android margin问题
            viewPager.setPageMargin(0);
            viewPager.setPageMarginDrawable(android.R.color.transparent);
        } else {
            tabIndicator.setOnTabChangeListener(this);
        }
        // In indicator-only mode viewPager is still null here and is passed as null.
        tabIndicator.setTabs(currentPosition, tabInfos, viewPager);
    }

    /**
     * 获取参数
     *
     * @return
     */
    protected int getViewPagerId() {
        return 0;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Pixel offset across all pages: with width 1080, margin 0, position 1 and 540 pixels into
        // the swipe, it is 1080 * 1 + 540 = 1620.
        tabIndicator.setScrollOffset(
                (viewPager.getWidth() + viewPager.getPageMargin()) * position
                        + positionOffsetPixels);
    }

    @Override
    public void onPageSelected(int position) {
        // 页面滑动选中
        tabIndicator.selectTabIfChanged(position);
        // currentPosition is updated before the callback, so overrides of onTabFragmentAttached
        // already see the new tab.
        currentPosition = position;
        onTabFragmentAttached(currentPosition, tabInfos.get(currentPosition).getFragment());
    }

    /**
     * 页面滑动时选中回调函数
     */
    protected void onTabFragmentAttached(int position, Fragment fragment) {

    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onFragmentCreated(int position, Fragment fragment) {
        // do nothing
    }

    @Override
    public void onBackPressed() {
        // Finishes directly instead of running the superclass back handling.
        finish();
    }

    /**
     * Linear search by tab id that returns the first match, or null when none matches or after
     * onDestroy nulled the list.
     */
    protected TabInfo getTabInfo(int tabId) {
        if (tabInfos == null) {
            return null;
        }
        int size = tabInfos.size();
        TabInfo info;
        for (int i = 0; i < size; i++) {
            info = tabInfos.get(i);
            if (info.getTabId() == tabId) {
                return info;
            }
        }
        return null;
    }

    /**
     * index is a list position, not a tab id; with a pager the switch happens without smooth
     * scrolling, otherwise the indicator's listener, which initData set to this activity, is
     * called directly.
     */
    public void selectTab(int index) {
        if (tabInfos != null && index < tabInfos.size()) {
            if (viewPager != null) {
                viewPager.setCurrentItem(index, false);
            } else {
                if (tabIndicator != null && tabIndicator.getOnTabChangeListener() != null) {
                    tabIndicator.getOnTabChangeListener().onTabSelected(index);
                }
            }
        }
    }

    /**
     * 获取tab indicator id
     *
     * @return
     */
    protected abstract int getTabIndicatorId();

    /**
     * 加载tab列表
     *
     * @param tabInfos
     */
    protected abstract void loadTabs(ArrayList<TabInfo> tabInfos);

    /**
     * Tab changes arrive here in indicator-only mode; empty by default.
     */
    @Override
    public void onTabSelected(int position) {
        // 用户点击选中
    }

}

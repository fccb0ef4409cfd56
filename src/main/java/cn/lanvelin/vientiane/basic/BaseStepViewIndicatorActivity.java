/*
 * Links a StepIndicatorView to tab pages, either through a CustomViewPager or, when getViewPagerId
 * returns 0, by sending tab changes to this activity directly. initData lets the subclass fill
 * tabs, reads the starting indexes from the ACTIVITY_BUNDLE extra, wires the pager or the tab
 * listener, and then passes the indexes, tabs and pager to the indicator. In pager mode, page
 * scrolls and selections move the indicator and call the onTabChanged hook with the tab's
 * fragment. selectTab changes the pager page or calls the indicator's listener.
 */
package cn.lanvelin.vientiane.basic;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import cn.lanvelin.vientiane.widget.CustomViewPager;
import cn.lanvelin.vientiane.widget.indicator.StepIndicatorTabPageAdapter;
import cn.lanvelin.vientiane.widget.indicator.StepIndicatorView;
import cn.lanvelin.vientiane.widget.indicator.TabInfo;

import java.util.ArrayList;

/**
 * StepIndicator 管理类
 * <p>
 * 负责指示器与 ViewPager 的关联
 */
public abstract class BaseStepViewIndicatorActivity<T extends Presenter> extends BaseMvpActivity<T>
        implements ViewPager.OnPageChangeListener, StepIndicatorTabPageAdapter.OnFragmentCreatedListener,
        StepIndicatorView.OnTabSelectedListener {

    /**
     * Key in the incoming ACTIVITY_BUNDLE that holds the starting tab index.
     */
    public static final String TAB_KEY = "tab";
    protected CustomViewPager viewPager;
    protected StepIndicatorView stepIndicator;
    protected ArrayList<TabInfo> tabs = new ArrayList<>();
    protected StepIndicatorTabPageAdapter pagerAdapter = null;

    /**
     * Defaults to 1; initData replaces it only with an index inside the tab list.
     */
    public int selectedIndex = 1;
    public int defaultIndex = 0;

    protected abstract int getIndicatorViewId();

    protected abstract void setupTabs(ArrayList<TabInfo> tabs);

    @Override
    public void onFragmentCreated(int index, Fragment f) {

    }

    /**
     * Hook for subclasses, called from onPageSelected with the selected index and that tab's
     * fragment.
     */
    protected void onTabChanged(int tabId, final Fragment f) {

    }

    @Override
    public void onTabChanged(int tabId) {

    }

    @Override
    protected void onDestroy() {
        tabs.clear();
        // Nulled after clearing, so methods that use tabs afterwards see null; findTabById and
        // selectTab check for that.
        tabs = null;
        if (viewPager != null) {
            pagerAdapter = null;
            viewPager.setAdapter(null);
            viewPager = null;
        }
        stepIndicator = null;
        super.onDestroy();
    }

    @Override
    protected void initData() {
        super.initData();
        // Subclasses must fill tabs here before any index is checked against tabs.size().
        setupTabs(tabs);

        if (getIntent() != null) {
            Bundle bundle = getIntent().getBundleExtra("ACTIVITY_BUNDLE");
            if (bundle != null) {

                // selectedIndex and defaultIndex both read TAB_KEY: with three tabs, tab = 2 sets
                // both to 2, and an out-of-range value keeps the earlier field values.
                int value = bundle.getInt(TAB_KEY, selectedIndex);
                if (value >= 0 && value < tabs.size()) {
                    selectedIndex = value;
                }
                int defalutIndex = bundle.getInt(TAB_KEY, this.defaultIndex);
                if (defalutIndex >= 0 && defalutIndex < tabs.size()) {
                    this.defaultIndex = defalutIndex;
                }
            }
        }

        stepIndicator = (StepIndicatorView) findViewById(getIndicatorViewId());
        // A non-zero id turns on pager mode; otherwise the indicator reports tab changes to this
        // activity through onTabChanged(int).
        if (getViewPagerId() != 0) {
            pagerAdapter = new StepIndicatorTabPageAdapter(getSupportFragmentManager(), tabs);
            pagerAdapter.setOnFragmentCreatedListener(this);
            viewPager = (CustomViewPager) findViewById(getViewPagerId());
            viewPager.setAdapter(pagerAdapter);
            viewPager.addOnPageChangeListener(this);
            viewPager.setOffscreenPageLimit(0);
            viewPager.setPageMargin(0);
            viewPager.setPageMarginDrawable(android.R.color.transparent);
        } else {
            stepIndicator.setOnTabChangeListener(this);
        }

        // In indicator-only mode viewPager is still null here, so the indicator receives null
        // instead of a pager.
        stepIndicator.setData(selectedIndex, tabs, viewPager, defaultIndex);
    }

    // ViewPager 控件id，返回0表示不使用 ViewPager
    protected int getViewPagerId() {
        return 0;
    }

    /**
     * 更新数据
     */
    protected void updateTabs(int selectedIndex, ArrayList<TabInfo> tabs, int defaultIndex) {
        this.tabs = tabs;
        this.selectedIndex = selectedIndex;
        this.defaultIndex = defaultIndex;
        // pagerAdapter is null when no ViewPager id is configured.
        if (pagerAdapter != null) {
            // The pager adapter gets the new tabs first, so the indicator and the pages use the
            // same list.
            pagerAdapter.setTabs(tabs);
        }
        stepIndicator.setData(selectedIndex, tabs, viewPager, defaultIndex);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Converts the page index to a pixel offset: width 1080, margin 0, page 1 and 200 px gives
        // 1280.
        stepIndicator.setScrollOffset((viewPager.getWidth() + viewPager.getPageMargin()) * position + positionOffsetPixels);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageSelected(int position) {
        // The indicator is moved before the hook runs, so onTabChanged sees both the indicator and
        // selectedIndex updated.
        stepIndicator.selectTab(position);
        selectedIndex = position;
        onTabChanged(selectedIndex, tabs.get(selectedIndex).getFragment());
    }

    protected TabInfo findTabById(int id) {
        if (tabs == null)
            return null;

        // Linear search; the first tab whose id matches is returned.
        int size = tabs.size();
        for (int i = 0; i < size; i++) {
            TabInfo tab = tabs.get(i);
            if (tab.getTabId() == id)
                return tab;
        }
        return null;
    }

    public void selectTab(int index) {
        if (tabs == null)
            return;

        // Only the upper bound is checked before the index is used.
        if (index >= tabs.size())
            return;

        if (viewPager != null) {
            // In pager mode, changing the page without animation reaches onPageSelected, which
            // updates the indicator and the index.
            viewPager.setCurrentItem(index, false);
        } else {
            if (stepIndicator == null)
                return;

            if (stepIndicator.getOnTabChangeListener() != null) {
                // In indicator-only mode the listener is normally this activity, set in initData.
                stepIndicator.getOnTabChangeListener().onTabChanged(index);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes this activity directly instead of using the default back handling.
        finish();
    }
}

/*
 * Same tab setup as BaseIndicatorActivity, but for a fragment built on BaseMvpFragment, with the
 * work done in initViews against the fragment's root view. The starting tab comes from TAB_EXTRA
 * in the fragment arguments, and pages are hosted through the child fragment manager. tabsLoaded
 * limits the setup to the first initViews call. selectTab here takes a tab id rather than a list
 * position.
 */
package cn.lanvelin.vientiane.basic;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import cn.lanvelin.vientiane.R;
import cn.lanvelin.vientiane.widget.indicator.IndicatorTabPageAdapter;
import cn.lanvelin.vientiane.widget.indicator.TabIndicatorView;
import cn.lanvelin.vientiane.widget.indicator.TabInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment中嵌入带fragment view view的基类。
 */
public abstract class BaseIndicatorFragment extends BaseMvpFragment implements ViewPager.OnPageChangeListener,
        IndicatorTabPageAdapter.OnFragmentCreatedListener, TabIndicatorView.OnTabChangeListener {
    public static final String TAB_EXTRA = "tab";

    // 当前选中tab
    public int currentPosition = 0;

    protected ViewPager viewPager;
    private TabIndicatorView tabIndicator;

    // tab info
    protected ArrayList<TabInfo> tabInfos = new ArrayList<TabInfo>();
    protected IndicatorTabPageAdapter pagerAdapter = null;

    /**
     * Set right after loadTabs, so initViews builds the tabs only on its first call for this
     * instance; onDestroy does not reset it.
     */
    protected boolean tabsLoaded;

    @Override
    public void onDestroy() {
        // The list is emptied but kept non-null, unlike the activity version, which also sets it
        // to null.
        if (tabInfos != null) {
            tabInfos.clear();
        }
        if (pagerAdapter != null) {
            pagerAdapter = null;
        }
        if (viewPager != null) {
            viewPager = null;
        }
        tabIndicator = null;
        super.onDestroy();
    }

    @Override
    protected void initViews(View rootView) {
        if (!tabsLoaded) {
            // 初始化参数
            loadTabs(tabInfos);
            tabsLoaded = true;
            Bundle bundle = getArguments();
            if (bundle != null) {
                // An out-of-range tab is ignored; with two tabs, a value of 2 leaves
                // currentPosition at 0.
                int tab = bundle.getInt(TAB_EXTRA, currentPosition);
                if (tab >= 0 && tab < tabInfos.size()) {
                    currentPosition = tab;
                }
            }

            // tab初始化
            tabIndicator = (TabIndicatorView) rootView.findViewById(getTabIndicatorId());
            if (getViewPagerId() != 0) { // viewpager联动
                // The child fragment manager is used because the tab pages are nested inside this
                // fragment.
                pagerAdapter = new IndicatorTabPageAdapter(getChildFragmentManager(), tabInfos);
                pagerAdapter.setOnFragmentCreatedListener(this);
                viewPager = (ViewPager) rootView.findViewById(getViewPagerId());
                viewPager.setAdapter(pagerAdapter);
                viewPager.addOnPageChangeListener(this);
                // Keeps one page on each side of the current one alive.
                viewPager.setOffscreenPageLimit(1);
                // 解决低版本android margin问题
                viewPager.setPageMargin(0);
                viewPager.setPageMarginDrawable(R.color.color_transparent);
            } else {
                tabIndicator.setOnTabChangeListener(this);
            }
            tabIndicator.setTabs(currentPosition, tabInfos, viewPager);
        }
    }

    /**
     * viewpager id
     *
     * @return
     */
    protected int getViewPagerId() {
        return 0;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Same formula as the activity: width 720, margin 0, position 2 and 100 pixels into the
        // swipe give 720 * 2 + 100 = 1540.
        tabIndicator.setScrollOffset(
                (viewPager.getWidth() + viewPager.getPageMargin()) * position
                        + positionOffsetPixels);
    }

    @Override
    public void onPageSelected(int position) {
        // 页面滑动选中
        tabIndicator.selectTabIfChanged(position);
        currentPosition = position;
        // currentPosition is set before the callback, so overrides see the new tab.
        onTabFragmentAttached(currentPosition, tabInfos.get(currentPosition).getFragment());
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onFragmentCreated(int position, Fragment fragment) {
        // do nothing
    }

    /**
     * Returns the first tab with a matching id, or null when none matches.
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
     * Looks the id up and selects its position; every tab with that id is selected in turn, so
     * with duplicate ids the last match wins, and an unknown id does nothing.
     */
    public void selectTab(int tabId) {
        int size = tabInfos.size();
        TabInfo info;
        for (int i = 0; i < size; i++) {
            info = tabInfos.get(i);
            if (info.getTabId() == tabId) {
                if (viewPager != null) {
                    viewPager.setCurrentItem(i, false);
                } else {
                    if (tabIndicator != null && tabIndicator.getOnTabChangeListener() != null) {
                        tabIndicator.getOnTabChangeListener().onTabSelected(i);
                    }
                }
            }
        }
    }

    /**
     * Tab changes arrive here in indicator-only mode; empty by default.
     */
    @Override
    public void onTabSelected(int position) {
        // 用户点击选中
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
    protected abstract void loadTabs(List<TabInfo> tabInfos);

    /**
     * 页面滑动时选中回调函数
     */
    protected void onTabFragmentAttached(int position, Fragment fragment) {

    }

}

/*
 * Builds tabs from a TabDataAdapter and rebuilds them when its data changes. A
 * TabSelectionListener can veto a selection, and an optional CustomViewPager is kept on the
 * selected page. The layout registers itself as its own selection listener only when a
 * TabSelectionListener is already set at the moment tabs are populated. So
 * setOnTabItemSelectedListener must be called before setTabAdapter for vetoes and pager sync to
 * work. lastUnselectedTab, written in onTabUnselected, is the tab a vetoed selection returns to.
 */
package cn.lanvelin.vientiane.widget;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.util.AttributeSet;
import android.view.View;

import cn.lanvelin.vientiane.basic.TabDataAdapter;

public class CommTabLayout extends TabLayout implements TabLayout.OnTabSelectedListener, TabDataAdapter.DataObserver {

    private CustomViewPager viewPager;

    private TabSelectionListener tabSelectionListener;

    private TabDataAdapter adapter;

    private Tab lastUnselectedTab;

    public CommTabLayout(Context context) {
        this(context, null);
    }

    public CommTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    /**
     * A null adapter is stored and the method returns, leaving the current tabs in place.
     */
    public void setTabAdapter(TabDataAdapter tabAdapter) {
        this.adapter = tabAdapter;
        if (this.adapter == null) {
            return;
        }
        this.adapter.setObserver(this);
        populateTabs();
    }


    public void setOnTabItemSelectedListener(TabSelectionListener selectionListener) {
        this.tabSelectionListener = selectionListener;
    }

    public void setViewPager(CustomViewPager viewPager) {
        this.viewPager = viewPager;
    }

    private void populateTabs() {
        // An empty adapter adds no tabs and skips registering the selection listener.
        if (this.adapter.getCount() == 0) {
            return;
        }
        TabDataAdapter adapter = this.adapter;
        int tabCount = adapter.getCount();
        for (int i = 0; i < tabCount; i++) {
            Tab tab = newTab();
            // The adapter builds each tab's custom view from this layout, the position and the
            // item, so the adapter alone decides how a tab looks.
            View tabView = adapter.getTabView(this, i, adapter.getItem(i));
            tab.setCustomView(tabView);
            addTab(tab);
        }
        if (tabSelectionListener != null) {
            super.addOnTabSelectedListener(this);
        }
    }

    /**
     * Only tabs that exist now get the handler, so call this again after onDataChanged rebuilds
     * the tabs. The handler goes on the parent of each custom view, tagged with its index. A null
     * listener leaves clicks doing nothing.
     */
    public void setOnItemClickListener(OnTabItemClickListener itemClickListener) {
        int tabCount = getTabCount();
        for (int i = 0; i < tabCount; i++) {
            final Tab tabAt = getTabAt(i);
            if (tabAt == null || tabAt.getCustomView() == null) {
                continue;
            }
            final View customView = (View) tabAt.getCustomView().getParent();
            customView.setTag(i);
            final int position = i;
            customView.setOnClickListener((view) -> {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(position, tabAt);
                }
            });
        }
    }


    @Override
    public void onDataChanged() {
        removeAllTabs();
        // Cleared so that a later veto cannot try to reselect a tab that was just removed.
        lastUnselectedTab = null;
        populateTabs();
    }

    @Override
    public void onTabSelected(Tab tab) {
        if (tabSelectionListener != null) {
            // If no earlier tab was recorded, as on the very first selection, the vetoed tab stays
            // selected.
            if (!tabSelectionListener.shouldSelectTab(tab)) {//不允许选择
                if (lastUnselectedTab != null) {
                    lastUnselectedTab.select();
                }
            } else {
                if (viewPager != null && viewPager.getAdapter() != null) {
                    int tabCount = viewPager.getAdapter().getCount();
                    // Example: with 4 tabs and 3 pages, selecting tab 3 leaves the pager where it
                    // is. Paging is not smooth-scrolled.
                    if (tab.getPosition() < tabCount) {
                        viewPager.setCurrentItem(tab.getPosition(), false);
                    }
                }
            }
        }
    }

    @Override
    public void onTabUnselected(Tab tab) {
        lastUnselectedTab = tab;
        if (tabSelectionListener != null) {
            tabSelectionListener.onTabUnselectedCallback(tab);
        }
    }

    @Override
    public void onTabReselected(Tab tab) {
        if (tabSelectionListener != null) {
            tabSelectionListener.onTabReselectedCallback(tab);
        }
    }

    public interface TabSelectionListener {

        boolean shouldSelectTab(Tab tab);

        void onTabUnselectedCallback(Tab tab);

        void onTabReselectedCallback(Tab tab);

    }

    public interface OnTabItemClickListener {
        void onItemClick(int position, TabLayout.Tab tabAt);
    }
}

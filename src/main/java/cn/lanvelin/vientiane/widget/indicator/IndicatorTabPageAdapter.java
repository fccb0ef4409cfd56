/*
 * Supplies a ViewPager with one fragment per tab through a FragmentPagerAdapter. The tab list is
 * copied into a sparse array keyed by index 0 to n-1. getItem asks the tab at that index to build
 * its fragment and reports it to an optional listener, and instantiateItem hands each fragment,
 * new or reused, back to its tab. Since every page reports POSITION_NONE, setTabs followed by
 * notifyDataSetChanged makes the pager rebuild all its pages.
 */
package cn.lanvelin.vientiane.widget.indicator;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.SparseArray;
import android.view.ViewGroup;

import cn.lanvelin.vientiane.util.CollectionUtils;

import java.util.ArrayList;

/**
 * 带有指示器的ViewPager的FragmentPagerAdapter适配器
 */
public class IndicatorTabPageAdapter extends FragmentPagerAdapter {

    /**
     * Keyed by page position and refilled in full by the constructor and setTabs.
     */
    private SparseArray<TabInfo> tabs = new SparseArray<>();

    public interface OnFragmentCreatedListener {
        void onFragmentCreated(int index, Fragment fragment);
    }

    public IndicatorTabPageAdapter(FragmentManager fm, ArrayList<? extends TabInfo> tabs) {
        super(fm);
        this.tabs.clear();
        if (!CollectionUtils.isCollectionEmpty(tabs)) {
            for (int i = 0; i < tabs.size(); i++) {
                this.tabs.put(i, tabs.get(i));
            }
        }
    }

    private OnFragmentCreatedListener listener;

    public void setOnFragmentCreatedListener(OnFragmentCreatedListener listener) {
        this.listener = listener;
    }

    public void setTabs(ArrayList<? extends TabInfo> tabs) {
        this.tabs.clear();
        if (!CollectionUtils.isCollectionEmpty(tabs)) {
            for (int i = 0; i < tabs.size(); i++) {
                this.tabs.put(i, tabs.get(i));
            }
        }
        this.notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {

        // An empty list, or a position with no tab, yields null rather than a fragment.
        if (tabs.size() > 0) {
            TabInfo tab = tabs.get(position);
            if (tab == null) {
                return null;
            }
            Fragment fragment = tab.createFragment(position);
            if (listener != null) {
                listener.onFragmentCreated(position, fragment);
            }
            return fragment;
        }
        return null;
    }

    @Override
    public int getCount() {
        return tabs.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        TabInfo tab = tabs.get(position);
        // The superclass reuses a fragment the FragmentManager already holds for this position and
        // calls getItem only when there is none, so the tab is pointed here at whichever instance
        // is shown.
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        tab.setFragment(fragment);
        return fragment;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }
}

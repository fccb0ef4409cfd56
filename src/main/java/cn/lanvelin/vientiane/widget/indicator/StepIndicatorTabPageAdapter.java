/*
 * Supplies a ViewPager with one fragment per step through a FragmentStatePagerAdapter, so pages
 * that leave the pager are destroyed and only their saved state is kept. Tabs sit in a sparse
 * array keyed by index. getItem builds a fragment from the tab and reports it to an optional
 * listener, and instantiateItem stores the shown fragment on its tab. After a data change, a
 * countdown makes the next getItemPosition calls report POSITION_NONE so the pager recreates its
 * pages, then defers to the default answer.
 */
package cn.lanvelin.vientiane.widget.indicator;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.SparseArray;
import android.view.ViewGroup;

import cn.lanvelin.vientiane.util.CollectionUtils;

import java.util.ArrayList;

/**
 * 步骤条的ViewPager的FragmentStatePagerAdapter适配器
 */
public class StepIndicatorTabPageAdapter extends FragmentStatePagerAdapter {

    private SparseArray<TabInfo> tabs = new SparseArray<>();

    public interface OnFragmentCreatedListener {
        void onFragmentCreated(int index, Fragment fragment);
    }

    public StepIndicatorTabPageAdapter(FragmentManager fm, ArrayList<? extends TabInfo> tabs) {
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
    public void notifyDataSetChanged() {
        // Set before calling super, because the superclass notification makes the ViewPager call
        // getItemPosition for each live page; with 3 tabs the first 3 answers are POSITION_NONE.
        refreshCount = getCount();
        super.notifyDataSetChanged();
    }

    // number of pages still to be recreated after a data change
    private int refreshCount = 0;

    @Override
    public int getItemPosition(@NonNull Object object) {
        if (refreshCount > 0) {
            refreshCount--;
            return POSITION_NONE;
        }
        // Once the countdown is spent, the inherited answer is POSITION_UNCHANGED, which leaves
        // pages in place.
        return super.getItemPosition(object);
    }

    @Override
    public int getCount() {
        return tabs.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        TabInfo tab = tabs.get(position);
        // The tab records the fragment whether the superclass built it through getItem or returned
        // one it already held.
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        tab.setFragment(fragment);
        return fragment;
    }
}

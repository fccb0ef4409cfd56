/*
 * Drives a pager of shipping-list fragments, one page per entry in the title list passed in. Each
 * page is a new DeliverShippingListFragment told its index through a "position" argument. The
 * title list sets both the page count and the tab labels. Pages are not matched up again after a
 * data change and no state is saved, so pages are rebuilt rather than restored.
 */
package cn.lanvelin.vientiane.modular.deliver.adapter;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import cn.lanvelin.vientiane.modular.deliver.fragment.DeliverShippingListFragment;
import cn.lanvelin.vientiane.util.CollectionUtils;

import java.util.ArrayList;

/**
 * 发货管理 顶部导航栏adapter
 */

public class DeliverShippingPagerAdapter extends FragmentStatePagerAdapter {


    private ArrayList<String> titles = new ArrayList<>();

    public DeliverShippingPagerAdapter(FragmentManager fm, ArrayList<String> entries) {
        super(fm);
        // The caller's list is stored, not copied, and may be null, which getCount treats as zero
        // pages.
        this.titles = entries;
    }

    @Override
    public Fragment getItem(int position) {

        Bundle bundle = new Bundle();
        // The page index is the only data the fragment receives, under the "position" key.
        bundle.putInt("position", position);
        DeliverShippingListFragment fragment = new DeliverShippingListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getCount() {
        return titles == null ? 0 : titles.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {

        // Returns an empty label when CollectionUtils reports the list empty or the index is past
        // the end, e.g. position 3 with three titles.
        if (CollectionUtils.isCollectionEmpty(titles) || position >= titles.size()) {
            return "";
        }
        return titles.get(position);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE makes the pager drop and recreate every page on notifyDataSetChanged, so a
        // changed title list takes effect.
        return POSITION_NONE;
    }

    @Override
    public Parcelable saveState() {
        // With null returned, no fragment states are saved, so restored pages start again from
        // their arguments.
        return null;
    }
}

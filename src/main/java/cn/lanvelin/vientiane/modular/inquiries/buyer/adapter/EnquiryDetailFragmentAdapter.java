/*
 * Feeds the enquiry detail tabs from a TabContract.Presenter, which supplies the fragment manager,
 * the tab titles and one fragment per title. The titles are read once in the constructor, so the
 * tab count and labels stay fixed for this adapter's life even if the presenter later returns
 * other titles.
 */
package cn.lanvelin.vientiane.modular.inquiries.buyer.adapter;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;

import cn.lanvelin.vientiane.modular.inquiries.buyer.contract.TabContract;

public class EnquiryDetailFragmentAdapter extends FragmentPagerAdapter {
    private String[] titles;
    private TabContract.Presenter provider;

    public EnquiryDetailFragmentAdapter(TabContract.Presenter provider) {
        super(provider.getFragmentManager());
        // Snapshot of the titles; getCount, getItem and getPageTitle all index this same array, so
        // they always agree.
        this.titles = provider.getTabTitles();
        this.provider = provider;
    }

    @Override
    public Fragment getItem(int position) {
        // The presenter builds the page from its title rather than its index. FragmentPagerAdapter
        // calls this only when no fragment exists yet for that position.
        return provider.createFragment(titles[position]);
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}

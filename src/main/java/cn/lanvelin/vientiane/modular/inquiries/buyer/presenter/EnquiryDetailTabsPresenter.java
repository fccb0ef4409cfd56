/*
 * Supplies the tab titles of an enquiry detail screen and builds the fragment for each tab. Titles
 * come from a string-array resource that is read once and cached. createFragment maps the first
 * title to the need-info page, the second to the joined-supplier page and any other title to the
 * history-deal page. The ids and flags passed to each fragment are read from the view.
 */
package cn.lanvelin.vientiane.modular.inquiries.buyer.presenter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;

import cn.lanvelin.vientiane.R;
import cn.lanvelin.vientiane.basic.BasePresenter;
import cn.lanvelin.vientiane.modular.inquiries.buyer.contract.TabContract;
import cn.lanvelin.vientiane.modular.inquiries.buyer.fragment.BuyerHistoryDealFragment;
import cn.lanvelin.vientiane.modular.inquiries.buyer.fragment.BuyerJoinedSupplierFragment;
import cn.lanvelin.vientiane.modular.inquiries.buyer.fragment.EnquiryNeedInfoFragment;

/**
 * 询价 明细，TabLayout 主控
 */
public class EnquiryDetailTabsPresenter  extends BasePresenter<TabContract.View2>
        implements TabContract.Presenter{
    /**
     * Tab 标签 数组
     */
    private String[] tabTags;

    public EnquiryDetailTabsPresenter(TabContract.View2 view) {
        super(view);
    }

    @Override
    public FragmentManager getFragmentManager() {
        return view.getSupportFragmentManager();
    }

    @Override
    public String[] getTabTitles() {
        // Loaded lazily on the first call and reused after that; the resource must hold at least
        // two titles, since createFragment reads indexes 0 and 1.
        if(tabTags == null){
            tabTags = view.getContext2().getResources()
                    .getStringArray(R.array.enquiry_detail_fragment_tag);
        }
        return tabTags;
    }

    @Override
    public Fragment createFragment(String tabTitle) {
        Fragment fragment;
        if(TextUtils.equals(tabTitle, getTabTitles()[0])){
            fragment = EnquiryNeedInfoFragment.newInstance(view.getBuyerId());
        }else if(TextUtils.equals(tabTitle, getTabTitles()[1])){
            fragment = BuyerJoinedSupplierFragment.newInstance(view.getBuyerId(), view.getPageType(),
                    view.getSellerId(), view.isEditable());
        }else {
            // Any title that matches neither of the first two, null included, falls through to the
            // history page.
            fragment =BuyerHistoryDealFragment.newInstance(view.getBuyerId(),view.getSellerId());
        }
        return fragment;
    }
}

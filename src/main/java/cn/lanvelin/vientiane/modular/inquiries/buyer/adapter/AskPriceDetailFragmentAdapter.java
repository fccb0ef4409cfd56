/*
 * Supplies the two pages of a price detail pager: need information and joined suppliers in enquiry
 * mode, or quote detail and history deals otherwise. Fragments are created once per page title and
 * cached. Each getItem call gives the cached fragment a fresh argument bundle built from the
 * values last passed to setEnquiryArgs and setPriceArgs, so those setters must run before the
 * pager asks for pages. The quote detail page gets this adapter as its empty-history listener, and
 * onEmptyHistory passes that event on to the registered DataListener.
 */
package cn.lanvelin.vientiane.modular.inquiries.buyer.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import cn.lanvelin.vientiane.constant.ParamKeys;
import cn.lanvelin.vientiane.basic.BaseMvpFragment;
import cn.lanvelin.vientiane.modular.inquiries.buyer.fragment.BuyerHistoryDealFragment;
import cn.lanvelin.vientiane.modular.inquiries.buyer.fragment.BuyerJoinedSupplierFragment;
import cn.lanvelin.vientiane.modular.inquiries.buyer.fragment.BuyerQuotePriceDetailFragment;
import cn.lanvelin.vientiane.modular.inquiries.buyer.fragment.EnquiryNeedInfoFragment;

import java.util.HashMap;

public class AskPriceDetailFragmentAdapter extends FragmentPagerAdapter implements BuyerQuotePriceDetailFragment.EmptyHistoryListener {
    private String[] pageTitles;
    private Context context;
    private final boolean isEnquiryMode;
    private String enquiryId; // 需求单ID
    private String quotePriceId; // 报价单ID
    private String projectId; // BuyerId
    private String priceSn; // 报价编号
    private String sellerId; // 供货商ID
    private boolean isBuyer;

    /**
     * Must equal the length of pageTitles, because getItem and getPageTitle index that array by
     * position.
     */
    public static final int PAGE_COUNT = 2;


    public AskPriceDetailFragmentAdapter(FragmentManager fm, Context context, boolean isEnquiryMode) {
        super(fm);
        this.context = context;
        this.isEnquiryMode = isEnquiryMode;

        String firstTitle;
        String secondTitle;
        if (this.isEnquiryMode) {
            firstTitle = "需求信息";
            secondTitle = "参与供应商";
        } else {
            firstTitle = "报价明细";
            secondTitle = "历史成交";
        }

        pageTitles = new String[]{firstTitle, secondTitle};

        fragmentCache = new HashMap<>();
    }

    @Override
    public int getCount() {
        return PAGE_COUNT;
    }

    @Override
    public Fragment getItem(int position) {

        // The title is the cache key, so the mode chosen in the constructor decides which two
        // fragment types ever get created.
        String pageTitle = pageTitles[position];
        BaseMvpFragment fragment = fragmentCache.get(pageTitle);

        // 第一次
        if (fragment == null) {
            fragment = createFragment(position, pageTitle);
        }

        if (fragment != null) {
            //保持当前fragment 创建同时加入参数
            Bundle bundle = new Bundle();
            // Keys pair with fields exactly as written here: priceSn goes under SELLER_ID,
            // projectId under BUYER_ID, sellerId under PRICE_STATUS and isBuyer under
            // IS_CONDITION, so code that reads these arguments must use the same pairing.
            bundle.putString(ParamKeys.ENQUIRY_ID, enquiryId);
            bundle.putString("priceId", quotePriceId);
            bundle.putString(ParamKeys.SELLER_ID, priceSn);
            bundle.putString(ParamKeys.BUYER_ID, projectId);
            bundle.putString(ParamKeys.PRICE_STATUS, sellerId);
            bundle.putBoolean(ParamKeys.IS_CONDITION, isBuyer);

            fragment.setArguments(bundle);
        }

        return fragment;
    }

    public BaseMvpFragment createFragment(int position, String pageTitle) {
        BaseMvpFragment fragment;
        // Titles are set only in the constructor, from these four strings, so a case always
        // matches; the default would cache null, and getItem would then skip the arguments.
        switch (pageTitle) {
            case "参与供应商":
                fragment = new BuyerJoinedSupplierFragment();
                break;
            case "需求信息":
                fragment = new EnquiryNeedInfoFragment();
                break;
            case "报价明细":
                // Passes this adapter in, which is how onEmptyHistory below gets called.
                fragment = BuyerQuotePriceDetailFragment.newInstance(this);
                break;
            case "历史成交":
                fragment = new BuyerHistoryDealFragment();
                break;
            default:
                fragment = null;
                break;
        }
        fragmentCache.put(pageTitle, fragment);
        return fragmentCache.get(pageTitle);
    }

    private final HashMap<String, BaseMvpFragment> fragmentCache; // fragment缓存

    @Override
    public CharSequence getPageTitle(int position) {
        return pageTitles[position];
    }

    public void setEnquiryArgs(String enquiryId, String projectId) {
        this.enquiryId = enquiryId;
        this.projectId = projectId;
    }

    public void setPriceArgs(String quotePriceId, String priceSn, String sellerId, boolean isBuyer) {
        this.quotePriceId = quotePriceId;
        this.priceSn = priceSn;
        this.sellerId = sellerId;
        this.isBuyer = isBuyer;
    }

    public DataListener dataListener;

    public void setDataListener(DataListener dataListener) {
        this.dataListener = dataListener;
    }

    /**
     * Does nothing until setDataListener has been called.
     */
    @Override
    public void onEmptyHistory() {
        if (dataListener != null) {
            dataListener.onDataChanged();
        }
    }

    public interface DataListener {
        void onDataChanged();
    }
}

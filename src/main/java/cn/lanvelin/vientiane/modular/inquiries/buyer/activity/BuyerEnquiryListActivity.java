/*
 * Hosts the buyer enquiry list in a single fragment and connects it to the filter screen. The
 * title's right icon opens BuyerEnquiryFilterActivity with the last filter bundle, so the previous
 * choices are shown again. A RESULT_OK answer is stored and passed on to the fragment through
 * FilterChangeCallback. showFragment requires the hosted fragment to implement that callback and
 * throws otherwise.
 */
package cn.lanvelin.vientiane.modular.inquiries.buyer.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;

import cn.lanvelin.vientiane.R;
import cn.lanvelin.vientiane.basic.BaseMvpActivity;
import cn.lanvelin.vientiane.basic.Presenter;
import cn.lanvelin.vientiane.modular.inquiries.buyer.fragment.BuyerEnquiryListFragment;

/**
 * 描述：买家询价单列表
 */

public class BuyerEnquiryListActivity extends BaseMvpActivity {

    /***
     * 询价单Fragment
     */
    private static final String FRAGMENT_TAG_ASK_PRICE = "ask_price";
    /**
     * Request code for the filter screen; only a RESULT_OK answer with this code is handled.
     */
    private static final int REQUEST_CODE_FILTER = 17;
    private FragmentManager fragmentManager;

    private BuyerEnquiryListActivity.FilterChangeCallback filterChangeCallback;
    /**
     * The last filter bundle returned, null until the first filter is confirmed; it is sent back
     * to the filter screen on each open.
     */
    private Bundle filterBundle;


    @Override
    protected void initData() {
        setMainTitle("询比价");
        setTitleLeftImageRes(R.mipmap.btn_back_white);
        setTitleRightImageRes(R.mipmap.btn_screen);
        showFragment(FRAGMENT_TAG_ASK_PRICE);
    }

    @Override
    protected void onTitleRightClick(View v) {
        startActivityForResultWithBundle(this, BuyerEnquiryFilterActivity.class, REQUEST_CODE_FILTER, filterBundle);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQUEST_CODE_FILTER:
                // The bundle is stored and forwarded only while a callback exists; showFragment
                // sets the callback during initData.
                if (filterChangeCallback != null) {
                    filterBundle = data.getBundleExtra(BuyerEnquiryFilterActivity.ACTIVITY_BUNDLE);
                    filterChangeCallback.onFilterChanged(filterBundle);
                }
                break;
        }
    }

    /**
     * fragmentManager切换
     */
    private void showFragment(String tag) {
        // Adds the fragment under its tag the first time; later calls show the tagged fragment and
        // hide every other one the manager holds. In both cases it registers the fragment as the
        // filter callback before committing, and a fragment without FilterChangeCallback raises a
        // RuntimeException.
        if (fragmentManager == null) {
            fragmentManager = getSupportFragmentManager();
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Fragment fragment = fragmentManager.findFragmentByTag(tag);
        if (fragment == null) {
            fragment = createFragment(tag);
            transaction.add(R.id.ask_price_for_fragment, fragment, tag);
        } else {
            for (Fragment f : fragmentManager.getFragments()) {
                if (fragment == f) {
                    transaction.show(f);
                } else {
                    transaction.hide(f);
                }
            }
        }
        if (fragment instanceof FilterChangeCallback) {
            this.filterChangeCallback = (BuyerEnquiryListActivity.FilterChangeCallback) fragment;
        } else {
            throw new RuntimeException(fragment.toString() + " must implement FilterChangeCallback");
        }

        transaction.commit();
    }


    /**
     * 创建Fragment
     */
    private Fragment createFragment(String fragmentTag) {
        Fragment fragment = null;
        // Only the "ask_price" tag creates a fragment; any other tag yields null.
        if (TextUtils.equals(fragmentTag, FRAGMENT_TAG_ASK_PRICE)) {
            fragment = BuyerEnquiryListFragment.newInstance();
        }

        return fragment;
    }

    @Override
    protected Presenter createPresenter() {
        // No presenter is used on this screen.
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_buyer_enquiry_list;
    }


    /**
     * Implemented by the hosted list fragment; it receives the bundle built by
     * BuyerEnquiryFilterActivity.confirmFilter.
     */
    public interface FilterChangeCallback {

        void onFilterChanged(Bundle params);

    }


}

/*
 * Hosts two tabs, each showing an InquiriesSupplierListFragment, and gives each fragment fromType
 * equal to its tab position plus one. The title's right button opens the filter screen for the
 * current tab and sends along that tab's stored filter and fromType. A RESULT_OK from the filter
 * screen is handed back to the same tab's fragment, with null meaning the filter was reset.
 */
package cn.lanvelin.vientiane.modular.inquiries.supplier.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import cn.lanvelin.vientiane.R;
import cn.lanvelin.vientiane.basic.BaseIndicatorActivity;
import cn.lanvelin.vientiane.basic.Presenter;
import cn.lanvelin.vientiane.modular.inquiries.supplier.contract.AskAndCompareContract;
import cn.lanvelin.vientiane.modular.inquiries.supplier.fragment.InquiriesSupplierListFragment;
import cn.lanvelin.vientiane.widget.indicator.TabInfo;

import java.util.ArrayList;

/**
 * 询比价
 */
public class InquiriesSupplierListActivity extends BaseIndicatorActivity<Presenter> {

    /**
     * Must differ from the filter screen's own channel request code, since both are checked in
     * onActivityResult.
     */
    private static final int REQUEST_FILTER = 0x112;

    @Override
    protected Presenter createPresenter() {
        return createListPresenter();
    }

    /**
     * Hook for subclasses; as shown, createPresenter yields null.
     */
    protected AskAndCompareContract.Presenter createListPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_supplier_ask_and_compare;
    }

    @Override
    protected int getViewPagerId() {
        return R.id.viewpager;
    }

    @Override
    protected void initData() {
        super.initData();
        setMainTitle("\u8be2\u6bd4\u4ef7");
        setTitleLeftImageRes(R.mipmap.btn_back_white);
        setTitleRightImageRes(R.mipmap.btn_screen);
    }

    @Override
    protected int getTabIndicatorId() {
        return R.id.indicator;
    }

    @Override
    protected void loadTabs(ArrayList<TabInfo> tabs) {
        // Both tabs use the same fragment class and are told apart only by the fromType set in
        // onFragmentCreated.
        tabs.add(new TabInfo(11, "\u8fdb\u884c\u4e2d", InquiriesSupplierListFragment.class));
        tabs.add(new TabInfo(12, "\u6211\u7684\u8be2\u6bd4\u4ef7", InquiriesSupplierListFragment.class));
    }

    @Override
    public void onFragmentCreated(int position, Fragment fragment) {
        Bundle bundle = new Bundle();
        // The first tab gets fromType 1, the value for which the filter screen hides its status
        // section.
        bundle.putInt("fromType", position + 1);
        fragment.setArguments(bundle);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    /** The filter button: the filter screen for the shown tab, opened with that tab's last filter. */
    @Override
    protected void onTitleRightClick(View view) {
        // The cast holds because loadTabs registers only this fragment class; getFragment may
        // still be null.
        InquiriesSupplierListFragment page = (InquiriesSupplierListFragment) tabInfos.get(currentPosition).getFragment();
        // A copy is made so that putting fromType does not write into the fragment's stored
        // filter.
        Bundle bundle = page == null || page.getFilter() == null ? new Bundle() : new Bundle(page.getFilter());
        // Overwrites any fromType kept in the stored filter with the current tab's value.
        bundle.putInt("fromType", currentPosition + 1);
        startActivityForResultWithBundle(this, InquiriesSupplierFilterActivity.class, REQUEST_FILTER, bundle);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result goes to the tab shown now. A reset returns no intent, so applyFilter gets
        // null; a search passes all returned extras, including those carried over from the launch
        // intent.
        if (requestCode == REQUEST_FILTER && resultCode == RESULT_OK) {
            // no data: the filter was reset
            ((InquiriesSupplierListFragment) tabInfos.get(currentPosition).getFragment()).applyFilter(data == null ? null : data.getExtras());
        }
    }
}

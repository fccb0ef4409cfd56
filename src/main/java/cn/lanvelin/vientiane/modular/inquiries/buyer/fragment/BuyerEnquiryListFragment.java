/*
 * Shows the buyer's enquiries in a paged, pull-to-refresh list and opens an enquiry's details on
 * tap. The first lazy load, pull-to-refresh and a filter change each ask the presenter for page 1,
 * while load-more asks for the page after pageNum. Each reply arrives in showEnquiry, which
 * replaces or appends rows, or in showEnquiryMessage on failure. The filter bundle from the
 * activity is kept in queryParams and reused by every later request. A help dialog appears until
 * the user chooses to hide it.
 */
package cn.lanvelin.vientiane.modular.inquiries.buyer.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.lanvelin.vientiane.R;
import cn.lanvelin.vientiane.basic.BaseMvpFragment;
import cn.lanvelin.vientiane.constant.ParamKeys;
import cn.lanvelin.vientiane.modular.inquiries.buyer.activity.BuyerEnquiryListActivity;
import cn.lanvelin.vientiane.modular.inquiries.buyer.activity.EnquiryDetailsActivity;
import cn.lanvelin.vientiane.modular.inquiries.buyer.adapter.BuyerEnquiryListAdapter;
import cn.lanvelin.vientiane.modular.inquiries.buyer.contract.BuyerEnquiryContract;
import cn.lanvelin.vientiane.modular.inquiries.buyer.entity.BuyerEnquiryEntity;
import cn.lanvelin.vientiane.modular.inquiries.buyer.menu.BuyerEnquiryDialog;
import cn.lanvelin.vientiane.modular.inquiries.buyer.presenter.EnquiryListPresenter;
import cn.lanvelin.vientiane.util.PreferenceCache;
import cn.lanvelin.vientiane.util.ToastUtil;
import cn.lanvelin.vientiane.widget.AutoSwipeRefreshLayout;
import cn.lanvelin.vientiane.widget.ExceptionPromptLayout;
import cn.lanvelin.vientiane.widget.recyclerViewAdapter.BaseRecyclerViewAdapter;

/**
 * 买家询价单列表
 */
public class BuyerEnquiryListFragment extends BaseMvpFragment implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener
        , BuyerEnquiryContract.View2, BuyerEnquiryListActivity.FilterChangeCallback, BaseRecyclerViewAdapter.OnItemClickListener,
        BaseRecyclerViewAdapter.OnLoadMoreListener {

    /**
     * Rows requested per page, shared by every request from this screen.
     */
    private static int pageSize = 10;
    /**
     * Preference key for the dialog's hide choice; initViews and the dialog listener must use the
     * same key.
     */
    private static String dialogHideKey = "buyer_enquiry_list_dialog_hide";
    private AutoSwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private BuyerEnquiryListAdapter adapter;
    private View publishButton;
    /**
     * Page number from the last successful reply, not from the request. It stays 0 until the first
     * reply, so an early load-more asks for page 1.
     */
    private int pageNum;
    private BuyerEnquiryDialog enquiryDialog;
    /**
     * Null until onFilterChanged sets it, so requests sent before then pass a null bundle.
     */
    private Bundle queryParams;

    public static BuyerEnquiryListFragment newInstance() {
        return new BuyerEnquiryListFragment();
    }

    @Override
    protected EnquiryListPresenter createPresenter() {
        return new EnquiryListPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_buyer_enquiry_list;
    }

    @Override
    protected void initViews(View v) {
        refreshLayout = (AutoSwipeRefreshLayout) findView(R.id.buyer_refresh_layout);
        recyclerView = (RecyclerView) findView(R.id.buyer_recycler_view);
        publishButton = findView(R.id.buyer_enquiry_publish);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext2()));
        adapter = new BuyerEnquiryListAdapter();
        recyclerView.setAdapter(adapter);
        // This runs each time the view is created, so the dialog returns every time until the user
        // saves the hide choice.
        if (!PreferenceCache.getBoolean(dialogHideKey)) {
            showEnquiryDialog();
        }
    }

    private void showEnquiryDialog() {
        // The dialog is built once per fragment and reused. Its listener saves the checkbox state
        // before dismissing, so unchecking it later makes the dialog show again next time.
        if (enquiryDialog == null) {
            enquiryDialog = new BuyerEnquiryDialog(getContext2());
            enquiryDialog.setListener(d -> {
                PreferenceCache.putBoolean(dialogHideKey, d.isHideAfterChecked());
                d.dismiss();
            });
        }
        enquiryDialog.show();
    }

    @Override
    protected void initListeners(View v) {
        refreshLayout.setOnRefreshListener(this);
        adapter.setOnLoadMoreListener(this, recyclerView);
        adapter.setOnItemClickListener(this);
        publishButton.setOnClickListener(this);
    }

    @Override
    protected void lazyLoad() {
        ((BuyerEnquiryContract.Presenter) presenter).onActivityResult(1, pageSize, queryParams);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.buyer_enquiry_publish:
                ((BuyerEnquiryContract.Presenter) presenter).loadData();
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(BaseRecyclerViewAdapter adapter, View view, int position) {
        BuyerEnquiryEntity.BuyerEnquiry buyerEnquiry = (BuyerEnquiryEntity.BuyerEnquiry) this.adapter.getItem(position);
        if (null == buyerEnquiry) {
            return;
        }
        // Confirmation is blocked only for deal condition 1 with fewer than 3 seller prices.
        // Condition 1 with 2 prices gives false, with 3 gives true, and any other condition gives
        // true.
        boolean canConfirm = true;
        if (buyerEnquiry.getDealCondition() == 1 && buyerEnquiry.getSellerPriceTotal() < 3) {
            canConfirm = false;
        }
        Bundle bundle = new Bundle();
        bundle.putLong(ParamKeys.ENQUIRY_ID, buyerEnquiry.getEcId());
        bundle.putLong(ParamKeys.BUYER_ID, buyerEnquiry.getBuyerMemberId());
        bundle.putInt(ParamKeys.EC_STATUS, buyerEnquiry.getEcStatus());
        bundle.putBoolean("can_confirm", canConfirm);
        startActivityWithBundle(EnquiryDetailsActivity.class, bundle);
    }

    @Override
    public void onRefresh() {
        ((BuyerEnquiryContract.Presenter) presenter).onActivityResult(1, pageSize, queryParams);
    }

    @Override
    public void onLoadMoreRequested() {
        ((BuyerEnquiryContract.Presenter) presenter).onActivityResult(pageNum + 1, pageSize, queryParams);
    }

    @Override
    public void onFilterChanged(Bundle params) {
        queryParams = params;
        ((BuyerEnquiryContract.Presenter) presenter).onActivityResult(1, pageSize, params);
    }

    @Override
    public void showEnquiry(BuyerEnquiryEntity entity) {
        // pageNum comes from the reply, so the next load-more continues from the page the server
        // actually returned.
        pageNum = entity.getPageNum();
        refreshLayout.setRefreshing(false);
        // A first page replaces all rows, which clears old results after a refresh or filter
        // change; later pages append.
        if (entity.isFirstPage()) {
            adapter.setNewData(entity.getResultData());
        } else {
            adapter.addData(entity.getResultData());
        }
        // The last page stops further load-more requests; otherwise the adapter is re-armed for
        // the next page.
        if (entity.isLastPage()) {
            adapter.loadMoreEnd();
        } else {
            adapter.loadMoreComplete();
        }
        // As in the order lists, the no-data prompt shows once an answer has no enquiries.
        if (adapter.getEmptyView() == null) {
            ExceptionPromptLayout empty = new ExceptionPromptLayout(getContext2());
            empty.showNoData();
            adapter.setEmptyView(empty);
        }
    }

    @Override
    public void showEnquiryMessage(String msg) {
        // Stops the refresh spinner and tells the adapter the load-more failed, so neither stays
        // stuck after a failed request.
        refreshLayout.setRefreshing(false);
        adapter.loadMoreFail();
        ToastUtil.showToast(msg);
    }

    @Override
    public FragmentManager getPageFragmentManager() {
        return getFragmentManager();
    }
}

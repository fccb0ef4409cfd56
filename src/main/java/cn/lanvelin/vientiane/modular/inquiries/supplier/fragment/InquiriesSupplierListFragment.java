/*
 * Shows the supplier's paged enquiry list and drives loading through the presenter. Every request
 * goes through load. lazyLoad, pull-to-refresh and reload ask for the first page, and load-more
 * asks for the next one. Each request is unfiltered or uses the filter last passed to applyFilter.
 * The presenter answers through the View callbacks: showAskAndCompare replaces the data,
 * appendAskAndCompare adds a page, and showNoData or dismissLoading stop the spinners. Tapping a
 * row opens the quotation detail for that row.
 */
package cn.lanvelin.vientiane.modular.inquiries.supplier.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.lanvelin.vientiane.R;
import cn.lanvelin.vientiane.basic.BaseMvpFragment;
import cn.lanvelin.vientiane.modular.inquiries.supplier.activity.InquiriesQuotationsDetailActivity;
import cn.lanvelin.vientiane.modular.inquiries.supplier.adapter.InquiriesSupplierListAdapter;
import cn.lanvelin.vientiane.modular.inquiries.supplier.contract.AskAndCompareContract;
import cn.lanvelin.vientiane.modular.inquiries.supplier.entity.AskAndCompareEntity;
import cn.lanvelin.vientiane.modular.inquiries.supplier.presenter.InquiryListPresenter;
import cn.lanvelin.vientiane.widget.AutoSwipeRefreshLayout;
import cn.lanvelin.vientiane.widget.recyclerViewAdapter.BaseRecyclerViewAdapter;

import java.util.List;

/**
 * 询比价列表（供应商）：fromType 1 进行中，2 我的询比价；条目打开询比价详情
 */
public class InquiriesSupplierListFragment extends BaseMvpFragment<AskAndCompareContract.Presenter>
        implements AskAndCompareContract.View, SwipeRefreshLayout.OnRefreshListener,
        BaseRecyclerViewAdapter.OnLoadMoreListener, BaseRecyclerViewAdapter.OnItemClickListener {

    private AutoSwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private InquiriesSupplierListAdapter adapter;
    /**
     * Read from the arguments in initViews and passed both to the adapter and to every presenter
     * call.
     */
    private int fromType;
    /**
     * Stays null until applyFilter sets it, and while null load uses the unfiltered presenter
     * call.
     */
    private Bundle filter;

    @Override
    protected AskAndCompareContract.Presenter createPresenter() {
        return new InquiryListPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_inquiries_supplier_list;
    }

    @Override
    protected void initViews(View view) {
        Bundle bundle = getArguments();
        // With no arguments the list defaults to 1. Arguments without a fromType key give 0, as
        // Bundle.getInt returns for a missing key.
        fromType = bundle != null ? bundle.getInt("fromType") : 1;
        refreshLayout = findView(R.id.swipe_refresh_layout);
        recyclerView = findView(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new InquiriesSupplierListAdapter(fromType);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initListeners(View view) {
        // Uses refreshLayout, adapter and recyclerView created in initViews, so initViews must
        // have run first.
        refreshLayout.setOnRefreshListener(this);
        adapter.setOnLoadMoreListener(this, recyclerView);
        adapter.setOnItemClickListener(this);
    }

    @Override
    protected void lazyLoad() {
        load(true);
    }

    /** Loads the first or the next page, narrowed by the filter when one is set. */
    private void load(boolean firstPage) {
        if (filter == null) {
            presenter.setAskAndCompareState(firstPage, fromType);
        } else {
            // A missing filter key comes through as null; every value is passed on as it is in the
            // bundle.
            presenter.saveAskAndCompare(firstPage, fromType, filter.getString("buyerName"), filter.getString("materialKey"),
                    filter.getString("flowNumber"), filter.getString("channelId"), filter.getString("releaseTimeEnd"),
                    filter.getString("releaseTimeStart"), filter.getString("projectName"), filter.getStringArrayList("categoryGCId"));
        }
    }

    /** The filter confirmed on InquiriesSupplierFilterActivity (null: none); reloads the list with it. */
    public void applyFilter(Bundle filter) {
        this.filter = filter;
        if (filter != null) {
            // This removes the key from the caller's own bundle, so the bundle that getFilter
            // returns no longer has it.
            filter.remove("ACTIVITY_BUNDLE");
        }
        load(true);
    }

    public Bundle getFilter() {
        return filter;
    }

    @Override
    public void onRefresh() {
        lazyLoad();
    }

    @Override
    public void onLoadMoreRequested() {
        load(false);
    }

    @Override
    public void onReload() {
        lazyLoad();
    }

    @Override
    public void showAskAndCompare(List<AskAndCompareEntity> result) {
        refreshLayout.setRefreshing(false);
        adapter.setNewData(result);
        setDataLoaded(true);
    }

    @Override
    public void appendAskAndCompare(List<AskAndCompareEntity> result) {
        adapter.addData(result);
    }

    @Override
    public void showNoData() {
        refreshLayout.setRefreshing(false);
        adapter.loadMoreEnd();
    }

    @Override
    public void dismissLoading() {
        refreshLayout.setRefreshing(false);
        adapter.loadMoreComplete();
    }

    @Override
    public void onItemClick(BaseRecyclerViewAdapter adapter, View view, int position) {
        // The adapter parameter shadows the field, so this.adapter is named explicitly. A null
        // item opens nothing.
        AskAndCompareEntity item = this.adapter.getItem(position);
        if (item != null) {
            Bundle bundle = new Bundle();
            bundle.putString("ecId", item.getEcId());
            bundle.putString("priceId", item.getPriceId());
            startActivityWithBundle(InquiriesQuotationsDetailActivity.class, bundle);
        }
    }
}

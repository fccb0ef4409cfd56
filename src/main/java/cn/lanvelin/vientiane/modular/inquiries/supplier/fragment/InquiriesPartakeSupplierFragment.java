/*
 * Lists the suppliers taking part in one inquiry in a pull-to-refresh RecyclerView. lazyLoad takes
 * ecId from the fragment arguments and calls loadPartakeSuppliers on the presenter, which replies
 * through showPartakeSuppliers. A pull on the list reruns lazyLoad, and showLoading stops the pull
 * spinner as soon as the base loading state starts.
 */
package cn.lanvelin.vientiane.modular.inquiries.supplier.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import cn.lanvelin.vientiane.R;
import cn.lanvelin.vientiane.basic.BaseMvpFragment;
import cn.lanvelin.vientiane.basic.Presenter;
import cn.lanvelin.vientiane.modular.inquiries.supplier.contract.PartakeSupplierContract;
import cn.lanvelin.vientiane.modular.inquiries.supplier.adapter.InquiriesPartakeSupplierListAdapter;
import cn.lanvelin.vientiane.modular.inquiries.supplier.entity.PartakeSupplierEntity;
import cn.lanvelin.vientiane.modular.inquiries.supplier.presenter.PartakeSupplierPresenter;
import cn.lanvelin.vientiane.widget.AutoSwipeRefreshLayout;

import java.util.List;

/**
 * 参与供应商
 *
 */

public class InquiriesPartakeSupplierFragment extends BaseMvpFragment implements SwipeRefreshLayout.OnRefreshListener,
        PartakeSupplierContract.View2 {
    /**
     * Created in initViews, and its contents are replaced wholesale on each result.
     */
    private InquiriesPartakeSupplierListAdapter adapter;

    @BindView(R.id.swipe_refresh_layout)
    AutoSwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @Override
    protected Presenter createPresenter() {
        // lazyLoad casts the inherited presenter field to PartakeSupplierContract.Presenter, so
        // newPresenter must return that type; overriding newPresenter swaps the presenter.
        return newPresenter();
    }

    @Override
    protected View createContentView() {
        return recyclerView;
    }

    @Override
    protected void initViews(View view) {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext2()));
        adapter = new InquiriesPartakeSupplierListAdapter();
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initListeners(View view) {
        swipeRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    protected boolean isTopTitleFloating() {
        return true;
    }

    @Override
    public void showLoading() {
        super.showLoading();
        // Clears the pull spinner as soon as the base loading state begins, rather than when data
        // arrives.
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    protected void lazyLoad() {
        Bundle bundle =  getArguments();
        // With no arguments nothing is loaded; a missing ecId key passes null to the presenter.
        if (bundle != null) {
            String ecId  = bundle.getString("ecId");
            ((PartakeSupplierContract.Presenter) presenter).loadPartakeSuppliers(ecId);
        }
    }

    protected PartakeSupplierContract.Presenter newPresenter() {
        return new PartakeSupplierPresenter(this);
    }

    /**
     * Replaces the whole list on every call, shown in place of the prompt. This screen has no
     * paging, and a refresh simply reloads the full set.
     */
    @Override
    public void showPartakeSuppliers(List<PartakeSupplierEntity> partakeSuppliers) {
        // hideLoading runs unconditionally before the swap, so the loading state ends even when
        // the list is empty or null.
        hideLoading();
        adapter.setNewData(partakeSuppliers);
        setDataLoaded(true);
    }
    @Override
    public void onRefresh() {
        // A pull simply reruns the first load.
        lazyLoad();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_inquiries_partake_supplier_list;
    }
}

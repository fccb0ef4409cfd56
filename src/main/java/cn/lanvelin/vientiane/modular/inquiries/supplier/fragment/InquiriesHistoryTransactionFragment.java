/*
 * Shows a paged list of history transactions for one inquiry in a pull-to-refresh RecyclerView.
 * lazyLoad reads ecId from the fragment arguments and asks the presenter for data. The presenter
 * answers through showHistory, which either replaces or appends rows and uses the page size to
 * decide whether load-more stays on. Pull-to-refresh, load-more and reload all end in lazyLoad, so
 * if the arguments are absent none of them requests anything.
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
import cn.lanvelin.vientiane.modular.inquiries.supplier.contract.HistoryTransactionContract;
import cn.lanvelin.vientiane.modular.inquiries.supplier.adapter.InquiriesHistoryTransactionAdapter;
import cn.lanvelin.vientiane.modular.inquiries.supplier.entity.HistoryTransactionEntity;
import cn.lanvelin.vientiane.modular.inquiries.supplier.presenter.SupplierListPresenter;
import cn.lanvelin.vientiane.util.CollectionUtils;
import cn.lanvelin.vientiane.util.ColorUtil;
import cn.lanvelin.vientiane.util.DensityUtil;
import cn.lanvelin.vientiane.widget.AutoSwipeRefreshLayout;
import cn.lanvelin.vientiane.widget.recyclerViewAdapter.BaseRecyclerViewAdapter;
import cn.lanvelin.vientiane.widget.recyclerViewAdapter.RecycleViewDivider;

import java.util.List;

/**
 * 历史成交
 *
 */
public class InquiriesHistoryTransactionFragment extends BaseMvpFragment implements SwipeRefreshLayout.OnRefreshListener,
        HistoryTransactionContract.View2,  BaseRecyclerViewAdapter.OnLoadMoreListener{

    /**
     * Assigned from the layout by the matching binding class, and set back to null by its unbind.
     */
    @BindView(R.id.swipe_refresh_layout)
    AutoSwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * Created in initViews; initListeners and showHistory dereference it, so they depend on
     * initViews having run first.
     */
    InquiriesHistoryTransactionAdapter adapter;

    @Override
    protected Presenter createPresenter() {
        // lazyLoad and onRefresh cast the inherited presenter field to
        // HistoryTransactionContract.Presenter, so whatever newPresenter returns must implement
        // it.
        return newPresenter();
    }

    @Override
    protected View createContentView() {
        return recyclerView;
    }

    @Override
    protected void initViews(View view) {
        adapter = new InquiriesHistoryTransactionAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext2()));
        // Row divider whose thickness is 10 dp converted to pixels by DensityUtil, drawn in the
        // default gray background colour.
        RecycleViewDivider divider = new RecycleViewDivider(getContext2(), 0, DensityUtil.dpToPx(getContext2(), 10.0F), ColorUtil.getColor(getContext2(), R.color.default_bg_gray));
        recyclerView.addItemDecoration(divider);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initListeners(View view) {
        swipeRefreshLayout.setOnRefreshListener(this);
        adapter.setOnLoadMoreListener(this, recyclerView);
    }

    @Override
    protected void lazyLoad() {
        // With no arguments nothing is requested and the pull spinner is not stopped here.
        Bundle bundle =  getArguments();
        if (bundle != null) {
            // A missing ecId key yields null, which is passed to loadHistoryByPriceId unchecked.
            String ecId  = bundle.getString("ecId");
            ((HistoryTransactionContract.Presenter)presenter).loadHistoryByPriceId(ecId);
        }
    }

    protected HistoryTransactionContract.Presenter newPresenter() {
        return new SupplierListPresenter(this);
    }

    @Override
    public void onRefresh() {
        ((HistoryTransactionContract.Presenter)presenter).loadHistory();
        // Follows the presenter's loadHistory call above, so each pull issues loadHistory and then
        // loadHistoryByPriceId, in that order.
        lazyLoad();
    }

    @Override
    public void showHistory(List<HistoryTransactionEntity> historys, boolean isLoadMore) {
        // Load-more results are appended only when non-empty. A first or refreshed page instead
        // replaces the list, re-enables pull-to-refresh and marks the data as loaded.
        if(isLoadMore){
            if (!CollectionUtils.isCollectionEmpty(historys)) {
                adapter.addData(historys);
            }
        }else{
            swipeRefreshLayout.setEnabled(true);
            adapter.setNewData(historys);
            setDataLoaded(true);
        }
        // A page counts as full at 10 rows. A null, empty or 7-row page turns load-more off, while
        // a 10-row page calls loadMoreComplete so the next scroll can ask again. A last page of
        // exactly 10 therefore causes one more request, whose empty reply then turns it off.
        if (CollectionUtils.isCollectionEmpty(historys) || historys.size() < 10) {
            // 数据不满一页则无需开启加载更多功能
            adapter.setEnableLoadMore(false);
        } else {
            adapter.loadMoreComplete();
        }
        // Stops the pull spinner in both the replace and the append case.
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Load-more goes through the same lazyLoad call as the first load; nothing here passes a
        // page number or the isLoadMore flag.
        lazyLoad();
    }

    @Override
    public void onReload() {
        // Reload repeats the same request as the first load.
        lazyLoad();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_inquiries_history_transaction;
    }
}

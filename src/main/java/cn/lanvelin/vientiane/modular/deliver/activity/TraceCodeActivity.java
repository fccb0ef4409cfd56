/*
 * Lists trace codes. A DeliverItemsPresenter built by getFilterParams is told to loadData in
 * afterViews and answers through showList, which replaces the adapter's rows. Every item click
 * reported by the adapter's custom listener opens BatchTraceCodeDetailsActivity.
 */
package cn.lanvelin.vientiane.modular.deliver.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.lanvelin.vientiane.R;
import cn.lanvelin.vientiane.basic.BaseMvpActivity;
import cn.lanvelin.vientiane.basic.Presenter;
import cn.lanvelin.vientiane.modular.deliver.adapter.TraceCodeAdapter;
import cn.lanvelin.vientiane.modular.deliver.contract.ProductListContract;
import cn.lanvelin.vientiane.modular.deliver.presenter.DeliverItemsPresenter;
import cn.lanvelin.vientiane.widget.AutoSwipeRefreshLayout;
import cn.lanvelin.vientiane.widget.recyclerViewAdapter.BaseViewHolder;

import java.util.List;

/**
 * 追溯码列表
 */
public class TraceCodeActivity extends BaseMvpActivity implements TraceCodeAdapter.ItemCustomClickListener, ProductListContract.View2 {

    private AutoSwipeRefreshLayout swipeRefreshLayout;

    private RecyclerView recyclerView;


    private TraceCodeAdapter adapter;

    @Override
    protected Presenter createPresenter() {
        return getFilterParams();
    }

    /**
     * Despite its name, returns the presenter with this activity as its view.
     */
    protected ProductListContract.Presenter getFilterParams() {
        return new DeliverItemsPresenter(this);
    }
    @Override
    protected void initData() {
        super.initData();
        setMainTitle("追溯码列表");
        setTitleLeftImageRes(R.mipmap.btn_back_white);
        findViewById(R.id.line).setVisibility(View.GONE);

        // Created here because initListeners registers on this adapter and afterViews attaches it,
        // and both read this field.
        adapter = new TraceCodeAdapter();

        swipeRefreshLayout = (AutoSwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_list);
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        adapter.setOnItemCustomClickListener(this);
    }

    @Override
    protected void afterViews() {
        super.afterViews();
        // The list gets its layout manager and adapter before loadData, so rows passed to showList
        // land in an attached list.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        ((ProductListContract.Presenter) presenter).loadData();
    }

    @Override
    public void showList(List<String> itemList) {
        adapter.setNewData(itemList);
    }

    @Override
    public void onItemClick(TraceCodeAdapter adapter, BaseViewHolder holder, int position, int resId) {
        startActivity2(BatchTraceCodeDetailsActivity.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_trace_code;
    }

}

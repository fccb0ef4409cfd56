/*
 * Shows a scrolling list of batch package code details: initData looks up the refresh layout and
 * list and creates the adapter, then afterViews gives the list a vertical linear layout manager
 * and that adapter and fills it with twenty empty string entries. No presenter is created.
 */
package cn.lanvelin.vientiane.modular.deliver.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import cn.lanvelin.vientiane.R;
import cn.lanvelin.vientiane.basic.BaseMvpActivity;
import cn.lanvelin.vientiane.basic.Presenter;
import cn.lanvelin.vientiane.modular.deliver.adapter.BatchTraceCodeDetailsAdapter;
import cn.lanvelin.vientiane.widget.AutoSwipeRefreshLayout;

import java.util.ArrayList;

/**
 * 批次包装码明细
 */
public class BatchTraceCodeDetailsActivity extends BaseMvpActivity<Presenter> {

    private AutoSwipeRefreshLayout swipeRefreshLayout;

    private RecyclerView recyclerView;

    private BatchTraceCodeDetailsAdapter adapter;

    @Override
    protected void initData() {
        super.initData();
        setMainTitle("批次包装码详情");
        setTitleLeftImageRes(R.mipmap.btn_back_white);

        swipeRefreshLayout = (AutoSwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_list);

        // afterViews reads this field, so it relies on initData having set it first.
        adapter = new BatchTraceCodeDetailsAdapter();
    }

    @Override
    protected void afterViews() {
        super.afterViews();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);


        // The adapter receives a list of size 20 in which each entry is an empty string.
        ArrayList<String> list = new ArrayList<>();
        for (int i = 0; i < 20; i++) {
            list.add("");
        }

        adapter.setNewData(list);
    }

    @Override
    protected void initListeners() {
        super.initListeners();
    }

    @Override
    protected Presenter createPresenter() {
        // Returns null, so this screen has no presenter even though the class is typed on
        // Presenter.
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_batch_trace_code_details;
    }
}

/*
 * Shows the lines of a dispatch note one screen at a time. A DeliverListPresenter, built through
 * getFilterParams, is asked for data in afterViews. It reports back through showMessage2 with the
 * order number and through showItems with the rows. A custom layout manager and a
 * StickOnScrollListener drive the list. The next-screen button and each row's last-screen child
 * scroll one position forward or back, and a row's detail layout opens TraceCodeActivity.
 */
package cn.lanvelin.vientiane.modular.deliver.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.lanvelin.vientiane.R;
import cn.lanvelin.vientiane.basic.BaseMvpActivity;
import cn.lanvelin.vientiane.basic.Presenter;
import cn.lanvelin.vientiane.modular.deliver.adapter.DispatchNoteAdapter;
import cn.lanvelin.vientiane.modular.deliver.contract.ScanResultContract;
import cn.lanvelin.vientiane.modular.deliver.helper.DispatchNoteLayoutManager;
import cn.lanvelin.vientiane.modular.deliver.helper.StickOnScrollListener;
import cn.lanvelin.vientiane.modular.deliver.presenter.DeliverListPresenter;
import cn.lanvelin.vientiane.widget.AutoSwipeRefreshLayout;
import cn.lanvelin.vientiane.widget.recyclerViewAdapter.BaseRecyclerViewAdapter;

import java.util.ArrayList;

/**
 * 发运单明细
 */
public class DispatchNoteActivity extends BaseMvpActivity implements ScanResultContract.View2, BaseRecyclerViewAdapter.OnItemChildClickListener {


    private TextView orderNumberText;

    private RecyclerView recyclerView;

    private AutoSwipeRefreshLayout swipeRefreshLayout;

    private View nextScreenView;

    private DispatchNoteAdapter adapter;

    @Override
    protected Presenter createPresenter() {
        return getFilterParams();
    }

    /**
     * Despite its name, returns the presenter and passes this activity as its view; it is
     * protected, so a subclass can supply another presenter.
     */
    protected ScanResultContract.Presenter getFilterParams() {
        return new DeliverListPresenter(this);
    }

    @Override
    protected void initData() {
        super.initData();
        // Hides the view with id line.
        findViewById(R.id.line).setVisibility(View.GONE);

        setTitleLeftImageRes(R.mipmap.btn_back_white);

        setMainTitle("发运单明细列表");

        orderNumberText = (TextView) findViewById(R.id.order_number);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_dispatch_note);
        swipeRefreshLayout = (AutoSwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);

        nextScreenView = findViewById(R.id.next_screen);

        adapter = new DispatchNoteAdapter();
    }

    @Override
    protected void afterViews() {
        super.afterViews();
        // The layout manager and adapter are attached before requestData, so rows that reach
        // showItems go into a list that is already on screen.
        recyclerView.setLayoutManager(new DispatchNoteLayoutManager(this));
        recyclerView.setAdapter(adapter);

        ((ScanResultContract.Presenter) presenter).requestData();
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        recyclerView.addOnScrollListener(new StickOnScrollListener());
        nextScreenView.setOnClickListener(this);
        adapter.setOnItemChildClickListener(this);
    }

    /**
     * The base click handling runs first; only next_screen is handled here.
     */
    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.next_screen:
                // The cast holds because afterViews installed a DispatchNoteLayoutManager. The
                // target is one past the first visible row: with row 3 first visible, it scrolls
                // to 4.
                DispatchNoteLayoutManager manager = (DispatchNoteLayoutManager) recyclerView.getLayoutManager();
                recyclerView.smoothScrollToPosition(manager.findFirstVisibleItemPosition() + 1);
                break;
        }
    }

    /**
     * Every row's detail layout opens the same TraceCodeActivity whatever the position.
     * last_screen scrolls to the row before the clicked one: a click in row 4 scrolls to 3.
     */
    @Override
    public void onItemChildClick(BaseRecyclerViewAdapter adapter, View itemChildView, int position) {
        switch (itemChildView.getId()) {
            case R.id.dispatch_detail_layout:
                startActivity2(TraceCodeActivity.class);
                break;
            case R.id.last_screen:
                recyclerView.smoothScrollToPosition(position - 1);
                break;
        }
    }

    @Override
    public void showMessage2(String orderNumber) {
        // The order number is the argument of the order_num_format string resource.
        orderNumberText.setText(getString(R.string.order_num_format, orderNumber));
    }

    @Override
    public void showItems(ArrayList<String> items) {
        // Replaces all current rows with the presenter's items.
        adapter.setNewData(items);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dispatch_note;
    }
}

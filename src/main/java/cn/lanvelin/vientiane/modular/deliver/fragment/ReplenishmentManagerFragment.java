/*
 * Shows a paged replenishment list filtered by a source type read from the arguments, with
 * pull-to-refresh, load-more, a search field and a scan button. Each user action goes to
 * DeliverPagePresenter.loadPage, and the rows come back through showProducts. onRequestEnd stops
 * both the refresh spinner and the load-more state. A scan starts CaptureActivity, and the text it
 * returns fills the search field. Tapping a row opens ReplenishmentDetailsActivity.
 */
package cn.lanvelin.vientiane.modular.deliver.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import cn.lanvelin.vientiane.R;
import cn.lanvelin.vientiane.basic.BaseMvpFragment;
import cn.lanvelin.vientiane.constant.ParamKeys;
import cn.lanvelin.vientiane.modular.capture.activity.CaptureActivity;
import cn.lanvelin.vientiane.modular.deliver.activity.ReplenishmentDetailsActivity;
import cn.lanvelin.vientiane.modular.deliver.adapter.ReplenishmentManagerAdapter;
import cn.lanvelin.vientiane.modular.deliver.contract.ReplenishmentContract;
import cn.lanvelin.vientiane.modular.deliver.presenter.DeliverPagePresenter;
import cn.lanvelin.vientiane.widget.AutoSwipeRefreshLayout;
import cn.lanvelin.vientiane.widget.recyclerViewAdapter.BaseRecyclerViewAdapter;

import java.util.ArrayList;

public class ReplenishmentManagerFragment extends BaseMvpFragment implements
        SwipeRefreshLayout.OnRefreshListener,
        View.OnClickListener,
        TextView.OnEditorActionListener,
        ReplenishmentContract.View,
        BaseRecyclerViewAdapter.OnItemClickListener,
        BaseRecyclerViewAdapter.OnLoadMoreListener {

    /**
     * The request code is derived from the clock and kept within the 16 bits a fragment may use;
     * for example 1700000000123 ms gives 17000000001 % 65536 = 27137.
     */
    private final int scanRequestCode = (int) ((System.currentTimeMillis() / 100) % 65536);

    private AutoSwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;
    private ReplenishmentManagerAdapter adapter;
    private EditText orderNumberInput;

    private View scanButton;

    /**
     * Status passed with every loadPage call; it stays 0 when no arguments or no value were set.
     */
    private int sourceType;

    /**
     * Base for load-more, whose request asks for currentPage + 1.
     */
    private int currentPage = 1;

    /**
     * Rows per request, shared by the first load, refresh, search and load-more.
     */
    private static final int pageSize = 10;

    public ReplenishmentManagerFragment() {

    }

    /**
     * Stores the source type under ParamKeys.STATUS in the fragment arguments, so it survives when
     * the fragment is recreated; loadArguments reads it back in initViews.
     */
    public static ReplenishmentManagerFragment newInstance(int sourceType) {
        Bundle args = new Bundle();
        args.putInt(ParamKeys.STATUS, sourceType);
        ReplenishmentManagerFragment instance = new ReplenishmentManagerFragment();
        instance.setArguments(args);
        return instance;
    }

    private void loadArguments() {
        Bundle args = getArguments();
        if (args != null) {
            sourceType = args.getInt(ParamKeys.STATUS, 0);
        }
    }

    @Override
    protected ReplenishmentContract.Presenter createPresenter() {
        return new DeliverPagePresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_replenishment_manager;
    }

    @Override
    protected void initViews(View view) {
        // Must run before any loadPage call so that sourceType holds the argument value.
        loadArguments();
        swipeRefreshLayout = (AutoSwipeRefreshLayout) findView(R.id.swipe_refresh_layout);
        recyclerView = (RecyclerView) findView(R.id.rv_product_list);
        orderNumberInput = (EditText) findView(R.id.input_order_number);
        scanButton = findView(R.id.scan_btn);

        // Makes the keyboard show a search action, which onEditorAction handles.
        orderNumberInput.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        // initListeners registers listeners on this adapter, so it has to exist by then.
        adapter = new ReplenishmentManagerAdapter();
    }

    @Override
    protected void initListeners(View view) {
        // Load-more requests from the adapter arrive in onLoadMoreRequested.
        adapter.setOnLoadMoreListener(this, recyclerView);
        swipeRefreshLayout.setOnRefreshListener(this);
        adapter.setOnItemClickListener(this);
        orderNumberInput.setOnEditorActionListener(this);
        scanButton.setOnClickListener(this);
    }

    @Override
    protected void lazyLoad() {
        // The list gets its layout manager and adapter only on lazy load, and the first page is
        // requested right after.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext2()));
        recyclerView.setAdapter(adapter);
        ((ReplenishmentContract.Presenter) presenter).loadPage(1, pageSize, sourceType);
    }

    /**
     * Pull-to-refresh starts again from page 1 with the same status.
     */
    @Override
    public void onRefresh() {
        ((ReplenishmentContract.Presenter) presenter).loadPage(1, pageSize, sourceType);
    }

    @Override
    public void onLoadMoreRequested() {
        ((ReplenishmentContract.Presenter) presenter).loadPage(currentPage + 1, pageSize, sourceType);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled scan or a result without an intent is ignored; the scanned text is read from
        // the "RESULT" extra.
        if (resultCode == Activity.RESULT_OK && data != null) {
            String code = data.getStringExtra("RESULT");
            // Only results for this fragment's own request code fill the field.
            if (requestCode == scanRequestCode) {
                // An empty or null code leaves the current text unchanged.
                if (!TextUtils.isEmpty(code)) {
                    orderNumberInput.setText(code);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.scan_btn) {
            // The result comes back to onActivityResult under scanRequestCode.
            startActivityForResult2(getContext2(), CaptureActivity.class, scanRequestCode);
        }
    }

    @Override
    public void onItemClick(BaseRecyclerViewAdapter adapter, View view, int position) {
        // Opens the details screen without passing the position or the row.
        startActivity2(ReplenishmentDetailsActivity.class);
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the search action is consumed and reloads page 1 for the current status; returning
        // false lets the editor handle every other action.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            //这里进行搜索操作
            ((ReplenishmentContract.Presenter) presenter).loadPage(1, pageSize, sourceType);
            return true;
        }
        return false;
    }

    @Override
    public void onRequestEnd() {
        // Resets both the refresh spinner and the load-more state, since the fragment does not
        // track which kind of request just ended.
        super.onRequestEnd();
        swipeRefreshLayout.setRefreshing(false);
        adapter.loadMoreComplete();
    }

    @Override
    public void showProducts(ArrayList<String> list) {
        adapter.setNewData(list);
    }
}

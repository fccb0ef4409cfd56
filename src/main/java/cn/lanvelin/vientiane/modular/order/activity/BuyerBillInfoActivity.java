/*
 * Shows a bill's invoice summary and its invoice list. The presenter comes from getFilterParams.
 * afterViews reads the bill id from the launch bundle and asks the presenter to load it. The
 * presenter answers through showInvoiceInfo, which fills the three amount labels, and through
 * showInvoiceList, which fills the rows below the list header. A pull-to-refresh runs afterViews
 * again, and onRequestEnd stops the refresh spinner.
 */
package cn.lanvelin.vientiane.modular.order.activity;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cn.lanvelin.vientiane.R;
import cn.lanvelin.vientiane.basic.BaseMvpActivity;
import cn.lanvelin.vientiane.basic.Presenter;
import cn.lanvelin.vientiane.modular.order.contract.BillInfoContract;
import cn.lanvelin.vientiane.modular.order.adapter.BuyerBillInfoAdapter;
import cn.lanvelin.vientiane.modular.order.entity.InvoiceInfoQueryEntity;
import cn.lanvelin.vientiane.modular.order.entity.InvoiceListQueryEntity;
import cn.lanvelin.vientiane.modular.order.presenter.InvoiceInfoQueryPresenter;
import cn.lanvelin.vientiane.widget.AutoSwipeRefreshLayout;

import java.util.List;

public class BuyerBillInfoActivity extends BaseMvpActivity implements BillInfoContract.View {

    @Override
    protected Presenter createPresenter() {
        return getFilterParams();
    }

    /**
     * Returns the contract-typed presenter, so afterViews can cast the base presenter field back
     * to BillInfoContract.Presenter.
     */
    protected BillInfoContract.Presenter getFilterParams() {
        return new InvoiceInfoQueryPresenter(this);
    }

    private BuyerBillInfoAdapter mAdapter;
    private TextView mInvoicedAmount;
    private TextView mTotalAmount;
    private TextView mNotInvoiceAmount;
    private AutoSwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * -1 means no id has been read yet; once a positive id is read, later refreshes reuse it and
     * do not read the bundle again.
     */
    private long billId = -1L;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_buyer_bill_info;
    }

    @Override
    protected void initData() {
        super.initData();
        mInvoicedAmount = (TextView) findViewById(R.id.invoiced_amount);
        mTotalAmount = (TextView) findViewById(R.id.total_amount);
        mNotInvoiceAmount = (TextView) findViewById(R.id.not_invoice_amount);
        mSwipeRefreshLayout = (AutoSwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_view);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new BuyerBillInfoAdapter();
        // The refresh layout is passed only for layout parameters; false keeps the view detached,
        // so the adapter can own it as a header row.
        View headerView = LayoutInflater.from(this).inflate(R.layout.layout_header_bill_info, mSwipeRefreshLayout, false);
        mAdapter.addHeaderView(headerView);
        recyclerView.setAdapter(mAdapter);

        setTitleLeftImageRes(R.mipmap.btn_back_white);
        setMainTitleRes(R.string.bill_info);
    }

    @Override
    protected void afterViews() {
        // With a launch id of 42, the first call sets billId to 42 and loads it; a later
        // pull-to-refresh skips this block and loads 42 again. A missing id leaves -1, and the
        // screen closes.
        if (getActivityBundle() != null && billId <= 0) {
            billId = getActivityBundle().getLong("id", -1);
        }
        if (billId != -1) {
            ((BillInfoContract.Presenter) presenter).loadInvoice(billId);
        } else {
            finish();
        }
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        // mSwipeRefreshLayout must already be assigned by initData before this line runs.
        mSwipeRefreshLayout.setOnRefreshListener(this::afterViews);
    }

    @Override
    public void showInvoiceInfo(InvoiceInfoQueryEntity invoiceInfoQueryEntity) {
        // A null entity leaves the labels showing their previous text.
        if (invoiceInfoQueryEntity != null) {
            mInvoicedAmount.setText(formatAmount(invoiceInfoQueryEntity.getInvoicedAmountShow()));
            mTotalAmount.setText(formatAmount(invoiceInfoQueryEntity.getTotalAmountShow()));
            mNotInvoiceAmount.setText(formatAmount(invoiceInfoQueryEntity.getNeedInvoiceAmountShow()));
        }
    }

    @NonNull
    private String formatAmount(String str) {
        // An empty or null amount shows as an empty label instead of the currency template with a
        // blank number.
        return TextUtils.isEmpty(str) ? "" : getResources().getString(R.string.amount_rmb, str);
    }

    @Override
    public void onRequestEnd() {
        super.onRequestEnd();
        // Clears the pull-to-refresh spinner once a request has finished.
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void showInvoiceList(List<InvoiceListQueryEntity> list) {
        mAdapter.setNewData(list);
    }
}

/*
 * Shows the invoicing record of one order: three amount totals plus a list of invoice entries
 * under a header inflated from layout_header_bill_info. afterViews takes the id from the launching
 * bundle under "id" and asks the presenter to load it; the presenter answers through
 * showInvoiceInfo for the totals and showInvoiceList for the entries, and onRequestEnd stops the
 * refresh spinner. Pulling to refresh reruns afterViews with the id already kept in billId.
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
import cn.lanvelin.vientiane.modular.order.contract.InvoiceContract;
import cn.lanvelin.vientiane.modular.order.adapter.SupplierOrderInvoiceAdapter;
import cn.lanvelin.vientiane.modular.order.presenter.InvoiceRecordPresenter;
import cn.lanvelin.vientiane.modular.order.entity.InvoiceInfoQueryEntity;
import cn.lanvelin.vientiane.modular.order.entity.InvoiceListQueryEntity;
import cn.lanvelin.vientiane.widget.AutoSwipeRefreshLayout;

import java.util.List;

/**
 * 供应商开票记录页面
 */
public class SupplierOrderInvoiceActivity extends BaseMvpActivity implements InvoiceContract.View {

    private RecyclerView recyclerView;

    private AutoSwipeRefreshLayout swipeRefreshLayout;
    private TextView invoicedAmountView;
    private TextView totalAmountView;
    private TextView notInvoiceAmountView;
    /**
     * -1 means no id; afterViews closes the page while it stays -1.
     */
    private long billId = -1L;
    private SupplierOrderInvoiceAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_buyer_bill_info;
    }

    @Override
    protected Presenter createPresenter() {
        return buildPresenter();
    }

    @Override
    protected View getExceptionContentView() {
        return findViewById(R.id.content_layout);
    }

    /**
     * Subclasses can override this; afterViews casts the result to InvoiceContract.Presenter.
     */
    protected InvoiceContract.Presenter buildPresenter(){
        return new InvoiceRecordPresenter(this);
    }

    @Override
    protected void initData() {
        super.initData();
        invoicedAmountView = findViewById(R.id.invoiced_amount);
        totalAmountView = findViewById(R.id.total_amount);
        notInvoiceAmountView = findViewById(R.id.not_invoice_amount);
        swipeRefreshLayout = findViewById(R.id.swipe_refresh_layout);
        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SupplierOrderInvoiceAdapter();
        // The refresh layout is passed as parent only for layout parameters; the adapter, not the
        // parent, attaches the header.
        View view = LayoutInflater.from(this).inflate(R.layout.layout_header_bill_info, swipeRefreshLayout, false);
        adapter.addHeaderView(view);
        recyclerView.setAdapter(adapter);
        setTitleLeftImageRes(R.mipmap.btn_back_white);
        setMainTitleRes(R.string.bill_info);
    }

    @Override
    protected void afterViews() {
        // The bundle is read only while billId is not positive, so a refresh reuses the id found
        // on first load. An id of 0 is re-read each time, is not -1, and so loadInvoice(0) is
        // still called.
        if (getActivityBundle() != null && billId <= 0) {
            billId = getActivityBundle().getLong("id", -1);
        }
        // A missing bundle or a missing "id" leaves -1 and closes the page.
        if (billId != -1) {
            ((InvoiceContract.Presenter) presenter).loadInvoice(billId);
        } else {
            finish();
        }
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        swipeRefreshLayout.setOnRefreshListener(this::afterViews);
    }

    @Override
    public void showInvoiceInfo(InvoiceInfoQueryEntity queryEntity) {
        // A null result leaves the previous totals in place.
        if (queryEntity != null) {
            invoicedAmountView.setText(formatAmount(queryEntity.getInvoicedAmountShow()));
            totalAmountView.setText(formatAmount(queryEntity.getTotalAmountShow()));
            notInvoiceAmountView.setText(formatAmount(queryEntity.getNeedInvoiceAmountShow()));
        }
    }

    @NonNull
    private String formatAmount(String invoicedAmountShow) {
        // Null or empty amounts show as blank; any other value is wrapped in the amount_rmb string
        // resource.
        return TextUtils.isEmpty(invoicedAmountShow) ? "" : getResources().getString(R.string.amount_rmb, invoicedAmountShow);
    }

    @Override
    public void onRequestEnd() {
        super.onRequestEnd();
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void showInvoiceList(List<InvoiceListQueryEntity> list) {
        // Replaces the whole list on every load.
        adapter.setNewData(list);
    }
}

/*
 * Lets the buyer pick an invoice type, a tax rate and a payment method, and edit a list of payment
 * nodes, then hands all of it back to the caller as the activity result. Invoice type and payment
 * method are picked in ListSelectPageActivity and come back through onActivityResult, told apart
 * by the request codes. The tax rate list reaches showItems, which preselects a matching rate and
 * can open the same picker. The node list is held by the presenter and shown by
 * PaymentMethodAdapter, which the presenter can reach through getAdapter. Each choice is kept in a
 * code and name field pair, and submit checks those fields before it returns a result.
 */
package cn.lanvelin.vientiane.modular.inquiries.buyer.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import cn.lanvelin.vientiane.R;
import cn.lanvelin.vientiane.constant.ParamKeys;
import cn.lanvelin.vientiane.basic.BaseMvpActivity;
import cn.lanvelin.vientiane.basic.Presenter;
import cn.lanvelin.vientiane.modular.inquiries.buyer.contract.PaymentMethodContract;
import cn.lanvelin.vientiane.modular.inquiries.buyer.adapter.PaymentMethodAdapter;
import cn.lanvelin.vientiane.modular.inquiries.buyer.presenter.PaymentPlanPresenter;
import cn.lanvelin.vientiane.modular.inquiries.buyer.entity.PaymentNodeModel;
import cn.lanvelin.vientiane.modular.inquiries.buyer.entity.SelectItemModel;
import cn.lanvelin.vientiane.util.PreferenceCache;
import cn.lanvelin.vientiane.util.ToastUtil;
import cn.lanvelin.vientiane.util.DensityUtil;
import cn.lanvelin.vientiane.util.ColorUtil;
import cn.lanvelin.vientiane.widget.KeyboardResizeLayout;
import cn.lanvelin.vientiane.widget.recyclerViewAdapter.RecycleViewDivider;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 付款方式
 */

public class InquiriesPaymentMethodActivity extends BaseMvpActivity
        implements PaymentMethodContract.View2, KeyboardResizeLayout.SoftKeyboardListener {

    /**
     * Request codes for the picker screen; onActivityResult routes each result by them alone, so
     * the three values must stay distinct.
     */
    public static final int REQUEST_INVOICE_TYPE = 0x1111;
    public static final int REQUEST_TAX_RATE = 0x1112;
    public static final int REQUEST_PAYMENT_METHOD = 0x1113;

    private TextView invoiceTypeView, taxRateView, paymentMethodView;
    private PaymentMethodAdapter paymentMethodAdapter;


    /**
     * Code and display name of each current choice; they are filled from picker results, from
     * showItems and from showSelectedItems, and an empty code blocks submit.
     */
    private String invoiceTypeCode, invoiceName, taxCode, taxName, paymentMethodCode, paymentMethodName;
    private KeyboardResizeLayout keyboardResizeLayout;
    private View submitButton;

    @Override
    protected Presenter createPresenter() {
        return this.buildPresenter();
    }

    /**
     * Returns the presenter typed by the contract; every other method casts the base presenter
     * field back to PaymentMethodContract.Presenter, so whatever this returns must implement it.
     */
    protected PaymentMethodContract.Presenter buildPresenter() {
        return new PaymentPlanPresenter(this);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_payment_method;
    }

    @Override
    protected void initData() {
        super.initData();
        setMainTitle("付款方式/发票");
        setTitleLeftImageRes(R.mipmap.btn_back_white);
        invoiceTypeView = (TextView) findViewById(R.id.invoice_type);
        taxRateView = (TextView) findViewById(R.id.tax_rate);
        paymentMethodView = (TextView) findViewById(R.id.payment_method);
        RecyclerView mRecyclerView = (RecyclerView) findViewById(R.id.payment_method_list);
        keyboardResizeLayout = (KeyboardResizeLayout) findViewById(R.id.keyboard_reLayout);
        submitButton = findViewById(R.id.submit);
        paymentMethodAdapter = new PaymentMethodAdapter(this);
        // Vertical scrolling is switched off on the node list, so the RecyclerView does not scroll
        // its own rows vertically.
        ScrollSwitchLayoutManager scrollLayoutManager = new ScrollSwitchLayoutManager(this);
        scrollLayoutManager.setScrollEnabled(false);
        mRecyclerView.setLayoutManager(scrollLayoutManager);
        mRecyclerView.setAdapter(paymentMethodAdapter);
        // Draws a 1dp line in the default line color between node rows.
        mRecyclerView.addItemDecoration(new RecycleViewDivider(
                this, LinearLayoutManager.VERTICAL, DensityUtil.dp2px(getContext2(), 1.0F)
                , ColorUtil.getColor(getContext2(), R.color.default_line_color)));
    }


    @Override
    protected void initListeners() {
        super.initListeners();
        findViewById(R.id.invoice_type).setOnClickListener(this);
        findViewById(R.id.tax_rate).setOnClickListener(this);
        findViewById(R.id.payment_method).setOnClickListener(this);
        keyboardResizeLayout.setOnSoftKeyboardListener(this);
        submitButton.setOnClickListener(this);
    }

    @Override
    protected void afterViews() {
        // Order matters here: the adapter is handed the presenter's node list first, then the
        // presenter resets the nodes and is told payment editing is off with both flags false.
        paymentMethodAdapter.setData(((PaymentMethodContract.Presenter) presenter).getPaymentNodes());
        ((PaymentMethodContract.Presenter) presenter).resetNodes();
        ((PaymentMethodContract.Presenter) presenter).setPaymentEnabled(false, false);
    }

    @Override
    public void onClick(View v) {
        // A fresh bundle per click carries the string-array resource id the picker builds its list
        // from.
        Bundle bundle = new Bundle();
        super.onClick(v);
        switch (v.getId()) {
            case R.id.invoice_type:
                bundle.putInt(ParamKeys.ARRAY_ID, R.array.invoice_type);
                startActivityForResultWithBundle(this, ListSelectPageActivity.class, REQUEST_INVOICE_TYPE, bundle);
                break;
            case R.id.tax_rate:
                ((PaymentMethodContract.Presenter) presenter).setPaymentEnabled(true, true);
                break;
            case R.id.payment_method:
                bundle.putInt(ParamKeys.ARRAY_ID, R.array.payment_method);
                startActivityForResultWithBundle(this, ListSelectPageActivity.class, REQUEST_PAYMENT_METHOD, bundle);
                break;
            case R.id.submit:
                // Checks run in a fixed order: invoice type, tax rate, payment method, then nodes;
                // the first one missing shows its toast and stops the submit.
                if (TextUtils.isEmpty(invoiceTypeCode)) {
                    ToastUtil.showShort("请选择发票类型");
                    return;
                }
                if (TextUtils.isEmpty(taxCode)) {
                    ToastUtil.showShort("请选择税率");
                    return;
                }
                if (TextUtils.isEmpty(paymentMethodCode)) {
                    ToastUtil.showShort("请选择付款方式");
                    return;
                }
                // filterNodes gets the adapter's row count and returns the nodes to submit; a null
                // or empty result counts as no node selected.
                List<PaymentNodeModel> nodes = ((PaymentMethodContract.Presenter) presenter)
                        .filterNodes(paymentMethodAdapter.getDataCount());
                if (nodes == null || nodes.size() == 0) {
                    ToastUtil.showShort("请选择付款节点");
                    return;
                }
                // No toast is shown here when validation fails; submit simply stops.
                if (!((PaymentMethodContract.Presenter) presenter).validateNodes(nodes)) {
                    return;
                }

                // The extras go onto the intent this screen was started with, and that same intent
                // is returned, so the caller gets its own extras back plus these keys.
                Intent submitIntent = this.getIntent();

                submitIntent.putExtra("defaultInvoiceType", invoiceTypeCode);
                submitIntent.putExtra("defaultInvoiceName", invoiceName);
                submitIntent.putExtra("defaultTaxCode", taxCode);
                submitIntent.putExtra(ParamKeys.DEFAULT_TAX_NAME, taxName);
                // The payment method code goes out under the key paymentIsOnline;
                // paymentMethodName is not sent.
                submitIntent.putExtra("paymentIsOnline", paymentMethodCode);
                // The cast requires the list returned by filterNodes to implement Serializable.
                submitIntent.putExtra("payPlans", (Serializable) nodes);
                setResult(RESULT_OK, submitIntent);
                this.finish();

                break;
        }
    }

    @Override
    protected void onTitleLeftClick(View v) {
        ((PaymentMethodContract.Presenter) presenter).filterNodes(paymentMethodAdapter.getDataCount());
        super.onTitleLeftClick(v);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a null data intent is ignored; resultCode is not checked. Each request code
        // overwrites one choice, shows its name and stores the picked item in PreferenceCache
        // under its own key.
        if (data != null) {
            SelectItemModel selectItem = (SelectItemModel) data.getSerializableExtra("selectItem");
            if (requestCode == REQUEST_INVOICE_TYPE) {
                invoiceTypeView.setText(selectItem.getTaxName());
                invoiceTypeCode = selectItem.getTaxCode();
                invoiceName = selectItem.getTaxName();
                PreferenceCache.putObject("defaultInvoice", selectItem);
            } else if (requestCode == REQUEST_TAX_RATE) {
                taxRateView.setText(selectItem.getTaxName());
                taxCode = selectItem.getTaxCode();
                taxName = selectItem.getTaxName();
                PreferenceCache.putObject("defaultTax", selectItem);
            } else if (requestCode == REQUEST_PAYMENT_METHOD) {
                paymentMethodView.setText(selectItem.getTaxName());
                paymentMethodCode = selectItem.getTaxCode();
                paymentMethodName = selectItem.getTaxName();
                PreferenceCache.putObject("paymentMethod", selectItem);
            }
        }

    }


    @Override
    public void onKeyboardHidden() {
        // The submit button is visible only while the soft keyboard is up and is hidden again when
        // the keyboard goes away.
        submitButton.setVisibility(View.GONE);
    }

    @Override
    public void onKeyboardShown() {
        // When the keyboard appears, the outer layout takes focus and the adapter is asked to
        // restore the percent being edited.
        keyboardResizeLayout.requestFocus();
        keyboardResizeLayout.setFocusable(true);
        keyboardResizeLayout.setFocusableInTouchMode(true);
        submitButton.setVisibility(View.VISIBLE);
        if (paymentMethodAdapter != null) {
            paymentMethodAdapter.restoreEditedPercent();
        }
    }

    @Override
    public void showItems(List<SelectItemModel> selectItems, boolean startPage) {
        // Stays -1 when no item matches, and is then passed to the picker as the row to preselect.
        int position = -1;
        //加载税率列表
        String preTaxName = TextUtils.isEmpty(taxName) ? "13%" : taxName;
        for (int i = 0; i < selectItems.size(); i++) {
            SelectItemModel selectItem = selectItems.get(i);
            if (selectItem.getTaxName().contains(preTaxName)) {
                taxCode = selectItem.getTaxCode();
                taxName = selectItem.getTaxName();
                taxRateView.setText(selectItem.getTaxName());

                position = i;
                break;
            }
        }

        // A match always updates the current tax; the picker opens only when startPage is true.
        if (startPage) {
            ListSelectPageActivity.startWithPosition(this, new ArrayList<>(selectItems), position,
                    REQUEST_TAX_RATE);
        }
    }

    @Override
    public Resources getViewResources() {
        return getResources();
    }

    @Override
    public PaymentMethodAdapter getAdapter() {
        return paymentMethodAdapter;
    }

    /**
     * Fills the rows from stored choices; a null item leaves its row and fields unchanged. For
     * payment only the code and label are set, not paymentMethodName.
     */
    @Override
    public void showSelectedItems(SelectItemModel invoice, SelectItemModel tax, SelectItemModel payment) {
        if (invoice != null) {
            invoiceTypeView.setText(invoice.getTaxName());
            invoiceTypeCode = invoice.getTaxCode();
            invoiceName = invoice.getTaxName();
        }
        if (tax != null) {
            taxRateView.setText(tax.getTaxName());
            taxCode = tax.getTaxCode();
            taxName = tax.getTaxName();
        }
        if (payment != null) {
            paymentMethodView.setText(payment.getTaxName());
            paymentMethodCode = payment.getTaxCode();
        }
    }

    /**
     * LinearLayoutManager whose vertical scrolling can be switched off; while disabled,
     * canScrollVertically returns false, which stops the RecyclerView from scrolling vertically.
     */
    private class ScrollSwitchLayoutManager extends LinearLayoutManager {

        private boolean scrollEnabled = true;

        ScrollSwitchLayoutManager(Context context) {
            super(context);
        }

        public ScrollSwitchLayoutManager(Context context, int orientation, boolean reverseLayout) {
            super(context, orientation, reverseLayout);
        }

        public ScrollSwitchLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
            super(context, attrs, defStyleAttr, defStyleRes);
        }

        public void setScrollEnabled(boolean flag) {
            this.scrollEnabled = flag;
        }

        @Override
        public boolean canScrollVertically() {
            return scrollEnabled && super.canScrollVertically();
        }
    }
}

/*
 * Builds the confirm-order screen for agreement purchases. A header holds the address,
 * payment/invoice and purchasing-department fields, and each row can open a date picker or a
 * clearing-merchant selector. Loading is a chain of calls: afterViews calls requestInitialData,
 * then the presenter calls showConfirmOrders and setCompanyVisible. setCompanyVisible triggers
 * requestDefaultInfo, whose showPaymentDefaults passes the bundled protocol item to
 * confirmProtocolItem. Header taps open selector screens, and onActivityResult stores what they
 * return in receiveAddress, the four company items, paymentNodes and invoiceEntity. The commit
 * button checks the header text and then hands the rows and these objects to submitOrder;
 * showOrderSucceed opens the success screen and closes this one.
 */
package cn.lanvelin.vientiane.modular.agreement.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.lanvelin.vientiane.R;
import cn.lanvelin.vientiane.basic.BaseMvpActivity;
import cn.lanvelin.vientiane.basic.Presenter;
import cn.lanvelin.vientiane.constant.ParamKeys;
import cn.lanvelin.vientiane.modular.agreement.contract.OrderConfirmContract;
import cn.lanvelin.vientiane.modular.agreement.adapter.AgreementOrderConfirmAdapter;
import cn.lanvelin.vientiane.modular.agreement.entity.AgreementConfirmOrderEntity;
import cn.lanvelin.vientiane.modular.agreement.entity.ProtocolMallEntity;
import cn.lanvelin.vientiane.modular.agreement.presenter.OrderConfirmPresenter;
import cn.lanvelin.vientiane.modular.inquiries.buyer.activity.InquiriesOrderSucceedActivity;
import cn.lanvelin.vientiane.modular.inquiries.buyer.activity.InquiriesPaymentMethodActivity;
import cn.lanvelin.vientiane.modular.inquiries.buyer.activity.InquiriesSelectedAddressActivity;
import cn.lanvelin.vientiane.modular.inquiries.buyer.activity.ListSelectPageActivity;
import cn.lanvelin.vientiane.modular.inquiries.buyer.activity.PurchasePartSettingActivity;
import cn.lanvelin.vientiane.modular.inquiries.buyer.entity.InquiriesAddressEntity;
import cn.lanvelin.vientiane.modular.inquiries.buyer.entity.InquiriesOrderInvoiceEntity;
import cn.lanvelin.vientiane.modular.inquiries.buyer.entity.PaymentNodeModel;
import cn.lanvelin.vientiane.modular.inquiries.buyer.entity.SelectItemModel;
import cn.lanvelin.vientiane.util.ToastUtil;
import cn.lanvelin.vientiane.util.DateUtils;
import cn.lanvelin.vientiane.widget.dateview.CustomDatePicker;
import cn.lanvelin.vientiane.widget.recyclerViewAdapter.BaseRecyclerViewAdapter;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class AgreementOrderConfirmActivity extends BaseMvpActivity
    implements OrderConfirmContract.OrderConfirmView, CustomDatePicker.OnDateSelectedListener, BaseRecyclerViewAdapter.OnItemChildClickListener {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private AgreementOrderConfirmAdapter adapter;
    /**
     * The date picker for a row's expected arrival time. It is separate from the MVP presenter
     * kept by the base class.
     */
    private CustomDatePicker presenter2;
    /**
     * The row last tapped. onDateSelected and the clearing-merchant result depend on it still
     * pointing at that row.
     */
    private int clickedPosition;
    private View companyLayout;
    private TextView companyTypeText;

    private TextView addressText;
    private TextView paymentText;

    /**
     * Request codes that tell the results apart in onActivityResult. requestCodeInvoice is the one
     * used for the payment-method screen.
     */
    private final int requestCodeAddress = 18;
    private final int requestCodeCompany = 19;
    private final int requestCodeInvoice = 20;
    private final int requestCodeClearing = 21;

    /**
     * The last choices returned by the purchase-settings screen. They are sent back to it when it
     * is opened again, and they are null until it first returns.
     */
    private SelectItemModel companyItem;
    private SelectItemModel factoryItem;
    private SelectItemModel purchaseOrgItem;
    private SelectItemModel storageAddrItem;
    /**
     * Both are set only from the payment-method result, so they stay null until that screen
     * returns OK.
     */
    private List<PaymentNodeModel> paymentNodes;
    private InquiriesOrderInvoiceEntity invoiceEntity;
    /**
     * One object collects both the address result and the department codes, so each result fills
     * its own part without erasing the other.
     */
    private AgreementConfirmOrderEntity.ReceiveAddressDTO receiveAddress;

    /**
     * Gives the base class content_layout as the area for its exception content.
     */
    @Override
    protected View getExceptionContentView() {
        return findViewById(R.id.content_layout);
    }

    @Override
    protected Presenter createPresenter() {
        return createOrderConfirmPresenter();
    }

    protected OrderConfirmContract.OrderConfirmPresenter createOrderConfirmPresenter() {
        return new OrderConfirmPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_inquiries_order_confirm;
    }

    @Override
    protected void initData() {
        super.initData();
        setTitleLeftImageRes(R.mipmap.btn_back_white);
        setMainTitle("订单确认");
        adapter = new AgreementOrderConfirmAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext2()));
        recyclerView.setAdapter(adapter);
        // Inflated against the RecyclerView without attaching it, so it gets that parent's layout
        // params while the adapter owns it as a header.
        View view = getLayoutInflater().inflate(R.layout.layout_inquiries_order_confirm_header, recyclerView, false);
        addressText = (TextView) view.findViewById(R.id.tv_address);
        paymentText = (TextView) view.findViewById(R.id.tv_payment_method);
        companyTypeText = (TextView) view.findViewById(R.id.tv_company_type);
        companyLayout = view.findViewById(R.id.company_layout);
        adapter.addHeaderView(view);

        // The picker's allowed range lies between two dates offset from now, both formatted as
        // text.
        String startTime = DateUtils.formatDate(DateUtils.offsetFromNow(4, 1));
        String endTime = DateUtils.formatDate(DateUtils.offsetFromNow(1, 100));
        presenter2 = new CustomDatePicker(getContext2(), this, startTime, endTime);
        presenter2.setCanShowPreciseTime(false);
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        adapter.setOnItemChildClickListener(this);
        addressText.setOnClickListener(this);
        companyTypeText.setOnClickListener(this);
        paymentText.setOnClickListener(this);
        // The commit button sits in the activity layout, not in the list header.
        findViewById(R.id.commit_order).setOnClickListener(this);
    }

    @Override
    protected void afterViews() {
        ((OrderConfirmContract.OrderConfirmPresenter) presenter).requestInitialData();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_address:
                // The address result comes back under requestCodeAddress.
                startActivityForResult2(this, InquiriesSelectedAddressActivity.class, requestCodeAddress);
                break;
            case R.id.tv_company_type:
                Bundle bundle = new Bundle();
                // Any of these may still be null if no department has been chosen yet.
                bundle.putSerializable(ParamKeys.COMPANY_PURCHASER, companyItem);
                bundle.putSerializable(ParamKeys.FACTORY_PURCHASER, factoryItem);
                bundle.putSerializable(ParamKeys.ORG_PURCHASER, purchaseOrgItem);
                bundle.putSerializable(ParamKeys.STORAGE_PURCHASER, storageAddrItem);
                startActivityForResultWithBundle(this, PurchasePartSettingActivity.class, requestCodeCompany, bundle);
                break;
            case R.id.tv_payment_method:
                startActivityForResult2(this, InquiriesPaymentMethodActivity.class, requestCodeInvoice);
                break;
            case R.id.commit_order:
                // Nothing is sent when a check fails. The rows come straight from the adapter,
                // with any arrival times set on them by onDateSelected.
                if (validateInput()) {
                    ((OrderConfirmContract.OrderConfirmPresenter) presenter).submitOrder(adapter.getData(), receiveAddress, paymentNodes, invoiceEntity);
                }
                break;

        }
    }

    /**
     * Checks the text shown in the header rather than the stored objects, in the order address,
     * payment, department. The first failure shows a toast and stops the check. The department is
     * required only while its layout is visible.
     */
    private boolean validateInput() {
        if (TextUtils.isEmpty(addressText.getText())) {
            ToastUtil.showToast("请选择收货地址");
            return false;
        };

        if (TextUtils.isEmpty(paymentText.getText())) {
            ToastUtil.showToast("请选择付款方式/发票");
            return false;
        };

        if (companyLayout.getVisibility() == View.VISIBLE) {
            if (TextUtils.isEmpty(companyTypeText.getText())) {
                ToastUtil.showToast("请选择采购部门");
                return false;
            }
        }
        return true;
    }

    @Override
    public void showConfirmOrders(List<AgreementConfirmOrderEntity> confirmOrders) {
        adapter.setNewData(confirmOrders);
    }

    @Override
    public void setCompanyVisible(boolean hasCompanyVisible) {
        if (hasCompanyVisible) {
            companyLayout.setVisibility(View.VISIBLE);
        } else {
            companyLayout.setVisibility(View.GONE);
        }
        ((OrderConfirmContract.OrderConfirmPresenter) presenter).requestDefaultInfo();
    }

    @Override
    public void showPaymentDefaults(Map<String, String> channelNames) {
        adapter.setChannelNames(channelNames);
        ProtocolMallEntity.ProtocolMallItem protocolMallItem = (ProtocolMallEntity.ProtocolMallItem) getActivityBundle().getSerializable("selectProtocolMallItem");
        ((OrderConfirmContract.OrderConfirmPresenter) presenter).confirmProtocolItem(protocolMallItem);
    }

    @Override
    public void showOrderSucceed() {
        startActivity2(InquiriesOrderSucceedActivity.class);
        finish();
    }

    /**
     * Both cases record the position first, because the picker and the selector answer later
     * through other callbacks.
     */
    @Override
    public void onItemChildClick(BaseRecyclerViewAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.tv_expect_time:
                clickedPosition = position;
                String mSelectedDate = DateUtils.offset(DateUtils.now(), 1);
                presenter2.show(mSelectedDate);
                break;
            case R.id.tv_clearing_merchant:
                clickedPosition = position;
                AgreementConfirmOrderEntity entity = (AgreementConfirmOrderEntity) this.adapter.getItem(clickedPosition);
                if (entity != null) {
                    Bundle bundle = new Bundle();
                    // The cast requires the clearing list to be a Serializable list; any other
                    // list type throws a ClassCastException here.
                    bundle.putSerializable("arrayList", (Serializable) entity.getClearingDtoList());
                    startActivityForResultWithBundle(this, ListSelectPageActivity.class, requestCodeClearing, bundle);
                }
                break;
        }
    }

    @Override
    public void onDateSelected(String date) {
        // The chosen text is a date (the picker's time is hidden), parsed as "yyyy-MM-dd" and
        // reformatted before it is stored on the row and shown.
        String dateTime = DateUtils.formatDateTime(DateUtils.parse(date, DateUtils.DATE_FORMAT));
        // A null row is skipped. The visible cell can be null when the row is off screen, and then
        // only the entity is updated.
        AgreementConfirmOrderEntity confirmOrderEntity = (AgreementConfirmOrderEntity)adapter.getItem(clickedPosition);
        if (confirmOrderEntity != null) {
            confirmOrderEntity.setExpectArriveTime(dateTime);
            TextView textViews = (TextView) adapter.getViewByPosition(recyclerView, clickedPosition, R.id.tv_expect_time);
            if (textViews != null) {
                textViews.setText(dateTime);
            }
        }
    }

    /**
     * Results other than RESULT_OK are ignored, so cancelling a selector keeps the earlier choice.
     * requestCodeClearing has no case here.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case requestCodeAddress: {
                    // This expects the result intent and its address entity to be present; a null
                    // one throws here.
                    InquiriesAddressEntity addressEntity = (InquiriesAddressEntity) data.getParcelableExtra("addressEntity");
                    addressText.setTag(addressEntity);
                    // The area path has every "####" removed before the detail is appended. For
                    // example, "A####B" with detail "Room 1" gives "ABRoom 1".
                    addressText.setText(addressEntity.getAreaNameFullPath().replace("####", "") + addressEntity.getAddressDetail());
                    if (receiveAddress == null) {
                        receiveAddress = new AgreementConfirmOrderEntity.ReceiveAddressDTO();
                    }
                    receiveAddress.setPostCode(addressEntity.getPostCode());
                    receiveAddress.setReceiveName(addressEntity.getContact());
                    receiveAddress.setReceiveTel(addressEntity.getContactTel());
                    receiveAddress.setReceiveMobile(addressEntity.getFixedPhone());
                    receiveAddress.setReceiveAreaId(addressEntity.getReceiveAddressId());
                    // The address sent with the order is the same text shown in the header.
                    receiveAddress.setReceiveAddress(addressText.getText().toString());
                }
                break;
                case requestCodeCompany: {
                    if (receiveAddress == null) {
                        receiveAddress = new AgreementConfirmOrderEntity.ReceiveAddressDTO();
                    }
                    companyItem = (SelectItemModel) data.getSerializableExtra(ParamKeys.COMPANY_PURCHASER);
                    factoryItem = (SelectItemModel) data.getSerializableExtra(ParamKeys.FACTORY_PURCHASER);
                    purchaseOrgItem = (SelectItemModel) data.getSerializableExtra(ParamKeys.ORG_PURCHASER);
                    storageAddrItem = (SelectItemModel) data.getSerializableExtra(ParamKeys.STORAGE_PURCHASER);

                    // The display text joins the names in the order company, purchase org,
                    // factory, storage, and a missing item adds nothing. For example, company "X",
                    // org null, factory "Y" and storage null give "XY".
                    StringBuilder stringBuilder = new StringBuilder(companyItem != null ? companyItem.getTaxName() : "")
                            .append(purchaseOrgItem != null ? purchaseOrgItem.getTaxName() : "")
                            .append(factoryItem != null ? factoryItem.getTaxName() : "")
                            .append(storageAddrItem != null ? storageAddrItem.getTaxName() : "");

                    // A missing item stores an empty code rather than null.
                    receiveAddress.setDefaultCompanyCode(companyItem != null ? companyItem.getTaxCode() : "");
                    receiveAddress.setDefaultFactoryCode(factoryItem != null ? factoryItem.getTaxCode() : "");
                    receiveAddress.setDefaultPurchaseOrgCode(purchaseOrgItem != null ? purchaseOrgItem.getTaxCode() : "");
                    receiveAddress.setDefaultStorageAddrCode(storageAddrItem != null ? storageAddrItem.getTaxCode() : "");

                    companyTypeText.setText(stringBuilder);
                    break;
                }

                case requestCodeInvoice: {

                    if (invoiceEntity == null) {
                        invoiceEntity = new InquiriesOrderInvoiceEntity();
                    }

                    String invoiceType = data.getStringExtra("defaultInvoiceType");
                    String invoiceName = data.getStringExtra("defaultInvoiceName");
                    String taxCode = data.getStringExtra("defaultTaxCode");
                    String isOnline = data.getStringExtra("paymentIsOnline");
                    String taxName = data.getStringExtra(ParamKeys.DEFAULT_TAX_NAME);
                    // This unchecked cast replaces any earlier payment plan. A missing extra
                    // leaves it null.
                    paymentNodes = (List<PaymentNodeModel>) data.getSerializableExtra("payPlans");

                    // The invoice name is the text validateInput checks for the payment step.
                    paymentText.setText(invoiceName);

                    invoiceEntity.setTaxName(taxName);
                    invoiceEntity.setInvoiceType(invoiceType);
                    invoiceEntity.setDefaultTaxCode(taxCode);
                    // The paymentIsOnline extra is stored as the invoice method.
                    invoiceEntity.setInvoiceMethod(isOnline);
                }
                break;
            }
        }
    }
}

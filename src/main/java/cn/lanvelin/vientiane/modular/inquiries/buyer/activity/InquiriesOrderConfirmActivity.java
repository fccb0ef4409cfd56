/*
 * Shows the buyer's order confirmation screen for the quoted goods and submits them as orders.
 * initData builds the list and adds a header with address, payment/invoice and
 * purchasing-department rows. afterViews starts the presenter, whose callbacks showParams,
 * showOrders, setSubmitEnabled and hideConfirmLoading then drive the screen. Tapping a header row
 * opens a child screen for a result, and onActivityResult stores what comes back in the entity and
 * model fields and writes a summary into that row. On submit, validateOrder checks the row texts,
 * collectOrders copies the stored choices onto each adapter order, and the list goes to
 * presenter.setOrders.
 */
package cn.lanvelin.vientiane.modular.inquiries.buyer.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import butterknife.BindView;

import cn.lanvelin.vientiane.R;
import cn.lanvelin.vientiane.constant.ParamKeys;
import cn.lanvelin.vientiane.basic.BaseMvpActivity;
import cn.lanvelin.vientiane.basic.Presenter;
import cn.lanvelin.vientiane.modular.inquiries.buyer.contract.InquiriesConfirmContract;
import cn.lanvelin.vientiane.modular.inquiries.buyer.adapter.InquiriesOrderConfirmAdapter;
import cn.lanvelin.vientiane.modular.inquiries.buyer.presenter.BuyerOrderSubmitPresenter;
import cn.lanvelin.vientiane.modular.inquiries.buyer.entity.EnquiryPriceGoodsEntity;
import cn.lanvelin.vientiane.modular.inquiries.buyer.entity.InquiriesAddressEntity;
import cn.lanvelin.vientiane.modular.inquiries.buyer.entity.InquiriesConfirmOrderEntity;
import cn.lanvelin.vientiane.modular.inquiries.buyer.entity.InquiriesOrderInvoiceEntity;
import cn.lanvelin.vientiane.modular.inquiries.buyer.entity.PaymentNodeModel;
import cn.lanvelin.vientiane.modular.inquiries.buyer.entity.SelectItemModel;
import cn.lanvelin.vientiane.util.PreferenceCache;
import cn.lanvelin.vientiane.util.StringUtils;
import cn.lanvelin.vientiane.util.ToastUtil;
import cn.lanvelin.vientiane.util.DateUtils;
import cn.lanvelin.vientiane.util.CollectionUtils;
import cn.lanvelin.vientiane.util.ColorUtil;
import cn.lanvelin.vientiane.widget.KeyboardResizeLayout;
import cn.lanvelin.vientiane.widget.dateview.CustomDatePicker;
import cn.lanvelin.vientiane.widget.recyclerViewAdapter.BaseRecyclerViewAdapter;
import cn.lanvelin.vientiane.widget.recyclerViewAdapter.RecycleViewDivider;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 提交订单
 */

public class InquiriesOrderConfirmActivity extends BaseMvpActivity<InquiriesConfirmContract.Presenter>
        implements InquiriesConfirmContract.View,
        KeyboardResizeLayout.SoftKeyboardListener,
        CustomDatePicker.OnDateSelectedListener,
        BaseRecyclerViewAdapter.OnItemChildClickListener {

    /**
     * Holds the orders that collectOrders later edits in place and sends; its header is the view
     * inflated in initData.
     */
    protected InquiriesOrderConfirmAdapter confirmAdapter;
    @BindView(R.id.layout_keyboard)
    KeyboardResizeLayout layout_keyboard;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_total_order)
    TextView tv_total_order;
    @BindView(R.id.commit_order)
    View commit_order;
    private CustomDatePicker datePicker;

    /**
     * Header rows whose text is both the on-screen summary and what validateOrder tests; in this
     * class their text is only ever set from onActivityResult.
     */
    private TextView addressView;
    private TextView paymentMethodView;
    private TextView companyTypeView;

    /**
     * Hidden or shown by setSubmitEnabled; the department check in validateOrder applies only
     * while this is visible.
     */
    private View companyLayout;

    /**
     * Set only when the address screen returns OK, in the same branch that fills addressView, so
     * validateOrder's empty-text check ensures it is non-null before buildReceiveAddress reads it.
     */
    protected InquiriesAddressEntity addressEntity;
    /**
     * Created on the first payment result and then reused, so each later result overwrites its
     * four fields on the one shared instance.
     */
    protected InquiriesOrderInvoiceEntity invoiceEntity;
    /**
     * factoryModel holds the value returned under ORG_PURCHASER and purchaseOrgModel the one under
     * FACTORY_PURCHASER; buildReceiveAddress sends them as the purchase-org and factory codes, so
     * this pairing has to match in onClick, onActivityResult and buildReceiveAddress.
     */
    protected SelectItemModel companyModel;
    protected SelectItemModel purchaseOrgModel;
    protected SelectItemModel factoryModel;
    protected SelectItemModel storageModel;
    /**
     * Stays null if the payment screen never returned plans; buildPayPlans then yields an empty
     * list.
     */
    protected ArrayList<PaymentNodeModel> paymentNodes;

    /**
     * Adapter position of the last tapped expected-time row; onDateSelected writes the picked date
     * to the order at this position.
     */
    private int itemPosition;
    private String tempText;

    Disposable disposable;

    /**
     * Strings from the latest payment result, copied into invoiceEntity; invoiceName is also the
     * text shown in paymentMethodView.
     */
    private String invoiceType;
    private String invoiceName;

    private String taxCode;
    private String paymentOnline;
    private String taxName;

    /**
     * Distinct codes that tell onActivityResult which child screen answered; because they are
     * final with constant initializers they can serve as case labels.
     */
    private final int addressRequestCode = 18;
    private final int purchaseRequestCode = 19;
    private final int paymentRequestCode = 20;

    @Override
    protected InquiriesConfirmContract.Presenter createPresenter() {
        return getFilterParams();
    }

    @Override
    protected View getExceptionContentView() {
        return findViewById(R.id.content_layout);
    }

    /**
     * Builds the presenter that createPresenter returns; being protected, a subclass can override
     * it to supply another presenter.
     */
    protected InquiriesConfirmContract.Presenter getFilterParams() {
        return new BuyerOrderSubmitPresenter(this);
    }


    @Override
    protected void initData() {
        super.initData();
        setMainTitle("确认订单");
        setTitleLeftImageRes(R.mipmap.btn_back_white);
        confirmAdapter = new InquiriesOrderConfirmAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext2()));
        recyclerView.setAdapter(confirmAdapter);
        recyclerView.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL, 2, ColorUtil.getColor(this, R.color.default_line_color)));

        // Inflated with the RecyclerView as parent but not attached, then added as the adapter's
        // header; the row views are looked up once and kept in fields.
        View headerView = getLayoutInflater().inflate(R.layout.layout_inquiries_order_confirm_header, recyclerView, false);
        addressView = (TextView) headerView.findViewById(R.id.tv_address);
        paymentMethodView = (TextView) headerView.findViewById(R.id.tv_payment_method);
        companyTypeView = (TextView) headerView.findViewById(R.id.tv_company_type);
        companyLayout = headerView.findViewById(R.id.company_layout);

        confirmAdapter.addHeaderView(headerView);
        // Keyboard changes arrive at onKeyboardShown and onKeyboardHidden below.
        layout_keyboard.setOnSoftKeyboardListener(this);
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        confirmAdapter.setOnItemChildClickListener(this);
        // The three header rows and the submit button all route to onClick in this class.
        addressView.setOnClickListener(this);
        companyTypeView.setOnClickListener(this);
        paymentMethodView.setOnClickListener(this);
        commit_order.setOnClickListener(this);
    }

    @Override
    protected void afterViews() {
        // Loading runs as a chain: loadOrders ends in setSubmitEnabled, which calls
        // submitOrders, which ends in showParams, which calls saveItems.
        presenter.loadOrders();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_inquiries_order_confirm;
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.tv_address:
                startActivityForResult2(this, InquiriesSelectedAddressActivity.class, addressRequestCode);
                break;
            case R.id.tv_payment_method:
                startActivityForResult2(this, InquiriesPaymentMethodActivity.class, paymentRequestCode);
                break;
            case R.id.tv_company_type:
                Bundle bundle = new Bundle();
                bundle.putSerializable(ParamKeys.COMPANY_PURCHASER, companyModel);
                bundle.putSerializable(ParamKeys.FACTORY_PURCHASER, purchaseOrgModel);
                bundle.putSerializable(ParamKeys.ORG_PURCHASER, factoryModel);
                bundle.putSerializable(ParamKeys.STORAGE_PURCHASER, storageModel);
                // The four current choices travel under the same keys that onActivityResult reads
                // back, with the same field-to-key pairing.
                startActivityForResultWithBundle(this, PurchasePartSettingActivity.class, purchaseRequestCode, bundle);
                break;
            case R.id.commit_order:
                // Nothing is sent while a required row is empty; validateOrder has already shown
                // the toast.
                if (!validateOrder()) {
                    return;
                }
                // collectOrders mutates and returns the adapter's own list, so the presenter
                // receives the displayed orders with address, pay plans and invoice attached.
                presenter.setOrders(collectOrders());

                break;
        }
    }

    /**
     * Checks run in the order address, payment, department and stop at the first failure, so a tap
     * shows at most one toast.
     */
    protected boolean validateOrder() {
        if (TextUtils.isEmpty(addressView.getText())) {
            ToastUtil.showToast("请选择收货地址");
            return false;
        }
        if (TextUtils.isEmpty(paymentMethodView.getText())) {
            ToastUtil.showToast("请选择付款方式/发票");
            return false;
        }
        if (companyLayout.getVisibility() == View.VISIBLE && TextUtils.isEmpty(companyTypeView.getText())) {
            ToastUtil.showToast("请选择采购部门");
            return false;
        }
        return true;
    }

    @Override
    @SuppressLint("CheckResult")
    public void showOrders(List<InquiriesConfirmOrderEntity> orders) {
        confirmAdapter.setNewData(orders);

        // Sums the orders' totalPrice strings, rounding each half-up to two places before adding:
        // "12.345" and "1.004" become 12.35 and 1.00, giving "13.35". With no orders the reduce
        // emits nothing and the total keeps its old text. No scheduler is set, so this runs on the
        // calling thread, and the field keeps only the latest subscription.
        disposable = Observable.fromIterable(orders)
                .map(p -> {
                    String totalPrice = p.getTotalPrice();
                    return new BigDecimal(totalPrice).setScale(2, BigDecimal.ROUND_HALF_UP);
                })
                .reduce(BigDecimal::add)
                .map(BigDecimal::toString)
                .subscribe(total -> {
                    tv_total_order.setText(StringUtils.format(this, R.string.quote_unit_price_format, total));
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the latest totals subscription is held, and it is disposed only if still active,
        // before the cached preference strings are blanked.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        clearCachedValues();
    }

    @Override
    public void setSubmitEnabled(boolean enabled) {
        // The flag only decides whether the department row shows, and with it whether
        // validateOrder requires it; submitOrders is then called whatever the value.
        if (enabled) {
            companyLayout.setVisibility(View.VISIBLE);
        } else {
            companyLayout.setVisibility(View.GONE);
        }
        presenter.submitOrders();
    }

    @Override
    public void showParams(Map<String, String> params) {
        confirmAdapter.setChannelNames(params);
        // Reads the priceId and goods list that InquiriesOrderGoodsCountActivity put under these
        // keys; priceId falls back to -1 if absent.
        long priceId = getActivityBundle().getLong("priceId", -1);
        ArrayList<EnquiryPriceGoodsEntity> goods = getActivityBundle().getParcelableArrayList("enquiryPriceGoods");
        presenter.saveItems(priceId, goods);
    }

    @Override
    public void hideConfirmLoading() {
        // Opens the success screen and finishes this one, so going back from there does not return
        // to the confirmed form.
        startActivity2(InquiriesOrderSucceedActivity.class);
        finish();
    }

    @Override
    public void onItemChildClick(BaseRecyclerViewAdapter adapter, View childView, int position) {
        if (childView.getId() == R.id.tv_expect_time) {
            itemPosition = position;

            // The start bound is recomputed on every tap, but the end bound is fixed when the
            // picker is first created and reused for later taps.
            String startTime = DateUtils.formatDate(DateUtils.offsetDate(4, 1));
            if (datePicker == null) {
                String endTime = DateUtils.formatDate(DateUtils.offsetDate(1, 100));
                datePicker = new CustomDatePicker(getContext2(), this, startTime, endTime);
                datePicker.setCanShowPreciseTime(false);
            }
            datePicker.show(startTime);

        }
    }

    @Override
    public void onDateSelected(String time) {
        // The picker's string passes through DateUtils.reformatDate with the pattern yyyy-MM-dd
        // HH:mm before it is stored on the order.
        String expectTime = DateUtils.reformatDate(time, "yyyy-MM-dd HH:mm");
        InquiriesConfirmOrderEntity entity = (InquiriesConfirmOrderEntity) confirmAdapter.getItem(itemPosition);
        // If no order sits at itemPosition, the picked date is dropped.
        if (entity != null) {
            entity.setExpectArriveTime(expectTime);
            // Refreshes the whole list so the tapped row shows its new time.
            confirmAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK leaves every stored choice and row text unchanged.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case addressRequestCode:
                    addressEntity = data.getParcelableExtra("addressEntity");
                    // The entity is also kept as the view's tag. The shown text removes every
                    // "####" from the area path and appends the detail, and buildReceiveAddress
                    // sends this exact text as the receive address.
                    addressView.setTag(addressEntity);
                    addressView.setText(addressEntity.getAreaNameFullPath().replace("####","") + addressEntity.getAddressDetail());
                    break;
                case paymentRequestCode:
                    if (invoiceEntity == null) {
                        invoiceEntity = new InquiriesOrderInvoiceEntity();
                    }
                    invoiceType = data.getStringExtra("defaultInvoiceType");
                    invoiceName = data.getStringExtra("defaultInvoiceName");
                    taxCode = data.getStringExtra("defaultTaxCode");
                    paymentOnline = data.getStringExtra("paymentIsOnline");
                    taxName = data.getStringExtra(ParamKeys.DEFAULT_TAX_NAME);
                    paymentNodes = (ArrayList<PaymentNodeModel>) data.getSerializableExtra("payPlans");

                    // Only the invoice name is displayed, and validateOrder treats an empty name
                    // as no payment choice.
                    paymentMethodView.setText(invoiceName);

                    invoiceEntity.setTaxName(taxName);
                    invoiceEntity.setInvoiceType(invoiceType);
                    invoiceEntity.setDefaultTaxCode(taxCode);
                    invoiceEntity.setInvoiceMethod(paymentOnline);
                    break;
                case purchaseRequestCode:
                    companyModel = (SelectItemModel) data.getSerializableExtra(ParamKeys.COMPANY_PURCHASER);
                    purchaseOrgModel = (SelectItemModel) data.getSerializableExtra(ParamKeys.FACTORY_PURCHASER);
                    factoryModel = (SelectItemModel) data.getSerializableExtra(ParamKeys.ORG_PURCHASER);
                    storageModel = (SelectItemModel) data.getSerializableExtra(ParamKeys.STORAGE_PURCHASER);


                    // Joins the four tax names with no separator in company, factory,
                    // purchase-org, storage order; a missing model adds an empty string, so with
                    // none chosen the row is empty and fails the department check.
                    StringBuilder purchases = new StringBuilder(companyModel != null ? companyModel.getTaxName() : "")
                            .append(factoryModel != null ? factoryModel.getTaxName() : "")
                            .append(purchaseOrgModel != null ? purchaseOrgModel.getTaxName() : "")
                            .append(storageModel != null ? storageModel.getTaxName() : "");
                    companyTypeView.setText(purchases);
                    break;
            }
        }
    }

    /**
     * 订单组装
     * @return orders
     */
    private List<InquiriesConfirmOrderEntity> collectOrders() {
        List<InquiriesConfirmOrderEntity> orders = confirmAdapter.getData();
        // Each order gets its own address DTO and pay-plan list built from the same choices, but
        // all orders share the single invoiceEntity instance.
        for (int i = 0; i < orders.size(); i++) {
            InquiriesConfirmOrderEntity entity = orders.get(i);
            entity.setReceiveAddressDTO(buildReceiveAddress(addressEntity, companyModel, purchaseOrgModel, factoryModel, storageModel));
            entity.setOrderPayPlanDTO(buildPayPlans(paymentNodes));
            entity.setOrderInvoiceSetDTO(invoiceEntity);
        }
        return orders;
    }

    /**
     * 收货地址
     * @param address 收货地址
     */
    protected InquiriesConfirmOrderEntity.ReceiveAddressDTO buildReceiveAddress(InquiriesAddressEntity address,
                                                                                SelectItemModel company,
                                                                                SelectItemModel purchaseOrg,
                                                                                SelectItemModel factory1,
                                                                                SelectItemModel factory2) {
        InquiriesConfirmOrderEntity.ReceiveAddressDTO addressDTO = new InquiriesConfirmOrderEntity.ReceiveAddressDTO();
        addressDTO.setPostCode(address.getPostCode());
        addressDTO.setReceiveName(address.getContact());
        // Fixed phone goes to receiveTel and contact phone to receiveMobile; the receive address
        // comes from addressView's text, not from the entity.
        addressDTO.setReceiveTel(address.getFixedPhone());
        addressDTO.setReceiveMobile(address.getContactTel());
        addressDTO.setReceiveAreaId(address.getAreaId());
        addressDTO.setReceiveAddress(addressView.getText().toString());
        // A missing model yields an empty code through taxCodeOf instead of a null model access.
        addressDTO.setDefaultCompanyCode(taxCodeOf(company));
        addressDTO.setDefaultPurchaseOrgCode(taxCodeOf(factory1));
        addressDTO.setDefaultFactoryCode(taxCodeOf(purchaseOrg));
        addressDTO.setDefaultStorageAddrCode(taxCodeOf(factory2));
        return addressDTO;
    }

    /**
     *
     * @param model 采购方nodel
     * @return taxCode
     */
    protected String taxCodeOf(SelectItemModel model) {
        return model == null ? "" : model.getTaxCode();
    }

    /**
     * 支付节点
     * @param paymentNodes payment
     * @return payments
     */
    protected List<InquiriesConfirmOrderEntity.OrderPayPlanDTO> buildPayPlans(List<PaymentNodeModel> paymentNodes) {
        List<InquiriesConfirmOrderEntity.OrderPayPlanDTO> payPlanDTOs =
                new ArrayList<>();
        // Null or empty input gives an empty list, never null; each node maps to one plan in the
        // same order, with percent becoming payRatio.
        if (!CollectionUtils.isCollectionEmpty(paymentNodes)) {
            for (PaymentNodeModel model: paymentNodes) {
                InquiriesConfirmOrderEntity.OrderPayPlanDTO planDTO =
                        new InquiriesConfirmOrderEntity.OrderPayPlanDTO();
                planDTO.setPayNode(model.getPaymentNode());
                planDTO.setPayoffDays(model.getPayoffDays());
                planDTO.setPayRatio(model.getPercent());
                payPlanDTOs.add(planDTO);
            }
        }
        return payPlanDTOs;
    }

    @Override
    public void onKeyboardHidden() {
        commit_order.setVisibility(View.GONE);
    }

    @Override
    public void onKeyboardShown() {
        commit_order.setVisibility(View.VISIBLE);
    }

    private void clearCachedValues() {
        // Writes empty strings rather than removing the keys; called from onDestroy.
        PreferenceCache.putString2("defaultInvoice", "");
        PreferenceCache.putString2("defaultTax", "");
        PreferenceCache.putString2("paymentMethod", "");
        PreferenceCache.putString2("payPlans", "");
    }
}

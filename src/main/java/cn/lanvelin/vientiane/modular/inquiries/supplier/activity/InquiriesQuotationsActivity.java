/*
 * Drives the supplier's quotation form. loadData reads ecId, priceId and fromType from the
 * activity bundle and passes them to the presenter's loadQuotation. The presenter is
 * OfferPresenter unless createQuotationPresenter is overridden, and it answers through
 * showActivityInfo, showOfferInfo and showPriceList, which fill an inflated header and the goods
 * list. The submit and update buttons both send the header's period, freight and supply-cycle text
 * with the adapter's current rows to submitQuotation, while give_quotation calls giveQuotation.
 * Pull-to-refresh reruns loadData, and btn_layout is shown or hidden by keyboard and error
 * callbacks.
 */
package cn.lanvelin.vientiane.modular.inquiries.supplier.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import cn.lanvelin.vientiane.R;
import cn.lanvelin.vientiane.basic.BaseMvpActivity;
import cn.lanvelin.vientiane.basic.Presenter;
import cn.lanvelin.vientiane.modular.inquiries.supplier.adapter.InquiriesQuoteGoodsAdapter;
import cn.lanvelin.vientiane.modular.inquiries.supplier.contract.InquiriesContract;
import cn.lanvelin.vientiane.modular.inquiries.supplier.entity.InquiriesActivityEntity;
import cn.lanvelin.vientiane.modular.inquiries.supplier.entity.InquiriesPriceEntity;
import cn.lanvelin.vientiane.modular.inquiries.supplier.entity.MaterialEnclosureEntity;
import cn.lanvelin.vientiane.modular.inquiries.supplier.entity.OfferEntity;
import cn.lanvelin.vientiane.modular.inquiries.supplier.presenter.OfferPresenter;
import cn.lanvelin.vientiane.modular.visualization.activity.PhotoSeeActivity;
import cn.lanvelin.vientiane.util.CollectionUtils;
import cn.lanvelin.vientiane.util.ColorUtil;
import cn.lanvelin.vientiane.util.DensityUtil;
import cn.lanvelin.vientiane.util.StringUtils;
import cn.lanvelin.vientiane.widget.AutoSwipeRefreshLayout;
import cn.lanvelin.vientiane.widget.KeyboardResizeLayout;
import cn.lanvelin.vientiane.widget.recyclerViewAdapter.BaseRecyclerViewAdapter;
import cn.lanvelin.vientiane.widget.recyclerViewAdapter.RecycleViewDivider;

import java.util.ArrayList;
import java.util.List;

/**
 * 供应商报价
 */
public class InquiriesQuotationsActivity extends BaseMvpActivity implements SwipeRefreshLayout
        .OnRefreshListener, InquiriesContract.View, KeyboardResizeLayout.SoftKeyboardListener, BaseRecyclerViewAdapter.OnItemChildClickListener {

    // 报价页头部的相关视图
    private TextView projectNameView; // 询比价的项目名称
    /**
     * Shown as "NO." followed by the entity's serial in showActivityInfo.
     */
    private TextView projectNoView;
    private TextView createDateView; // 本次报价日期
    private TextView categoryNameView; // 品目
    private TextView supplierNameView; // 采购商名称
    private TextView dealConditionView; // 成交条件
    private TextView publishShoppingView; // 发布询比价的渠道
    private TextView receiveDaysView; // 接收天数
    private TextView remainingDaysView; // 剩余时间
    private EditText supplyCycleEdit; // 供货周期
    private TextView remarkView; // 备注
    private TextView demandInfoView; // 需求信息有几条数据
    private EditText quotePeriodEdit; // 报价有效期
    private TextView freightAmountView; // 运费
    /**
     * Holds the price rows shown under the header, and its getData list is what gets submitted.
     */
    private InquiriesQuoteGoodsAdapter goodsAdapter; // 商品adapter
    /**
     * Assigned by the generated binding, not in initData, so it must already be set when initData
     * configures it.
     */
    @BindView(R.id.recycler_goods)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_refresh_layout)
    AutoSwipeRefreshLayout swipeRefreshLayout;
    // 键盘监听
    private KeyboardResizeLayout keyboardLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_supplier_quotations;
    }

    @Override
    protected Presenter createPresenter() {
        return createQuotationPresenter();
    }

    /**
     * Kept separate from createPresenter so a subclass can return another
     * InquiriesContract.Presenter; loadData, onClick and the other calls cast presenter to this
     * interface.
     */
    protected InquiriesContract.Presenter createQuotationPresenter() {
        return new OfferPresenter(this);
    }

    @Override
    public FragmentManager provideFragmentManager() {
        return getSupportFragmentManager();
    }

    @Override
    protected void initData() {
        super.initData();
        setMainTitle("提交报价");
        setTitleLeftImageRes(R.mipmap.btn_back_white);

        keyboardLayout = (KeyboardResizeLayout) findViewById(R.id.keyboard_layout);
        // Same id the generated binding already assigned, so this looks the view up again.
        swipeRefreshLayout = (AutoSwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
        // Inflated against keyboardLayout without attaching (false), so it gets parent layout
        // params but is only added to the screen as the adapter header at the end of this method.
        View headerView = getLayoutInflater().inflate(R.layout.layout_inquiries_quote_header, keyboardLayout, false);
        // 项目信息
        projectNameView = (TextView) headerView.findViewById(R.id.enquiry_project_name);
        projectNoView = (TextView) headerView.findViewById(R.id.enquiry_project_no);
        createDateView = (TextView) headerView.findViewById(R.id.quote_create_date);
        // 供应商信息
        supplierNameView = (TextView) headerView.findViewById(R.id.supplier_name);
        dealConditionView = (TextView) headerView.findViewById(R.id.deal_condition);
        receiveDaysView = (TextView) headerView.findViewById(R.id.receive_days);
        supplyCycleEdit = (EditText) headerView.findViewById(R.id.supply_cycle);
        publishShoppingView = (TextView) headerView.findViewById(R.id.publish_shopping);
        remarkView = (TextView) headerView.findViewById(R.id.remark_tv);
        // Looked up in the activity layout, not in headerView like the fields around it.
        remainingDaysView = (TextView) findViewById(R.id.remaining_days);
        demandInfoView = (TextView) headerView.findViewById(R.id.demand_information);
        categoryNameView = (TextView) headerView.findViewById(R.id.category_name);
        quotePeriodEdit = (EditText) headerView.findViewById(R.id.quote_period);
        freightAmountView = (TextView) headerView.findViewById(R.id.freight_amount);

        goodsAdapter = new InquiriesQuoteGoodsAdapter();
        goodsAdapter.setFragmentManager(getSupportFragmentManager());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext2()));
        // Divider is 1dp converted to pixels, drawn in default_line_color.
        recyclerView.addItemDecoration(new RecycleViewDivider(getContext2(), LinearLayoutManager.HORIZONTAL, DensityUtil.dp2px(1), ColorUtil.getColor(getContext2(), R.color.default_line_color)));
        recyclerView.setAdapter(goodsAdapter);
        // Added as an adapter header, so the project fields scroll together with the goods rows.
        goodsAdapter.addHeaderView(headerView);
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        // Uses keyboardLayout and goodsAdapter, which initData assigns.
        keyboardLayout.setOnSoftKeyboardListener(this);
        swipeRefreshLayout.setOnRefreshListener(this);
        // All three buttons go to this activity's onClick.
        findViewById(R.id.submit_quotation).setOnClickListener(this);
        findViewById(R.id.give_quotation).setOnClickListener(this);
        findViewById(R.id.update_quotation).setOnClickListener(this);
        goodsAdapter.setOnItemChildClickListener(this);
    }

    @Override
    protected void afterViews() {
        super.afterViews();
        loadData();
    }

    protected void loadData() {
        Bundle bundle = getActivityBundle();
        // Bundle.getString returns null for a missing key, and getInt below returns 0, so an
        // absent fromType reaches the presenter as 0.
        String activityId = bundle.getString("ecId");
        String priceId = bundle.getString("priceId");
        int fromType = bundle.getInt("fromType");
        ((InquiriesContract.Presenter) presenter).loadQuotation(activityId, priceId, fromType);
    }

    @Override
    protected View getExceptionContentView() {
        return findViewById(R.id.content_layout);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.submit_quotation:
            case R.id.update_quotation:
                // The three fields are read as raw text with no checks here; validation, if any,
                // belongs to submitQuotation. Argument order is carriage, period, supplyCycle,
                // matching the contract.
                String period = quotePeriodEdit.getText().toString();
                String carriage = freightAmountView.getText().toString();
                String supplyCycle = supplyCycleEdit.getText().toString();
                // Passes the adapter's live list, so values edited in rows are sent as they stand.
                List<InquiriesPriceEntity> priceList = goodsAdapter.getData();
                ((InquiriesContract.Presenter) presenter).submitQuotation(carriage, period, supplyCycle, priceList);
                break;
            case R.id.give_quotation: // 放弃报价
                ((InquiriesContract.Presenter) presenter).giveQuotation();
                break;
            default:
                break;
        }
    }

    @Override
    public void onRefresh() {
        loadData();
    }

    /**
     * On an error state the button bar is hidden and any running refresh spinner is stopped.
     */
    @Override
    protected void onErrorStateChanged() {
        findViewById(R.id.btn_layout).setVisibility(View.GONE);
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * Unlike onErrorStateChanged, a network error leaves the button bar visible while still
     * stopping the spinner.
     */
    @Override
    protected void onNetworkError() {
        findViewById(R.id.btn_layout).setVisibility(View.VISIBLE);
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    @SuppressLint("DefaultLocale")
    public void showActivityInfo(InquiriesActivityEntity entity) {
        projectNameView.setText(entity.getEcProjectName());
        projectNoView.setText(String.format("NO.%s", entity.getEcSn()));
        createDateView.setText(entity.getCreateDateStr());
        supplierNameView.setText(entity.getBuyerName());
        // Only 0 maps to "无"; any other value, for example 1 or 2, shows the
        // at-least-three-suppliers text.
        String dealCondition = entity.getDealCondition() == 0 ? "无" : "至少3家以上供应商报价";
        dealConditionView.setText(dealCondition);
        publishShoppingView.setText(entity.getChannelName());
        // Formats with %d and the day suffix, so 7 becomes "7天"; the lint suppression covers the
        // locale-less String.format.
        receiveDaysView.setText(String.format("%d天", entity.getReceiveDays()));
        remarkView.setText(entity.getOperRemark());
        categoryNameView.setText(entity.getCategoryName());
        remainingDaysView.setText(StringUtils.formatString(getContext2(), R.string.remaining_days, entity.getSurplusDaysStr()));
    }

    @Override
    public void showOfferInfo(OfferEntity entity) {
        // After setting the text, the cursor is moved to its end so typing appends; the guard
        // skips setSelection when StringUtils.isEmpty reports the value empty, so length() is not
        // taken on it.
        quotePeriodEdit.setText(entity.getEffectiveDays());
        if (!StringUtils.isEmpty(entity.getEffectiveDays())) {
            quotePeriodEdit.setSelection(entity.getEffectiveDays().length());
        }
        supplyCycleEdit.setText(entity.getSupplyCycle());
        freightAmountView.setText(entity.getCarriage());
    }

    @Override
    public void showPriceList(List<InquiriesPriceEntity> items) {
        // A null list is counted as 0 for the header text, yet is still handed to setNewData; with
        // 5 rows the demand_information string is formatted with 5.
        int size = items != null ? items.size() : 0;
        String demand = StringUtils.formatString(getContext2(), R.string.demand_information, size);
        demandInfoView.setText(demand);
        goodsAdapter.setNewData(items);
    }

    @Override
    public void closePage() {
        finish();
    }

    @Override
    public void onKeyboardShown() {
        // Makes the root layout focusable while the keyboard is up and shows the button bar;
        // onKeyboardHidden hides it again.
        keyboardLayout.requestFocus();
        keyboardLayout.setFocusable(true);
        keyboardLayout.setFocusableInTouchMode(true);
        findViewById(R.id.btn_layout).setVisibility(View.VISIBLE);
    }

    @Override
    public void onKeyboardHidden() {
        findViewById(R.id.btn_layout).setVisibility(View.GONE);
    }

    @Override
    public void onItemChildClick(BaseRecyclerViewAdapter baseQuickAdapter, View view, int i) {
        // Returns without action when there is no item at the position or it has no attachments.
        InquiriesPriceEntity entity = goodsAdapter.getItem(i);
        if (entity == null)
            return;
        ArrayList<MaterialEnclosureEntity> items = entity.getEnquiryGoodsAttachmentList();
        if (CollectionUtils.isCollectionEmpty(items))
            return;
        ArrayList<String> paths = new ArrayList<>();
        // Paths keep the attachment order and go to PhotoSeeActivity under the "select_list" key.
        for (MaterialEnclosureEntity item : items) {
            paths.add(item.getAttachmentPath());
        }

        Bundle bundle = new Bundle();
        //设置传递数据
        bundle.putStringArrayList("select_list", paths);
        startActivityWithBundle(PhotoSeeActivity.class, bundle);
    }

    @Override
    public void onSubmitSuccess() {
        // Reports RESULT_OK to the caller and closes the page right after starting the refresh.
        swipeRefreshLayout.autoRefresh();
        setResult(Activity.RESULT_OK);
        finish();
    }
}

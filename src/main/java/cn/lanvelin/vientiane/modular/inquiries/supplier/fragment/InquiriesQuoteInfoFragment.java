/*
 * Shows one supplier quote on an inquiry: the inquiry header, the offer terms and the quoted
 * goods, with buttons to give up or update the quote. lazyLoad passes ecId and priceId from the
 * arguments to the presenter's saveDetail. The presenter answers through showActivityInfo,
 * showOfferInfo and showPriceList, and showEmpty closes the host activity with RESULT_OK. Updating
 * launches InquiriesQuotationsActivity under REQUEST_CODE2, an OK result calls autoRefresh on the
 * swipe layout, and pulling to refresh reruns lazyLoad.
 */
package cn.lanvelin.vientiane.modular.inquiries.supplier.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import cn.lanvelin.vientiane.R;
import cn.lanvelin.vientiane.basic.BaseMvpFragment;
import cn.lanvelin.vientiane.basic.Presenter;
import cn.lanvelin.vientiane.modular.dialog.ui.ConfirmDialog;
import cn.lanvelin.vientiane.modular.inquiries.supplier.contract.InquiriesDetailContract;
import cn.lanvelin.vientiane.modular.inquiries.supplier.activity.InquiriesQuotationsActivity;
import cn.lanvelin.vientiane.modular.inquiries.supplier.adapter.DemandInfoAdapter;
import cn.lanvelin.vientiane.modular.inquiries.supplier.entity.InquiriesActivityEntity;
import cn.lanvelin.vientiane.modular.inquiries.supplier.entity.InquiriesPriceEntity;
import cn.lanvelin.vientiane.modular.inquiries.supplier.entity.OfferEntity;
import cn.lanvelin.vientiane.modular.inquiries.supplier.presenter.InquiryDetailPresenter;
import cn.lanvelin.vientiane.util.StringUtils;
import cn.lanvelin.vientiane.widget.AutoSwipeRefreshLayout;
import cn.lanvelin.vientiane.widget.MeasuredListView;

import java.util.List;

/**
 * 报价信息
 *
 */
public class InquiriesQuoteInfoFragment extends BaseMvpFragment implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, InquiriesDetailContract.View2 {
    /**
     * Request code for the update-quotation screen; onActivityResult matches on it, so only that
     * screen's OK result refreshes this one.
     */
    private static final int REQUEST_CODE2 = 0x25;

    @BindView(R.id.swipe_refresh_layout)
    AutoSwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.enquiry_project_name)
    TextView enquiry_project_name;
    @BindView(R.id.enquiry_project_no)
    TextView enquiry_project_no;
    @BindView(R.id.quote_create_date)
    TextView quote_create_date;
    @BindView(R.id.supplier_name)
    TextView supplier_name;
    @BindView(R.id.deal_condition)
    TextView deal_condition;
    @BindView(R.id.publish_shopping)
    TextView publish_shopping;
    @BindView(R.id.receive_days)
    TextView receive_days;
    @BindView(R.id.remark_tv)
    TextView remark_tv;
    @BindView(R.id.category_name)
    TextView category_name;
    @BindView(R.id.remaining_days)
    TextView remaining_days;
    /**
     * Holds the give-up and update buttons; it is visible only when showOfferInfo receives type 1.
     */
    @BindView(R.id.btn_layout)
    View btn_layout;
    @BindView(R.id.give_quotation)
    View give_quotation;
    @BindView(R.id.update_quotation)
    View update_quotation;
    @BindView(R.id.quote_period)
    TextView quote_period;
    @BindView(R.id.supply_cycle)
    TextView supply_cycle;
    @BindView(R.id.freight_amount)
    TextView freight_amount;

    @BindView(R.id.demand_information)
    TextView demand_information;

    @BindView(R.id.goods_list)
    ListView goods_list;
    private DemandInfoAdapter goodsAdapter;
    //清算主体
    @BindView(R.id.clearing_layout)
    View clearing_layout;
    @BindView(R.id.clearing_name)
    TextView clearing_name;

    @Override
    protected Presenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected View createContentView() {
        return findView(R.id.content_layout);
    }

    @Override
    protected void initViews(View view) {
        // The cast requires the goods_list view in the layout to be a MeasuredListView, otherwise
        // this throws ClassCastException.
        MeasuredListView listView = (MeasuredListView) findView(R.id.goods_list);
        goodsAdapter = new DemandInfoAdapter();
        // The adapter gets this fragment's child fragment manager, not the activity's.
        goodsAdapter.setFragmentManager(getChildFragmentManager());
        listView.setAdapter(goodsAdapter);
    }

    @Override
    protected void initListeners(View view) {
        give_quotation.setOnClickListener(this);
        update_quotation.setOnClickListener(this);
        swipeRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    protected void lazyLoad() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Both ids are read as strings. A missing key gives null, which is passed on
            // unchecked, and with no bundle nothing loads at all.
            final String ecId = bundle.getString("ecId");
            final String priceId = bundle.getString("priceId");
            ((InquiriesDetailContract.Presenter)presenter).saveDetail(ecId, priceId);
        }
    }

    protected InquiriesDetailContract.Presenter newPresenter() {
        return new InquiryDetailPresenter(this);
    }

    @Override
    public void showLoading() {
        super.showLoading();
        // Stops the pull spinner once the base loading state starts, but only if it is currently
        // spinning.
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    @SuppressLint("DefaultLocale")
    @Override
    public void showActivityInfo(InquiriesActivityEntity dataEntity) {
        this.enquiry_project_name.setText(dataEntity.getEcProjectName());
        // For example, an ecSn of ABC1 is shown as NO.ABC1.
        this.enquiry_project_no.setText(String.format("NO.%s", dataEntity.getEcSn()));
        this.quote_create_date.setText(dataEntity.getCreateDateStr());
        this.supplier_name.setText(dataEntity.getBuyerName());
        // Only 0 shows the no-condition text. Any other value, such as 1 or 2, shows the
        // at-least-three-suppliers text.
        String dealCondition = dataEntity.getDealCondition() == 0 ? "无" : "至少3家以上供应商报价";
        this.deal_condition.setText(dealCondition);
        this.publish_shopping.setText(dataEntity.getChannelName());
        // %d prints the receive days as a plain integer followed by the day suffix, so 7 becomes
        // 7天; the lint warning is suppressed because the default locale is used.
        this.receive_days.setText(String.format("%d天", dataEntity.getReceiveDays()));
        this.remark_tv.setText(dataEntity.getOperRemark());
        this.category_name.setText(dataEntity.getCategoryName());
        this.remaining_days.setText(StringUtils.formatString(getContext2(), R.string.remaining_days, dataEntity.getSurplusDaysStr()));
        //清算主体
        Integer custClearing = dataEntity.getClearingSetType();
        // The null check comes first because comparing a null Integer with 1 would unbox it and
        // throw NullPointerException. Only the value 1 shows the clearing row, and the name below
        // is set whether or not the row is visible.
        clearing_layout.setVisibility(custClearing != null && custClearing == 1 ? View.VISIBLE : View.GONE);
        clearing_name.setText(dataEntity.getClearingCustName());
    }

    @Override
    public void showOfferInfo(OfferEntity dataEntity, int type) {
        this.quote_period.setText(dataEntity.getEffectiveDays());
        this.supply_cycle.setText(dataEntity.getSupplyCycle());
        this.freight_amount.setText(dataEntity.getCarriage());
        // Type 1 shows the button row; every other type hides it.
        if (type == 1) {
            btn_layout.setVisibility(View.VISIBLE);
        } else {
            btn_layout.setVisibility(View.GONE);
        }
    }

    @Override
    public void showPriceList(List<InquiriesPriceEntity> dataEntityList) {
        // A null list counts as 0, so the heading is formatted with 0; a list of 3 items formats
        // the demand_information string with 3.
        int size = 0;
        if (dataEntityList != null)
            size = dataEntityList.size();
        String demandInformationText = StringUtils.formatString(getContext2(), R.string.demand_information, size);
        this.demand_information.setText(demandInformationText);
        goodsAdapter.setItems(dataEntityList);
        // Of the three display callbacks, only this one marks the data as loaded.
        setDataLoaded(true);
    }

    @Override
    public void showEmpty() {

        // getActivity returns null once the fragment is detached, and then the result and finish
        // are skipped. Otherwise the host gets RESULT_OK and closes.
        if (getActivity() != null) {
            getActivity().setResult(Activity.RESULT_OK);
            getActivity().finish();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code, or a cancelled result, leaves the screen unchanged.
        if (requestCode == REQUEST_CODE2 && resultCode == Activity.RESULT_OK) {
            //报价更新后刷新
            swipeRefreshLayout.autoRefresh();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Asks for confirmation before giving up the quote; only the confirm button reaches
            // the presenter.
            case R.id.give_quotation:
                ConfirmDialog.builder()
                        .setMessage("是否放弃当前报价？")
                        .setButtonStyle(ConfirmDialog.ButtonStyle.BUTTON_HORIZONTAL)
                        .setContext(getContext2())
                        .setConfirmText("确认")
                        .setCancelText("取消")
                        .setListener(new ConfirmDialog.ConfirmDialogListener() {
                            @Override
                            public boolean onConfirm(ConfirmDialog dialog) {
                                ((InquiriesDetailContract.Presenter)InquiriesQuoteInfoFragment.this.presenter).loadDetail();
                                // loadDetail runs before super.onConfirm, whose return value is
                                // passed through unchanged.
                                return super.onConfirm(dialog);
                            }
                        })
                        .build()
                        .show();
                break;
            case R.id.update_quotation:
                // This is the fragment's own arguments bundle, so fromType=1 stays in it
                // afterwards. Without arguments the button does nothing.
                Bundle bundle = getArguments();
                if (bundle != null) {
                    bundle.putInt("fromType", 1);
                    // The result returns to onActivityResult under REQUEST_CODE2.
                    startActivityForResultWithBundle(getContext2(), InquiriesQuotationsActivity.class, REQUEST_CODE2, bundle);
                }
                break;
        }
    }

    @Override
    public void onRefresh() {
        // A pull reruns saveDetail with the same argument ids.
        lazyLoad();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_inquiries_quote_info;
    }

}

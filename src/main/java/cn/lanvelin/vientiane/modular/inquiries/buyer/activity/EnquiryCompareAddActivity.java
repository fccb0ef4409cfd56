/*
 * Collects the fields of a compare enquiry, lets the user pick a channel, a clearing member and
 * goods through other screens, and submits the form to the presenter. Each picker is started for a
 * result, and onActivityResult updates the form. A channel change resets the clearing choice and
 * reloads payment members. A goods result redraws the list from EnquiryDemandCache. The cache is
 * cleared when the form opens, after a successful submit and on destroy, so goods do not carry
 * over between forms. Whether the clearing container is visible decides both whether a clearing
 * member is required and which clearing type is sent.
 */
package cn.lanvelin.vientiane.modular.inquiries.buyer.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import cn.lanvelin.vientiane.R;
import cn.lanvelin.vientiane.constant.ParamKeys;
import cn.lanvelin.vientiane.basic.BaseMvpActivity;
import cn.lanvelin.vientiane.basic.Presenter;
import cn.lanvelin.vientiane.modular.inquiries.buyer.contract.CompareAddContract;
import cn.lanvelin.vientiane.modular.inquiries.buyer.adapter.EnquiryCompareAddAdapter;
import cn.lanvelin.vientiane.modular.inquiries.buyer.presenter.PaymentMemberPresenter;
import cn.lanvelin.vientiane.modular.inquiries.buyer.entity.EnquiryCompareAddModel;
import cn.lanvelin.vientiane.modular.inquiries.buyer.entity.PaymentMemberEntity;
import cn.lanvelin.vientiane.modular.inquiries.buyer.menu.EnquiryDemandCache;
import cn.lanvelin.vientiane.modular.visualization.activity.PhotoSeeActivity;
import cn.lanvelin.vientiane.util.CollectionUtils;
import cn.lanvelin.vientiane.util.DialogUtils;
import cn.lanvelin.vientiane.util.ToastUtil;
import cn.lanvelin.vientiane.widget.DialogWindow;
import cn.lanvelin.vientiane.widget.recyclerViewAdapter.BaseRecyclerViewAdapter;
import cn.lanvelin.vientiane.widget.recyclerViewAdapter.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Form for a compare enquiry. The chosen goods live in the EnquiryDemandCache singleton,
 * and the adapter shows a copy taken from it.
 */
public class EnquiryCompareAddActivity extends BaseMvpActivity implements CompareAddContract.View2, EnquiryCompareAddAdapter.OnCompareItemActionListener, BaseRecyclerViewAdapter.OnItemLongClickListener {

    /**
     * Request codes for the three picker screens. Each must be distinct because onActivityResult
     * branches on them. REQUEST_CATEGORY is also used when editing an existing goods row.
     */
    private static final int REQUEST_CATEGORY = 0x01;

    private static final int REQUEST_CHANNEL = 0x02;

    private static final int REQUEST_CLEARING = 0x03;

    private RecyclerView recyclerView;

    /**
     * 询价渠道
     */
    private TextView channelNameView;

    /**
     * 询价项目名称
     */
    private EditText projectNameEdit;

    /**
     * 报价截止时间
     */
    private EditText endTimeEdit;

    /**
     * 期望收货周期
     */
    private EditText receiveDaysEdit;


    /**
     * 备注
     */
    private EditText remarkEdit;

    /**
     * 添加询价物资按钮
     */
    private Button addGoodsButton;

    private View headerView;

    private View footerView;

    private TextView publishView;

    private TextView preStepView;

    private DialogWindow dialogWindow;

    /**
     * Payment members of the current channel. showPaymentMembers fills this list, and it is handed
     * to the clearing selector.
     */
    private ArrayList<PaymentMemberEntity> clearingMembers;

    /**
     * -1 means no channel is chosen yet. Adding goods is blocked until this changes.
     */
    private long channelId = -1;

    /**
     * Sent to the category selector on each add. It stays -1 until a goods result sets it.
     */
    private long templateGroupId = -1;

    private EnquiryCompareAddAdapter adapter;

    private CheckBox dealConditionCheck;

    private CheckBox whiteListCheck;

    private TextView clearingTextView;

    private View clearingContainer;

    /**
     * Id of the chosen clearing member. It goes back to -1 whenever the channel changes.
     */
    private long clearingMemberId = -1;

    @Override
    protected Presenter createPresenter() {
        return buildPresenter();
    }

    protected CompareAddContract.Presenter buildPresenter() {
        return new PaymentMemberPresenter(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the shared goods so that another form does not start with them.
        EnquiryDemandCache.getInstance().clearAll();
    }

    @Override
    protected void initData() {
        setMainTitle("填写询价单");
        setTitleLeftImageRes( R.mipmap.btn_back_white);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_enquiry_compare_recycler);
        headerView = LayoutInflater.from(this).inflate(R.layout.activity_enquiry_compare_add_header, null);
        footerView = LayoutInflater.from(this).inflate(R.layout.activity_enquiry_compare_add_footer, null);
        channelNameView = (TextView) headerView.findViewById(R.id.tv_ec_channel_value);
        projectNameEdit = (EditText) headerView.findViewById(R.id.edit_ec_name);
        endTimeEdit = (EditText) headerView.findViewById(R.id.edit_ec_endtime);
        receiveDaysEdit = (EditText) headerView.findViewById(R.id.edit_ec_expect_receiceday);
        remarkEdit = (EditText) headerView.findViewById(R.id.edit_ec_remark);
        dealConditionCheck = (CheckBox) headerView.findViewById(R.id.deal_condition);
        clearingTextView = (TextView) headerView.findViewById(R.id.tv_compare_add_clearing_cust_name);
        clearingContainer = headerView.findViewById(R.id.clearing_container);
        whiteListCheck = (CheckBox) headerView.findViewById(R.id.ykt_white_list);
        addGoodsButton = (Button) footerView.findViewById(R.id.btn_add_goods);
        publishView = (TextView) findViewById(R.id.tv_publish);
        preStepView = (TextView) findViewById(R.id.tv_pre_step);
        adapter = new EnquiryCompareAddAdapter();
    }

    @Override
    protected void afterViews() {
        // Cleared before the adapter is set up, so the form starts with no goods even if an
        // earlier screen left some in the cache.
        EnquiryDemandCache.getInstance().clearAll();
        super.afterViews();
        recyclerView.setAdapter(adapter);
        adapter.addHeaderView(headerView);
        adapter.addFooterView(footerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

    }

    @Override
    protected void initListeners() {
        channelNameView.setOnClickListener(this);
        addGoodsButton.setOnClickListener(this);
        publishView.setOnClickListener(this);
        preStepView.setOnClickListener(this);
        clearingTextView.setOnClickListener(this);

        adapter.setOnItemClickListener(this);
        adapter.setOnItemLongClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_add_goods:
                // Goods are picked per channel, so the category selector needs a channel id first.
                if (channelId == -1) {
                    ToastUtil.showToast("请先选择渠道");
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putLong("channelId", channelId);
                bundle.putLong("templateGroupId", templateGroupId);
                startActivityForResultWithBundle(this, EnquiryCategorySelectorActivity.class, REQUEST_CATEGORY, bundle);
                break;
            case R.id.tv_ec_channel_value:
                startActivityForResult2(this, EnquiryChannelSelectorActivity.class, REQUEST_CHANNEL);
                break;
            case R.id.tv_compare_add_clearing_cust_name:
                // With no members loaded, the tap hides the clearing row instead of opening an
                // empty selector. Once the row is hidden, validation no longer asks for a clearing
                // member and submit sends type 2.
                if (CollectionUtils.isCollectionEmpty(clearingMembers)) {
                    clearingContainer.setVisibility(View.GONE);
                } else {
                    Bundle select_bundle = new Bundle();
                    select_bundle.putParcelableArrayList(ParamKeys.DATA, clearingMembers);
                    startActivityForResultWithBundle(EnquiryCompareAddActivity.this, ClearingSelectorActivity.class, REQUEST_CLEARING, select_bundle);
                }
                break;
            case R.id.tv_publish:
                submitEnquiry();
                break;
            case R.id.tv_pre_step:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than OK leaves the form unchanged and returns before super is called.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQUEST_CATEGORY:
                // This branch handles both a new goods item and an edited one. In both cases the
                // list is rebuilt from the cache, not from the Intent.
                templateGroupId = data.getIntExtra("templateGroupId", -1);
                adapter.setNewData(EnquiryDemandCache.getInstance().getGoods());
                break;
            case REQUEST_CHANNEL:
                long id = data.getLongExtra("channelId", -1L);
                channelNameView.setText(data.getStringExtra("channelName"));
                // A different channel invalidates the clearing member. For example, switching from
                // channel 3 to channel 5 clears the name and sets the id back to -1, while picking
                // the same channel keeps the choice.
                if(channelId != id) {
                    clearingTextView.setText("");
                    clearingMemberId = -1;

                }
                channelId = id;
                // Only positive ids load payment members. An id of -1 hides the clearing row.
                if (id > 0) {
                    ((CompareAddContract.Presenter) presenter).loadPaymentMembers(channelId);
                } else {
                    clearingContainer.setVisibility(View.GONE);
                }
                break;
            case REQUEST_CLEARING:
                // The selector returns the member id under id and its display name under
                // ParamKeys.DATA.
                clearingMemberId = data.getLongExtra("id", -1);
                clearingTextView.setText(data.getStringExtra(ParamKeys.DATA));
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Success callback of addCompare. It closes the loading dialog, empties the cache, opens the
     * success screen and closes this form.
     */
    @Override
    public void showTitle(String title) {
        DialogUtils.dismissLoading();
        EnquiryDemandCache.getInstance().clearAll();
        startActivity2(EnquiryComparePublishSuccessActivity.class);
        finish();
    }

    /**
     * Failure callback of addCompare. It closes the loading dialog and shows the message, and
     * keeps the form and cache so the user can submit again.
     */
    @Override
    public void showSubtitle(String subtitle) {
        DialogUtils.dismissLoading();
        ToastUtil.showToast(subtitle);
    }

    @Override
    public void showPaymentMembers(ArrayList<PaymentMemberEntity> paymentMembers) {
        clearingMembers = paymentMembers;
        // The clearing row is shown only when the channel has members; an empty list hides it.
        clearingContainer.setVisibility(CollectionUtils.isCollectionEmpty(paymentMembers) ? View.GONE : View.VISIBLE);
    }

    /**
     * 提交询价单
     */
    public void submitEnquiry() {
        // Validation stops at the first field that fails, and nothing is sent in that case.
        if (!validateForm()) {
            return;
        }
        EnquiryCompareAddModel model = new EnquiryCompareAddModel();
        model.setDealCondition(dealConditionCheck.isChecked() ? 1 : 0);
        model.setIsWhiteList(whiteListCheck.isChecked() ? 1 : 0);
        // Type 2 is sent when no clearing row is shown. Type 1 also sends the chosen member's name
        // and id.
        if (clearingContainer.getVisibility() == View.GONE) {
            model.setClearingSetType(2);
        } else {
            model.setClearingSetType(1);
            model.setClearingCustName(clearingTextView.getText().toString());
            model.setClearingMemberId(clearingMemberId);
        }
        model.setEcProjectName(projectNameEdit.getText().toString());
        model.setTotalDays(endTimeEdit.getText().toString());
        model.setReceiveDays(receiveDaysEdit.getText().toString());
        model.setMemo(remarkEdit.getText().toString());
        model.setChannelId(channelId);
        model.setChannelName(channelNameView.getText().toString());
        // The goods sent are taken from the cache, not from the adapter.
        model.setEnquiryDemandGoodsDetailList(EnquiryDemandCache.getInstance().getGoods());
        ((CompareAddContract.Presenter) presenter).addCompare(model);
        // showTitle or showSubtitle closes this loading dialog when the presenter answers.
        DialogUtils.showLoading(this, "数据提交中....");
    }

    private boolean validateForm() {
        // Checked first. performClick opens the clearing selector again, or hides the row if no
        // members are loaded.
        if(clearingContainer.getVisibility() != View.GONE && TextUtils.isEmpty(clearingTextView.getText())) {
            ToastUtil.showToast("请选择结算商");
            clearingTextView.performClick();
            return false;
        }
        if (TextUtils.isEmpty(projectNameEdit.getText())) {
            ToastUtil.showToast("请填写询价项目名称");
            projectNameEdit.requestFocus();
            return false;
        }
        if (TextUtils.isEmpty(endTimeEdit.getText())) {
            ToastUtil.showToast("请填写报价截止时间");
            endTimeEdit.requestFocus();
            return false;
        }
        // Text that is not a whole number within int range counts as 0, and 0 or below is
        // rejected.
        if (parseIntOrZero(endTimeEdit.getText().toString()) <= 0) {
            ToastUtil.showToast("请正确填写报价截止时间");
            endTimeEdit.requestFocus();
            return false;
        }
        if (TextUtils.isEmpty(receiveDaysEdit.getText())) {
            ToastUtil.showToast("请填写期望收货周期");
            receiveDaysEdit.requestFocus();
            return false;
        }
        if (parseIntOrZero(receiveDaysEdit.getText().toString()) <= 0) {
            ToastUtil.showToast("请正确填写期望收货周期");
            receiveDaysEdit.requestFocus();
            return false;
        }
        // Reads the adapter's list, which onActivityResult and the delete dialogs keep in step
        // with the cache.
        if (adapter.getData().size() == 0) {
            ToastUtil.showToast("请添加询价物资");
            return false;
        }
        return true;
    }

    /**
     * For example, "12" gives 12, while "1.5", "" or "99999999999" throw NumberFormatException and
     * give 0.
     */
    private static int parseIntOrZero(String text) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * 打开图片预览
     */
    public void openPhotoViewer(ArrayList<String> seleted) {
        // The photo viewer receives the list under the key select_list.
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("select_list", seleted);
        startActivityWithBundle(PhotoSeeActivity.class, bundle);
    }

    @Override
    public void onItemClick(BaseViewHolder holder, int position) {
        // The template id is read from the cached good at the same position as the tapped row.
        int templateId = EnquiryDemandCache.getInstance().getGood(position).getGoodsAttrTemplate().getTemplateId();
        Bundle bundle = new Bundle();
        bundle.putInt(ParamKeys.POSITION, position);
        bundle.putInt("templateId", templateId);
        bundle.putInt("type", 2);
        // Type 2 together with the position marks an edit of an existing good. The result comes
        // back under REQUEST_CATEGORY, which reloads the list from the cache.
        startActivityForResultWithBundle(this, EnquiryCompareAddGoodsActivity.class, REQUEST_CATEGORY, bundle);
    }

    @Override
    public boolean onItemLongClick(final BaseRecyclerViewAdapter adapter, View view, final int position) {
        DialogWindow.Builder builder = new DialogWindow.Builder(this);
        builder.setDesc("确认删除？");
        builder.setLeftText("取消");
        builder.setRightText("确认");
        builder.setLeftListener(new DialogWindow.OnButtonClickListener() {
            @Override
            public void onClick(DialogWindow dialog) {
                dialog.dismiss();
            }
        });
        builder.setRightListener(new DialogWindow.OnButtonClickListener() {
            @Override
            public void onClick(DialogWindow dialog) {
                EnquiryDemandCache.getInstance().removeGood(position);
                adapter.remove(position);
            }
        });
        builder.build().show();
        return true;
    }

    /**
     * This handler rebuilds the whole list from the cache after the removal, and keeps the dialog
     * in dialogWindow.
     */
    @Override
    public boolean onItemLongClick(final BaseViewHolder holder, final int position) {
        DialogWindow.Builder builder = new DialogWindow.Builder(this);
        dialogWindow = builder.setDesc("确认删除？").setLeftText("取消").setRightText("确认").setLeftListener(new DialogWindow.OnButtonClickListener() {
            @Override
            public void onClick(DialogWindow dialog) {
                dialog.dismiss();
            }
        }).setRightListener(new DialogWindow.OnButtonClickListener() {
            @Override
            public void onClick(DialogWindow dialog) {
                EnquiryDemandCache.getInstance().removeGood(position);
                adapter.setNewData(EnquiryDemandCache.getInstance().getGoods());
            }
        }).build();
        dialogWindow.show();
        return true;
    }

    @Override
    public void onAttachmentClick(BaseViewHolder holder, int position) {
        List<String> strList = EnquiryDemandCache.getInstance().getAttrList(position);
        // An item without attachments opens nothing. The list is copied into an ArrayList because
        // putStringArrayList needs that type.
        if (strList.size() != 0) {
            openPhotoViewer(new ArrayList<>(strList));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_enquiry_compare_add;
    }

}

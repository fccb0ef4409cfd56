/*
 * Builds the header at the top of the enquiry demand page and fills it from one enquiry. The
 * constructor looks up all the text views once. bindEnquiry then sets every field, turns the
 * clearing row on or off, and can be called again with new data.
 */
package cn.lanvelin.vientiane.modular.inquiries.buyer.menu;

import android.content.Context;
import android.support.annotation.StringRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.lanvelin.vientiane.R;
import cn.lanvelin.vientiane.modular.inquiries.buyer.entity.BuyerEnquiryEntity;
import cn.lanvelin.vientiane.util.ViewBuilder;

/**
 * 描述：需求页头
 */

public class EnquiryNeedInfoHeaderBuilder extends ViewBuilder {
    private final TextView projectNameView;
    private final TextView projectNumView;
    private final TextView publishTimeView;
    private final TextView buyerNameView;
    private final TextView dealConditionView;
    private final TextView endTimeView;
    private final TextView receiverDaysView;
    private final View clearingLayout;
    private final TextView clearingNameView;
    private final TextView remarkView;
    private final TextView goodNameView;

    public EnquiryNeedInfoHeaderBuilder(Context context) {
        super(context);
        projectNameView = (TextView) findView(R.id.need_info_project_name);
        projectNumView = (TextView) findView(R.id.need_info_project_num);
        publishTimeView = (TextView) findView(R.id.need_info_publish_time);
        buyerNameView = (TextView) findView(R.id.need_info_buyer_name);
        dealConditionView = (TextView) findView(R.id.need_info_deal_condition);
        endTimeView = (TextView) findView(R.id.need_info_end_time);
        receiverDaysView = (TextView) findView(R.id.need_info_receiver_days);
        clearingLayout = findView(R.id.need_info_clearing_name_layout);
        clearingNameView = (TextView) findView(R.id.need_info_clearing_name);
        remarkView = (TextView) findView(R.id.need_info_remark);
        goodNameView = (TextView) findView(R.id.need_info_good_name);
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup parent) {
        return inflater.inflate(R.layout.item_need_info_head, parent, false);
    }

    public void bindEnquiry(BuyerEnquiryEntity.BuyerEnquiry entity) {
        projectNameView.setText(entity.getEcProjectName());
        buyerNameView.setText(entity.getBuyerName());
        // The category name is inserted into the goods_category_format string resource.
        goodNameView.setText(formatResString(R.string.goods_category_format, entity.getCategoryName()));
        projectNumView.setText(entity.getEcSn());
        publishTimeView.setText(entity.getCreateDate());
        endTimeView.setText(entity.getEndTime());
        // The day suffix is appended to the number, so 7 is shown as 7天.
        receiverDaysView.setText(entity.getReceiveDays() + "天");
        Integer clearingSetType = entity.getClearingSetType();
        // The clearing row is shown only when the type is exactly 1. The null check comes first,
        // so a missing value hides the row instead of failing on unboxing.
        clearingLayout.setVisibility(clearingSetType != null && clearingSetType == 1 ? View.VISIBLE : View.GONE);
        // The name is set even when its row is hidden.
        clearingNameView.setText(entity.getClearingCustName());
        remarkView.setText(entity.getMemo());
        // Only 0 means no condition; every other value shows the at-least-three-suppliers text.
        if (entity.getDealCondition() == 0) {
            dealConditionView.setText("无");
        } else {
            dealConditionView.setText("至少3家供应商报价");
        }
    }


    /**
     * Passes the single argument to Resources.getString, which formats it into the resource's
     * placeholder.
     */
    private String formatResString(@StringRes int stringRes, String formatStr) {
        return getContext().getResources().getString(stringRes, formatStr);
    }
}

/*
 * Fills the order status header from one OrderDetailEntity: first the order number, operator and
 * creation time lines, then the title, dot colour, message and step bar from the StatusInfo that
 * OrderStatusMapper resolves for the entity, and finally two tags that hide themselves when empty.
 * A new mapper and a new label lookup are created on every bind.
 */
package cn.lanvelin.vientiane.modular.order.helper;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.lanvelin.vientiane.R;
import cn.lanvelin.vientiane.modular.order.entity.OrderDetailEntity;
import cn.lanvelin.vientiane.util.ViewBuilder;
import cn.lanvelin.vientiane.widget.SteppingProgressBar;

/**
 * 订单状态头部
 */

public class StatusHeaderBuilder extends ViewBuilder {

    private final TextView statusName = findView(R.id.status_name);
    private final ImageView statusDot = findView(R.id.status_dot);
    private final TextView statusMsg = findView(R.id.status_msg);
    private final SteppingProgressBar stepProgressBar = findView(R.id.status_step);

    private final TextView orderNum = findView(R.id.order_num);
    private final TextView operatorName = findView(R.id.operator_name);
    private final TextView orderCreateTime = findView(R.id.order_create_time);
    private final TextView orderTag1 = findView(R.id.order_tag1);// 渠道
    private final TextView orderTag2 = findView(R.id.order_tag2);// 类型

    public StatusHeaderBuilder(Context context) {
        super(context);
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup parent) {
        return inflater.inflate(R.layout.layout_order_detail_header_status, parent, false);
    }

    public void bind(OrderDetailEntity entity) {
        orderNum.setText(getResources().getString(R.string.order_num, entity.getOrderSn()));
        operatorName.setText(getResources().getString(R.string.operator_name, entity.getOperAcctName()));
        orderCreateTime.setText(getResources().getString(R.string.order_create_time, entity.getOrderAddTime()));

        OrderStatusMapper mapper = OrderStatusMapper.create();
        // Every status field set below reads from this single resolved result.
        OrderStatusMapper.StatusInfo info = mapper.resolve(entity);
        statusName.setText(info.getTitle());
        // setColorFilter tints the existing dot image with the status colour rather than swapping
        // its drawable.
        statusDot.setColorFilter(info.getStatusColor());
        statusMsg.setText(info.getMessage());
        stepProgressBar.setStepNameArr(info.getSteps());
        stepProgressBar.setStep(info.getProgress());

        setTextOrHide(orderTag1, entity.getChannelName());
        // The second tag shows the label InquiryTypeLabels returns for the order type; a null or
        // empty label hides the tag.
        setTextOrHide(orderTag2, InquiryTypeLabels.create().getLabel(entity.getOrderType()));
    }

    /**
     * Sets the text even when it will be hidden, and chooses visibility on every call, so a tag
     * hidden by an earlier bind reappears once it has text.
     */
    private void setTextOrHide(TextView textView, String text) {
        textView.setText(text);
        textView.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }
}

/*
 * Fills the header row above an order's goods list in the supplier view with a channel tag, the
 * counterparty name and the creation time. The order type picks the tag style and whether the
 * buyer or the store name is shown; each branch also sets visibility, so rebinding a reused header
 * to another order type shows or hides the views correctly.
 */
package cn.lanvelin.vientiane.modular.order.helper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.lanvelin.vientiane.R;
import cn.lanvelin.vientiane.modular.order.entity.MyOrderListPageEntity;
import cn.lanvelin.vientiane.modular.order.entity.OrderDetailEntity;
import cn.lanvelin.vientiane.util.ViewBuilder;

/**
 * 订单名称
 */

public class SupplierOrderDetailsListHeaderBuilder extends ViewBuilder {

    private final TextView channelTag = findView(R.id.channel_tag);
    private final TextView counterpartyName = findView(R.id.counterparty_name);
    private final TextView createTime = findView(R.id.create_time);

    public SupplierOrderDetailsListHeaderBuilder(Context context) {
        super(context);
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup parent) {
        return inflater.inflate(R.layout.layout_order_detail_header_list_name, parent, false);
    }

    /**
     * The entity is handed on as a MyOrderListPageEntity.PageData, so OrderDetailEntity must be
     * that type or a subtype.
     */
    public void bind(OrderDetailEntity entity) {
        updateChannelTag(entity);
        createTime.setText(entity.getOrderAddTime());
    }

    /*
    * 按订单类型设置渠道标签和对方名称
    * */
    private void updateChannelTag(MyOrderListPageEntity.PageData entity) {
        // Types 1 to 8 and 12 show the orange tag with the buyer name, and 9 to 11 the green tag
        // with the store name; any other value, e.g. 0 or 13, hides both the tag and the name.
        switch (entity.getOrderType()) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 12:
                channelTag.setText("采");
                channelTag.setTextColor(getResources().getColor(R.color.default_main_color));
                channelTag.setBackgroundResource(R.drawable.bg_rect_orange);
                channelTag.setVisibility(View.VISIBLE);
                counterpartyName.setText(entity.getBuyerCustName());
                counterpartyName.setVisibility(View.VISIBLE);
                break;
            case 9:
            case 10:
            case 11:
                channelTag.setText("超");
                channelTag.setTextColor(getResources().getColor(R.color.default_green_color));
                channelTag.setBackgroundResource(R.drawable.bg_rect_green);
                channelTag.setVisibility(View.VISIBLE);
                counterpartyName.setText(entity.getStoreName());
                counterpartyName.setVisibility(View.VISIBLE);
                break;
            default:
                channelTag.setVisibility(View.GONE);
                counterpartyName.setVisibility(View.GONE);
                break;
        }
    }
}

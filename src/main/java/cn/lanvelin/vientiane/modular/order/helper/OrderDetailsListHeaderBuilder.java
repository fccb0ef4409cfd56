/*
 * Fills a small header row above an order's goods list with a channel tag, the counterparty name
 * and the creation time. The order type decides both the tag style and which name is shown, mapped
 * in updateChannelTag; because each branch sets visibility explicitly, rebinding a reused view to
 * an order of another type shows or hides the tag correctly.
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

public class OrderDetailsListHeaderBuilder extends ViewBuilder {

    private final TextView channelTag = findView(R.id.channel_tag);
    private final TextView counterpartyName = findView(R.id.counterparty_name);
    private final TextView createTime = findView(R.id.create_time);

    public OrderDetailsListHeaderBuilder(Context context) {
        super(context);
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup parent) {
        return inflater.inflate(R.layout.layout_order_detail_header_list_name, parent, false);
    }

    /**
     * OrderDetailEntity is passed where a MyOrderListPageEntity.PageData is expected, so it must
     * be that type or a subtype for this to compile.
     */
    public void bind(OrderDetailEntity entity) {
        updateChannelTag(entity);
        createTime.setText(entity.getOrderAddTime());
    }

    /*
    * 按订单类型设置渠道标签和对方名称
    * */
    private void updateChannelTag(MyOrderListPageEntity.PageData entity) {
        // Types 1 to 8 and 12 show the blue tag with the seller name, and 9 to 11 the green tag
        // with the store name; any other value, e.g. 0 or 13, hides both views.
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
                channelTag.setText("供");
                channelTag.setTextColor(getResources().getColor(R.color.default_bg_blue));
                channelTag.setBackgroundResource(R.drawable.bg_rect_blue);
                channelTag.setVisibility(View.VISIBLE);
                counterpartyName.setText(entity.getSellerCustName());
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

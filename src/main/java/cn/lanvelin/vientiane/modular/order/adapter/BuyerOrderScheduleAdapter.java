/*
 * Draws the order progress timeline: each record is a row with a dot, connecting lines above and
 * below, the operation text, the operator and the time. The first row hides its top line and the
 * last hides its bottom line, and both end dots use the main color while middle dots use the hint
 * color.
 */
package cn.lanvelin.vientiane.modular.order.adapter;

import android.content.Context;
import android.widget.ImageView;

import cn.lanvelin.vientiane.R;
import cn.lanvelin.vientiane.modular.order.entity.OrderProcessEntity;
import cn.lanvelin.vientiane.widget.recyclerViewAdapter.BaseRecyclerViewAdapter;
import cn.lanvelin.vientiane.widget.recyclerViewAdapter.BaseViewHolder;

/**
 * 订单进程Adapter
 */
public class BuyerOrderScheduleAdapter extends BaseRecyclerViewAdapter<OrderProcessEntity, BaseViewHolder> {

    public BuyerOrderScheduleAdapter() {
        super(R.layout.item_buyer_order_schedule);
    }

    @Override
    protected void convert(BaseViewHolder vh, OrderProcessEntity item, int position) {
        // With a single item both lines are hidden, since position 0 is also the last; with three
        // items, row 1 shows both lines.
        vh.setVisible(R.id.line_top, position != 0)
                .setVisible(R.id.line_bottom, position != getItemCount() - 1);

        ImageView imageView = (ImageView) vh.getView(R.id.item_dot);
        // Example with four items: rows 0 and 3 get the main color, rows 1 and 2 the hint color.
        int color = position == 0 || position == getItemCount() - 1 ? R.color.default_main_color : R.color.default_txt_hint_color;
        Context context = vh.itemView.getContext();
        // The color resource id is resolved to its color value before tinting the dot.
        imageView.setColorFilter(context.getResources().getColor(color));
        vh
                .setText(R.id.order_content, item.getOperContent())
                .setText(R.id.operator_name, context.getString(R.string.operator_name, item.getOperAcctName()))
                .setText(R.id.edit_time, context.getString(R.string.process_edit_time, item.getOperTime()));
    }
}

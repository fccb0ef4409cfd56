/*
 * Draws the order's operation log as a vertical timeline, one row per process entry, showing the
 * content, the operator and the edit time.
 */
package cn.lanvelin.vientiane.modular.order.adapter;

import android.content.Context;
import android.widget.ImageView;

import cn.lanvelin.vientiane.R;
import cn.lanvelin.vientiane.modular.order.entity.OrderProcessEntity;
import cn.lanvelin.vientiane.widget.recyclerViewAdapter.BaseRecyclerViewAdapter;
import cn.lanvelin.vientiane.widget.recyclerViewAdapter.BaseViewHolder;

/**
 * DESC:订单详情的操作日志adapter
 */

public class SupplierOrderScheduleAdapter extends BaseRecyclerViewAdapter<OrderProcessEntity, BaseViewHolder> {

    public SupplierOrderScheduleAdapter(){
        super(R.layout.item_buyer_order_schedule);
    }

    @Override
    protected void convert(BaseViewHolder holder, OrderProcessEntity data, int position) {
        // Connectors are cut at both ends, and the dot is tinted the main color only for the first
        // and last rows. Example with three entries: row 0 has no top line and a main-color dot,
        // row 1 has both lines and a hint-color dot, and row 2 has no bottom line and a main-color
        // dot. A single entry has neither line.
        holder.setVisible(R.id.line_top, position != 0);
        holder.setVisible(R.id.line_bottom, position != getItemCount() - 1);
        ImageView dot = holder.getView(R.id.item_dot);
        boolean notFirstOrLast = position != 0 && position != getItemCount() - 1;
        int drawable = notFirstOrLast ? R.color.default_txt_hint_color : R.color.default_main_color;
        Context context = holder.itemView.getContext();
        dot.setColorFilter(context.getResources().getColor(drawable));
        holder.setText(R.id.order_content, data.getOperContent())
                .setText(R.id.operator_name, context.getString(R.string.operator_name, data.getOperAcctName()))
                .setText(R.id.edit_time, context.getString(R.string.process_edit_time, data.getOperTime()));
    }
}

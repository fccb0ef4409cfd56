/*
 * Shows replenishment-management rows and forwards a tap anywhere on a row's item_layout view to
 * the adapter's item click listener, passing that view and the row position.
 */
package cn.lanvelin.vientiane.modular.deliver.adapter;

import android.view.View;
import android.widget.TextView;

import cn.lanvelin.vientiane.R;
import cn.lanvelin.vientiane.widget.recyclerViewAdapter.BaseRecyclerViewAdapter;
import cn.lanvelin.vientiane.widget.recyclerViewAdapter.BaseViewHolder;

/**
 * 补款管理 列表Adapter
 */
public class ReplenishmentManagerAdapter extends BaseRecyclerViewAdapter<String, BaseViewHolder> {
    public ReplenishmentManagerAdapter() {
        super(R.layout.item_replenishment_manager);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item, int position) {
        final TextView tvOrderNo = (TextView) helper.getView(R.id.order_number);
        final TextView tvTime = (TextView) helper.getView(R.id.create_time);
        final TextView tvTotal = (TextView) helper.getView(R.id.total);
        final TextView tvPay = (TextView) helper.getView(R.id.pay);
        final View contentView = helper.getView(R.id.item_layout);
        // Each bind replaces the previous click handler, so a recycled view reports the position
        // it was last bound to.
        contentView.setOnClickListener((View v) -> {

            // The listener is read at click time, so one set after binding still gets the tap;
            // with none set the tap is ignored.
            OnItemClickListener listener = getOnItemClickListener();
            if (listener != null) {
                listener.onItemClick(this, contentView, position);
            }
        });

    }
}

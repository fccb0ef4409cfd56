/*
 * Shows one card per payment node of an order: node and status text, total, actually paid, unpaid,
 * payable, paid and coin amounts, an optional delivery note, and a nested list of pay bills
 * rendered by BuyerPaymentInfoChildrenAdapter. The nested list and its header appear only when the
 * node has pay bills. The nested adapter is created on first use for each RecyclerView and
 * refilled afterwards.
 */
package cn.lanvelin.vientiane.modular.order.adapter;

import android.content.res.Resources;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import cn.lanvelin.vientiane.R;
import cn.lanvelin.vientiane.modular.order.entity.OrderPayBillListQueryEntity;
import cn.lanvelin.vientiane.util.CollectionUtils;
import cn.lanvelin.vientiane.widget.recyclerViewAdapter.BaseRecyclerViewAdapter;
import cn.lanvelin.vientiane.widget.recyclerViewAdapter.BaseViewHolder;

import java.util.List;

/**
 * 买家 【付款信息】
 */
public class BuyerPaymentInfoAdapter extends BaseRecyclerViewAdapter<OrderPayBillListQueryEntity, BaseViewHolder> {

    public BuyerPaymentInfoAdapter() {
        super(R.layout.item_buyer_payment_info);
    }

    @Override
    protected void convert(BaseViewHolder vh, OrderPayBillListQueryEntity item, int position) {
        Resources resource = mContext.getResources();
        // This one flag drives the header and list visibility and also whether the nested list is
        // bound at all.
        boolean hasPayBillDto = !CollectionUtils.isCollectionEmpty(item.getPayBillDtoList());
        // Each amount goes through its own format resource; pay_node_status_explain takes two
        // arguments, node explanation first and status second.
        vh.setText(R.id.pay_node_explain, resource.getString(R.string.pay_node_status_explain, item.getPayNodeExplain(), item.getPayStatusExplain()))
                .setText(R.id.total_amount, resource.getString(R.string.pay_total_amount, item.getPayTotalAmount()))
                .setText(R.id.pay_amount, resource.getString(R.string.pay_amount, item.getActualTotalAmount()))
                .setText(R.id.not_pay_amount, resource.getString(R.string.not_pay_amount, item.getNeedPayAmountShow()))
                .setText(R.id.amount_payable, resource.getString(R.string.amount_payable, item.getPayableAmountShow()))
                .setText(R.id.amount_paid, resource.getString(R.string.amount_paid, item.getActualPaidAmountShow()))
                .setText(R.id.sunny_coin, resource.getString(R.string.sunny_coin, item.getPaySunnyCoinAmount()))
                .setText(R.id.deliver_desc, item.getDeliverDesc())
                .setVisible(R.id.deliver_desc, !TextUtils.isEmpty(item.getDeliverDesc()))
                .setVisible(R.id.child_list_header, hasPayBillDto).setVisible(R.id.child_list, hasPayBillDto);
        RecyclerView recyclerView = (RecyclerView) vh.getView(R.id.child_list);
        // When a node has no bills, the nested adapter keeps its earlier data, but the list is
        // hidden, so rows left over from a reused card stay out of sight.
        if (hasPayBillDto) {
            bindChildList(recyclerView, item.getPayBillDtoList());
        }
    }

    /**
     * The cast expects that only this child adapter is ever attached.
     */
    private void bindChildList(RecyclerView recyclerView, List<OrderPayBillListQueryEntity.PayBillDtoEntity> entityList) {

        BuyerPaymentInfoChildrenAdapter adapter = (BuyerPaymentInfoChildrenAdapter) recyclerView.getAdapter();
        // Layout manager and nested scrolling are set up only the first time; later binds just
        // replace the rows.
        if (adapter == null) {
            adapter = new BuyerPaymentInfoChildrenAdapter();
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            recyclerView.setNestedScrollingEnabled(true);
            recyclerView.setAdapter(adapter);
        }
        adapter.setNewData(entityList);
    }
}

/*
 * Binds the seller's payment nodes. Each row shows the node and pay status, the payable, paid and
 * outstanding amounts, an optional delivery note and a nested list of pay bills. convert decides
 * once whether the node has any pay bills. That one flag both shows or hides the nested header and
 * list and decides whether bindPayBills runs.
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
 * DESC:卖家端打款单列表adapter
 */

public class SupplierPaymentInfoAdapter extends BaseRecyclerViewAdapter<OrderPayBillListQueryEntity, BaseViewHolder> {

    public SupplierPaymentInfoAdapter() {
        super(R.layout.item_supplier_payment_info);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderPayBillListQueryEntity itemBean, int position) {
        Resources resources = mContext.getResources();
        // True when CollectionUtils reports the pay bill list as non-empty. It drives both the
        // header visibility and the nested list visibility.
        boolean visibility = !CollectionUtils.isCollectionEmpty(itemBean.getPayBillDtoList());

        helper.setText(R.id.pay_node_explain, resources.getString(R.string.pay_node_status_explain, itemBean.getPayNodeExplain(), itemBean.getPayStatusExplain()))
                .setText(R.id.total_amount, resources.getString(R.string.pay_total_amount, itemBean.getPayableAmountShow()))
                .setText(R.id.pay_amount, resources.getString(R.string.pay_amount, itemBean.getActualPaidAmountShow()))
                .setText(R.id.not_pay_amount, resources.getString(R.string.not_pay_amount, itemBean.getNeedPayAmountShow()))
                .setText(R.id.deliver_desc, itemBean.getDeliverDesc())
                .setVisible(R.id.deliver_desc, !TextUtils.isEmpty(itemBean.getDeliverDesc()))
                .setVisible(R.id.child_list_header, visibility)
                .setVisible(R.id.child_list, visibility);
        RecyclerView childList = helper.getView(R.id.child_list);
        // When there are no bills the nested adapter is left untouched, so a recycled row may
        // still hold the previous node's bills, hidden from view.
        if (visibility) {
            bindPayBills(childList, itemBean.getPayBillDtoList());
        }
    }

    private void bindPayBills(RecyclerView childList, List<OrderPayBillListQueryEntity.PayBillDtoEntity> payBills) {
        // The nested adapter, layout manager and nested scrolling flag are set up only the first
        // time. Later binds on a recycled row just replace the data.
        BuyerPaymentInfoChildrenAdapter adapter = (BuyerPaymentInfoChildrenAdapter) childList.getAdapter();
        if (adapter == null) {
            adapter = new BuyerPaymentInfoChildrenAdapter();
            childList.setLayoutManager(new LinearLayoutManager(mContext));
            childList.setNestedScrollingEnabled(true);
            childList.setAdapter(adapter);
        }
        adapter.setNewData(payBills);
    }
}

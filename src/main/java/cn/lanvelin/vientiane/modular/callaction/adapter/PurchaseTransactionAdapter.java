/*
 * Binds each DealMaterialsEntity to one row of a transaction breakdown list. The preDeal flag,
 * fixed at construction, sets the mode for every row. Pre-deal rows show the will-deal price and a
 * count formatted with the stored Context. Deal rows show the deal price, the raw deal count and
 * the supplier name. Only the row at position 0 shows the heading prompt.
 */
package cn.lanvelin.vientiane.modular.callaction.adapter;

import android.content.Context;
import android.support.annotation.Nullable;

import cn.lanvelin.vientiane.R;
import cn.lanvelin.vientiane.modular.callaction.entity.DealMaterialsEntity;
import cn.lanvelin.vientiane.util.StringUtils;
import cn.lanvelin.vientiane.widget.recyclerViewAdapter.BaseRecyclerViewAdapter;
import cn.lanvelin.vientiane.widget.recyclerViewAdapter.BaseViewHolder;

import java.util.List;

public class PurchaseTransactionAdapter extends BaseRecyclerViewAdapter<DealMaterialsEntity, BaseViewHolder> {

    /**
     * Set once per adapter, so all rows of one list use the same price, count and supplier-name
     * rules.
     */
    private boolean preDeal;
    private Context context;

    public PurchaseTransactionAdapter(@Nullable List<DealMaterialsEntity> data, boolean preDeal, Context context) {
        super(R.layout.item_purchase_transaction, data);
        this.preDeal = preDeal;
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, DealMaterialsEntity item, int position) {
        // Both branches set the prompt's visibility explicitly, so a row's result never depends on
        // what its holder showed before.
        if (position == 0) {
            helper.setVisible(R.id.tv_prompt, true);
            if (preDeal) {
                helper.setText(R.id.tv_prompt, "预成交量明细：");
            } else {
                helper.setText(R.id.tv_prompt, "成交量明细：");
            }
        } else {
            helper.setVisible(R.id.tv_prompt, false);
        }
        helper.setText(R.id.tv_purchase_transaction_detail, preDeal ?
                // 根据预成交时的规则显示预成价
                StringUtils.formatNumber(item.getWillDealPrice())
                : StringUtils.formatNumber(item.getDealPrice()));
        // Pre-deal counts go through StringUtils.formatCount, which is the only use of the stored
        // Context; deal counts are printed as plain numbers.
        helper.setText(R.id.tv_purchase_transaction_num, preDeal ?
                StringUtils.formatCount(context, item.getWillDealCount())
                : String.valueOf(item.getDealCount()));
        // The pre-deal branch hides the supplier name rather than leaving earlier text in place.
        if (preDeal) {
            helper.setVisible(R.id.tv_purchase_transaction_name, false);
        } else {
            helper.setVisible(R.id.tv_purchase_transaction_name, true);
            // 成交量明细中的供应商名称
            helper.setText(R.id.tv_purchase_transaction_name, item.getSupplierName());
        }
    }
}

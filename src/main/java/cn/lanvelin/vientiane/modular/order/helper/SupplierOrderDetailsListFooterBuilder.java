/*
 * Fills the supplier footer under the goods list with the item count and goods amount, the
 * clearing party name and the order total. As in the buyer version, the cached authType preference
 * decides on each bind whether clearing amounts or real amounts are shown.
 */
package cn.lanvelin.vientiane.modular.order.helper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.lanvelin.vientiane.R;
import cn.lanvelin.vientiane.modular.order.entity.OrderDetailEntity;
import cn.lanvelin.vientiane.modular.order.entity.OrderDetailGoodsEntity;
import cn.lanvelin.vientiane.util.CollectionUtils;
import cn.lanvelin.vientiane.util.PreferenceCache;
import cn.lanvelin.vientiane.util.ViewBuilder;

import java.util.List;

/**
 * 供应商订单详情页面列表footer
 */

public class SupplierOrderDetailsListFooterBuilder extends ViewBuilder {

    private final TextView goodsCountAmount = findView(R.id.goods_count_amount);
    private final TextView goodsClearing = findView(R.id.goods_clearing);
    private final TextView orderAmount = findView(R.id.order_amount);

    public SupplierOrderDetailsListFooterBuilder(Context context) {
        super(context);
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup parent) {
        return inflater.inflate(R.layout.layout_supplier_order_detail_footer_list, parent, false);
    }

    public void bind(OrderDetailEntity entity) {
        List<OrderDetailGoodsEntity> data = entity.getOrderDetailDTOs();
        // 0 when the goods list is null or empty, otherwise its size.
        int queryTotal = CollectionUtils.isCollectionEmpty(data) ? 0 : data.size();

        // authType 为 2 时显示结算金额
        String goodsAmount1;
        String goodsAmount2;
        // authType 2 uses both clearing amounts; any other value uses the real goods amount and
        // the real order amount.
        if (PreferenceCache.getInt("authType") == 2) {
            goodsAmount1 = entity.getGoodsClearingAmount();
            goodsAmount2 = entity.getOrderClearingAmount();
        } else {
            goodsAmount1 = entity.getGoodsRealAmount();
            goodsAmount2 = entity.getOrderRealAmount();
        }
        // The first amount of the chosen pair goes into the count line next to the item count.
        goodsCountAmount.setText(getResources().getString(R.string.goods_count_amount, queryTotal, goodsAmount1));

        entity.getOrderPaySunnyCoinAmount();

        goodsClearing.setText(getResources().getString(R.string.goods_clearing_name, entity.getClearingCustName()));
        // The second amount of the chosen pair is the one shown as the order total.
        orderAmount.setText(getResources().getString(R.string.amount_rmb, goodsAmount2));

        entity.getOrderGiveSunnyCoinAmount();
    }
}

/*
 * Fills the footer under the order's goods list with the item count and goods amount, optional
 * sunny coin lines, the clearing party name and the order total. Which pair of amounts is shown
 * depends on the cached authType preference, read on every bind, so the same entity can render
 * differently if that preference changes between calls.
 */
package cn.lanvelin.vientiane.modular.order.helper;

import android.content.Context;
import android.text.TextUtils;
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
 * 订单详情页面列表footer
 */

public class OrderDetailsListFooterBuilder extends ViewBuilder {

    private final TextView goodsCountAmount = findView(R.id.goods_count_amount);
    private final TextView goodsDiscounts = findView(R.id.goods_discounts);
    private final TextView goodsClearing = findView(R.id.goods_clearing);
    private final TextView orderAmount = findView(R.id.order_amount);
    private final TextView giveSunnyCoin = findView(R.id.give_sunny_coin);

    public OrderDetailsListFooterBuilder(Context context) {
        super(context);
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup parent) {
        return inflater.inflate(R.layout.layout_order_detail_footer_list, parent, false);
    }

    public void bind(OrderDetailEntity entity) {
        List<OrderDetailGoodsEntity> data = entity.getOrderDetailDTOs();
        // A null or empty goods list counts as 0 items; otherwise the list size is used, e.g.
        // three entries give 3.
        int queryTotal = CollectionUtils.isCollectionEmpty(data) ? 0 : data.size();

        // authType 为 2 时显示结算金额
        String goodsAmount1;
        String goodsAmount2;
        // authType 2 takes both clearing amounts; every other value uses the real goods amount and
        // the pay total price.
        if (PreferenceCache.getInt("authType") == 2) {
            goodsAmount1 = entity.getGoodsClearingAmount();
            goodsAmount2 = entity.getOrderClearingAmount();
        } else {
            goodsAmount1 = entity.getGoodsRealAmount();
            goodsAmount2 = entity.getOrderPayTotalPrice();
        }
        // The first amount of the chosen pair goes into the count line; the second is used further
        // down for the order total.
        goodsCountAmount.setText(getResources().getString(R.string.goods_count_amount, queryTotal, goodsAmount1));

        String sunnyCoinIntegral = entity.getOrderPaySunnyCoinAmount();
        // The line is hidden when the amount is null or empty, but its text is still formatted
        // either way.
        goodsDiscounts.setVisibility(TextUtils.isEmpty(sunnyCoinIntegral) ? View.GONE : View.VISIBLE);
        goodsDiscounts.setText(getResources().getString(R.string.goods_discounts, sunnyCoinIntegral));

        goodsClearing.setText(getResources().getString(R.string.goods_clearing_name, entity.getClearingCustName()));
        orderAmount.setText(getResources().getString(R.string.amount_rmb, goodsAmount2));

        String givenSunnyCoinIntegral = entity.getOrderGiveSunnyCoinAmount();
        // The given sunny coin line follows the same hide rule, based on its own amount.
        giveSunnyCoin.setVisibility(TextUtils.isEmpty(givenSunnyCoinIntegral) ? View.GONE : View.VISIBLE);
        giveSunnyCoin.setText(getResources().getString(R.string.give_sunny_coin, givenSunnyCoinIntegral));

    }
}

/*
 * Fills each history order row from one order entity. The number, times and quote end time are
 * formatted through string resources that take one argument. The buy-again button is shown per
 * order and registered with the adapter's child click handling.
 */
package cn.lanvelin.vientiane.modular.purchase.buyer.adapter

import android.text.TextUtils
import cn.lanvelin.vientiane.R
import cn.lanvelin.vientiane.modular.purchase.buyer.entity.QuichPurchassOrderEntity
import cn.lanvelin.vientiane.widget.recyclerViewAdapter.BaseRecyclerViewAdapter
import cn.lanvelin.vientiane.widget.recyclerViewAdapter.BaseViewHolder

/**
 * 买家历史订单
 */
class BuyerOrderHistoryAdapter : BaseRecyclerViewAdapter<QuichPurchassOrderEntity, BaseViewHolder>(R.layout.item_buyer_order_history) {

    override fun convert(holder: BaseViewHolder, item: QuichPurchassOrderEntity, position: Int) {

        // A null order number or time becomes an empty string, so the resource text still renders
        // with a blank value.
        holder.setText(R.id.order_num, formatString(R.string.order_num, item.orderSn ?: "")) //订单编号
                .setText(R.id.order_create_time, formatString(R.string.order_create_time_format, item.operTime ?: "")) //下单时间
                .setText(R.id.order_end_time, formatString(R.string.order_end_time_format, item.operTime ?: "")) //成单时间
                .setVisible(R.id.order_end_time, !TextUtils.isEmpty(""))
                .setText(R.id.order_price, item.orderTotalPrice) // 总价
                .setText(R.id.tv_quote_end_time, formatString(R.string.quot_end_time, item.bidEffectiveTime ?: "")) // 报价结束时间
                .setVisible(R.id.buy_again, item.continueToOrderFlag)
                .addOnClickListener(R.id.buy_again)

    }

    /**
     * Looks up the string resource by its id and formats it with the single value passed in.
     */
    private fun formatString(id: Int, string:String):String{
        return mContext.resources.getString(id, string)
    }


}

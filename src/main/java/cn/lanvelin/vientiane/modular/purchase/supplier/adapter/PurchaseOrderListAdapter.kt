/*
 * Binds purchase order rows. The order number, operation time and total price go straight into
 * text views. The status name picks a dot icon that is shown to the left of the status text.
 */
package cn.lanvelin.vientiane.modular.purchase.supplier.adapter

import android.widget.TextView

import cn.lanvelin.vientiane.R
import cn.lanvelin.vientiane.modular.purchase.supplier.entity.OrderInfoEntity
import cn.lanvelin.vientiane.widget.recyclerViewAdapter.BaseRecyclerViewAdapter
import cn.lanvelin.vientiane.widget.recyclerViewAdapter.BaseViewHolder

/**
 * 采购-采购单列表 适配器
 * */
class PurchaseOrderListAdapter : BaseRecyclerViewAdapter<OrderInfoEntity, BaseViewHolder>(R.layout.item_purchase_order_list) {

    override fun convert(holder: BaseViewHolder, item: OrderInfoEntity, position: Int) {
        holder.setText(R.id.tv_order_number, item.orderSn)
                .setText(R.id.tv_oder_time, item.operTime)
                .setText(R.id.tv_oder_count, item.orderTotalPrice)

        val orderStatusName = item.orderStatusName
        val orderStatusTextView = holder.getView<TextView>(R.id.tv_order_status)
        setProjectStatus(orderStatusName, orderStatusTextView as TextView)

    }

    /**
     * 设置订单状态
     * */
    private fun setProjectStatus(status: String, tvProjectStatus: TextView) {
        val icoId: Int

        // Matches the exact status text. Any name other than the two listed falls back to the gray
        // dot.
        icoId = when (status) {
            "待审核" -> R.drawable.shape_oval_dot
            "进行中" -> R.drawable.ic_green_dot
            else -> R.drawable.ic_gray_dot
        }

        tvProjectStatus.text = status
        tvProjectStatus.setCompoundDrawablesWithIntrinsicBounds(icoId, 0, 0, 0)
    }
}

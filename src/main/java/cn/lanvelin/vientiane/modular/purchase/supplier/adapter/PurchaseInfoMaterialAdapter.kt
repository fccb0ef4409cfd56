/*
 * Binds each MaterialEntity to a row of the purchase info material list: name, description,
 * quantity with unit, unit price, total price and a check image. Which separator line shows
 * depends on whether the row is last. The status text, its colours and whether the checkbox shows
 * all follow materialStatus.
 */
package cn.lanvelin.vientiane.modular.purchase.supplier.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import cn.lanvelin.vientiane.R
import cn.lanvelin.vientiane.modular.purchase.supplier.entity.MaterialEntity
import cn.lanvelin.vientiane.util.ColorUtil
import cn.lanvelin.vientiane.util.StringUtils
import cn.lanvelin.vientiane.widget.recyclerViewAdapter.BaseRecyclerViewAdapter
import cn.lanvelin.vientiane.widget.recyclerViewAdapter.BaseViewHolder

/**
 *@功能描述: 采购信息页面物料列表适配器
 */
class PurchaseInfoMaterialAdapter :
    BaseRecyclerViewAdapter<MaterialEntity, BaseViewHolder>(R.layout.item_purchase_project_detail) {
    override fun convert(holder: BaseViewHolder, item: MaterialEntity, position: Int) {
        // Quantity joins cnt and goodsUnit with no space (5 and "kg" give "5kg"). The unit price
        // is hidden when settlementPrice is empty. The total block needs a non-empty total and cnt
        // > 0, so cnt 0 hides it even when a total exists.
        holder.setText(R.id.tv_materiel_name, item.materialName)
            .setText(R.id.tv_materiel_attr, item.materialDesc)
            .setText(R.id.tv_materiel_number, item.cnt.toString() + item.goodsUnit)
            .setText(
                R.id.tv_price,
                StringUtils.formatString(mContext, R.string.purchase_materiel_price, item.settlementPrice, item.goodsUnit)
            )
            .setVisible(R.id.tv_price, !StringUtils.isEmpty(item.settlementPrice))
            .setVisible(R.id.layout_price_count, !StringUtils.isEmpty(item.settlementTotalPrice) && item.cnt > 0)
            .setText(R.id.tv_price_count, item.settlementTotalPrice)
            .setBackgroundRes(R.id.img_check, if (item.isCheck) R.mipmap.checkbox_orange_sel else R.mipmap.checkbox_orange_nor)

        // Both lines are set on every bind because holders are reused. Only the last position
        // shows line_10 in place of line_1.
        if (position == itemCount - 1) {
            holder.setVisible(R.id.line_1, false)
            holder.setVisible(R.id.line_10, true)
        } else {
            holder.setVisible(R.id.line_1, true)
            holder.setVisible(R.id.line_10, false)
        }

        val statusText = holder.getView<TextView>(R.id.tv_materiel_status)
        val imgCheck = holder.getView<ImageView>(R.id.img_check)

        statusText.text = getMaterialStatusStr(item.materialStatus, item.isOrder)

        // Only status 1 shows the checkbox and the orange styling. Every other status, including
        // unknown ones, hides it and uses the gray frame and hint colour.
        if (item.materialStatus != 1) {
            imgCheck.visibility = View.GONE
            statusText.setBackgroundResource(R.drawable.shape_frame_gray)
            statusText.setTextColor(ColorUtil.getColor(mContext, R.color.default_txt_hint_color))
        } else {
            imgCheck.visibility = View.VISIBLE
            statusText.setBackgroundResource(R.drawable.bg_rect_orange)
            statusText.setTextColor(ColorUtil.getColor(mContext, R.color.default_main_color))
        }
    }

    /**
     * Status 2 and 4 share one label, and 3 splits on isOrder == 1. Any value outside 1 to 5 gives
     * an empty string.
     */
    private fun getMaterialStatusStr(materialStatus: Int, isOrder: Int): String {
        return when (materialStatus) {
            1 -> {
                "报价中"
            }
            2 -> {
                "报价结束"
            }
            3 -> {
                if (isOrder == 1) {
                    "已下单"
                } else {
                    "已成交"
                }
            }
            4 -> {
                "报价结束"
            }
            5 -> {
                "已关闭"
            }
            else -> {
                ""
            }
        }
    }
}

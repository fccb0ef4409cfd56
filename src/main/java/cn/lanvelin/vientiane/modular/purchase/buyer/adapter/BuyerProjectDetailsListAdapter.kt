/*
 * Binds each project material to a row with its name, description and count. The material's status
 * then decides whether the row shows a close button or a status label.
 */
package cn.lanvelin.vientiane.modular.purchase.buyer.adapter

import android.view.View
import android.widget.TextView
import cn.lanvelin.vientiane.R
import cn.lanvelin.vientiane.modular.purchase.buyer.entity.QuickPurchaseMaterialResponseEntity
import cn.lanvelin.vientiane.widget.recyclerViewAdapter.BaseRecyclerViewAdapter
import cn.lanvelin.vientiane.widget.recyclerViewAdapter.BaseViewHolder

/**
 * 买家->项目单->项目详情
 */
class BuyerProjectDetailsListAdapter : BaseRecyclerViewAdapter<QuickPurchaseMaterialResponseEntity, BaseViewHolder>(R.layout.item_buyer_project_details) {

    //项目状态
    var projectStatus = 1
        get

    override fun convert(holder: BaseViewHolder, item: QuickPurchaseMaterialResponseEntity, position: Int) {
        holder.setText(R.id.goods_name, item.materialName)
                .setText(R.id.goods_attr, item.materialDesc)
                .setText(R.id.goods_count, item.getMaterialCount(mContext)).setGone(R.id.close_btn)
                .addOnClickListener(R.id.close_btn)

        val statusText = holder.getView<TextView>(R.id.status_msg)
        val closeBtn = holder.getView<View>(R.id.close_btn)
        // A missing status is treated as 1, so the row keeps its close button.
        val status = item.materialStatus ?: 1

        // Statuses 1 and 2 keep the close button and hide the label. Any other value, such as 4,
        // hides the button and shows the label, which overrides the setGone call above.
        when (status){
            1 -> {
                statusText.visibility = View.GONE
                closeBtn.visibility = View.VISIBLE
            }
            2 -> {
                statusText.visibility = View.GONE
                closeBtn.visibility = View.VISIBLE
            }
            else -> {
                statusText.visibility = View.VISIBLE
                closeBtn.visibility = View.GONE
            }
        }
        // The text is set even when the label is hidden, and a status outside 1 to 5 shows an
        // empty label.
        statusText.text = when(status) {
            1 -> "报价中"
            2 -> "待成交"
            3 -> "已成交"
            4 -> "已失效"
            5 -> "已关闭"
            else -> ""
        }
    }

}

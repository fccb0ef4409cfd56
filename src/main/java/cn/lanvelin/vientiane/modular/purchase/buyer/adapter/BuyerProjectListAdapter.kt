/*
 * Binds each buyer purchase-activity entry to a row of the project list, showing its code, title,
 * channel, quoted-supplier and material counts, publish time and a status label. A tap on the row
 * layout is passed to performItemClick with the row's position. setLevel turns the numeric status
 * into both the label text and the level of the label's left drawable.
 */
package cn.lanvelin.vientiane.modular.purchase.buyer.adapter

import android.view.View
import android.widget.TextView
import cn.lanvelin.vientiane.R
import cn.lanvelin.vientiane.modular.purchase.buyer.entity.QuickPurchaseListResponseEntity
import cn.lanvelin.vientiane.widget.recyclerViewAdapter.BaseRecyclerViewAdapter
import cn.lanvelin.vientiane.widget.recyclerViewAdapter.BaseViewHolder

class BuyerProjectListAdapter() : BaseRecyclerViewAdapter<QuickPurchaseListResponseEntity.PageData, BaseViewHolder>(R.layout.item_buyer_project_list) {

    override fun convert(holder: BaseViewHolder, item: QuickPurchaseListResponseEntity.PageData, position: Int) {
        holder
                .setText(R.id.project_num, item.activityCode)
                .setText(R.id.project_name, item.activityTitle)
                .setText(R.id.project_channel_name, mContext.resources.getString(R.string.project_channel_name, item.channelName
                        ?: ""))
                .setText(R.id.quote_seller_count, mContext.resources.getString(R.string.quote_seller_count, item.quotedSupplierCount?:0))
                .setText(R.id.goods_category_count, mContext.resources.getString(R.string.goods_category_count, item.materialCount?:0))
                .setText(R.id.release_time, item.publishTime)
                .setOnClickListener(R.id.item_layout, object : View.OnClickListener {
                    override fun onClick(view: View) {
                        performItemClick(view, position)
                    }
                })
        setLevel(holder.getView(R.id.project_state) as TextView, item.activityStatus)
    }


    private fun setLevel(view: TextView, level: Int?) {
        // A null status is shown as 1. A code outside 1..7 keeps its own number as the drawable
        // level but gets the same label as 1.
        val levelValue = level ?: 1
        (view.compoundDrawables[0])?.setLevel(levelValue)
        view.text = when (levelValue) {
            1 -> "报价中"
            2 -> "待成交"
            3 -> "部分成交"
            4 -> "全部成交"
            5 -> "已失效"
            6 -> "已关闭"
            7 -> "已结束"
            else -> "报价中"
        }
    }
}

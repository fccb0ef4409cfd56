/*
 * Binds each category search result into a single-select row. The row shows the category name,
 * passed through the highlight builder when one is set, and a tap on the row root goes to the item
 * click listener with the row's position.
 */
package cn.lanvelin.vientiane.modular.purchase.buyer.adapter

import android.view.View
import cn.lanvelin.vientiane.R
import cn.lanvelin.vientiane.modular.purchase.buyer.entity.BuyerPurchaseLastCategoryEntity
import cn.lanvelin.vientiane.util.HighlightBuilder
import cn.lanvelin.vientiane.widget.recyclerViewAdapter.BaseRecyclerViewAdapter
import cn.lanvelin.vientiane.widget.recyclerViewAdapter.BaseViewHolder

/**
 * 求购品类搜索
 */
class BuyerCategorySearchAdapter : BaseRecyclerViewAdapter<BuyerPurchaseLastCategoryEntity.PageDateEntity, BaseViewHolder>(R.layout.item_single_select) {

    /**
     * Null by default, so rows show the plain category name until a builder is assigned.
     */
    var characterStyleBuilder: HighlightBuilder? = null

    override fun convert(holder: BaseViewHolder, item: BuyerPurchaseLastCategoryEntity.PageDateEntity, position: Int) {
        var key = characterStyleBuilder?.let {
            it.highlight(item.categoryName)
        } ?: item.categoryName

        holder.setText(R.id.item_name, key)
                .setOnClickListener(R.id.item_root, View.OnClickListener {
                    onItemClickListener?.onItemClick(this, holder.itemView, position)
                })
    }

}

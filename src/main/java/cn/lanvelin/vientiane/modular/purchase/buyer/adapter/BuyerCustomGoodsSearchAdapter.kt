/*
 * Renders custom goods search results as single-select rows labelled with the material name, run
 * through the optional highlight builder when one is set. A tap on the row root is reported to the
 * item click listener.
 */
package cn.lanvelin.vientiane.modular.purchase.buyer.adapter

import android.view.View
import cn.lanvelin.vientiane.R
import cn.lanvelin.vientiane.modular.purchase.buyer.entity.MaterialResponseEntity
import cn.lanvelin.vientiane.util.HighlightBuilder
import cn.lanvelin.vientiane.widget.recyclerViewAdapter.BaseRecyclerViewAdapter
import cn.lanvelin.vientiane.widget.recyclerViewAdapter.BaseViewHolder

/**
 * 求购定制商品搜索
 */
class BuyerCustomGoodsSearchAdapter : BaseRecyclerViewAdapter<MaterialResponseEntity.PageDateEntity, BaseViewHolder>(R.layout.item_single_select) {

    var characterStyleBuilder: HighlightBuilder? = null

    override fun convert(holder: BaseViewHolder, item: MaterialResponseEntity.PageDateEntity, position: Int) {
        var key = characterStyleBuilder?.let {
            it.highlight(item.materialName)
        } ?: item.materialName

        holder.setText(R.id.item_name, key)
                .setOnClickListener(R.id.item_root, View.OnClickListener {
                    // The position is the one captured when the row was bound, so it stays until
                    // the row is bound again.
                    onItemClickListener?.onItemClick(this, holder.itemView, position)
                })
    }

}

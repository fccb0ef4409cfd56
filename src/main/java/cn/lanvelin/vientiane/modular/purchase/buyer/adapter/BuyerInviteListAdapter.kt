/*
 * Shows the names of the invited suppliers, one text row per name; the name is set on the row as
 * it is, and a null name is passed on as null.
 */
package cn.lanvelin.vientiane.modular.purchase.buyer.adapter

import cn.lanvelin.vientiane.R
import cn.lanvelin.vientiane.widget.recyclerViewAdapter.BaseRecyclerViewAdapter
import cn.lanvelin.vientiane.widget.recyclerViewAdapter.BaseViewHolder

/**
 * 邀请的供应商名称列表
 */
class BuyerInviteListAdapter : BaseRecyclerViewAdapter<String, BaseViewHolder>(R.layout.item_buyer_supplier_name) {

    override fun convert(holder: BaseViewHolder, item: String?, position: Int) {
        holder.setText(R.id.supplier_ent_name, item)
    }
}

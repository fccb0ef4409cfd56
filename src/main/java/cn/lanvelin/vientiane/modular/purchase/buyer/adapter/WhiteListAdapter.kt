/*
 * Shows white-list suppliers as name rows, reusing the row layout of the invite list; a null item
 * shows a null name.
 */
package cn.lanvelin.vientiane.modular.purchase.buyer.adapter

import cn.lanvelin.vientiane.R
import cn.lanvelin.vientiane.modular.purchase.buyer.entity.WhiteSupplierEntity
import cn.lanvelin.vientiane.widget.recyclerViewAdapter.BaseRecyclerViewAdapter
import cn.lanvelin.vientiane.widget.recyclerViewAdapter.BaseViewHolder

/**
 * 白名单供应商列表
 */
class WhiteListAdapter : BaseRecyclerViewAdapter<WhiteSupplierEntity, BaseViewHolder>(R.layout.item_buyer_supplier_name) {

    override fun convert(holder: BaseViewHolder, item: WhiteSupplierEntity?, position: Int) {
        holder.setText(R.id.supplier_ent_name, item?.supplierEntName)
    }
}

/*
 * Binds a RecyclerView list that mixes title rows and supplier rows, with each row type's layout
 * registered in init. convert branches on the type at the position. Title rows show the status
 * text with an orange or green dot, and content rows put the supplier name into their own
 * tv_status view.
 */
package cn.lanvelin.vientiane.modular.purchase.supplier.adapter

import cn.lanvelin.vientiane.R
import cn.lanvelin.vientiane.modular.inquiries.supplier.entity.PartakeSupplierEntity
import cn.lanvelin.vientiane.widget.recyclerViewAdapter.BaseViewHolder
import cn.lanvelin.vientiane.widget.recyclerViewAdapter.MultiItemRecyclerViewAdapter

class SupplierPartakeAdapter : MultiItemRecyclerViewAdapter<PartakeSupplierEntity, BaseViewHolder>(null) {

    companion object {
        /**
         * These are only distinct keys. If getItemType returns anything else for a row, convert
         * binds nothing there, because the when has no else branch.
         */
        const val LEVEL_TYPE_TITLE = 0x991
        const val LEVEL_TYPE_CONTENT = 0x992
    }

    init {
        addItemType(LEVEL_TYPE_TITLE, R.layout.item_inquiries_partake_supplier_title)
        addItemType(LEVEL_TYPE_CONTENT, R.layout.item_inquiries_partake_supplier_content)
    }

    override fun convert(helper: BaseViewHolder, item: PartakeSupplierEntity, position: Int) {
        when (getItemType(position)) {
            LEVEL_TYPE_TITLE -> {
                helper.setText(R.id.tv_status, item.statusStr)
                // Orange dot for status 0, green otherwise
                if (item.status == 0) {
                    helper.setImageResource(R.id.img_status, R.drawable.shape_disc_orange)
                } else {
                    helper.setImageResource(R.id.img_status, R.drawable.shape_disc_green)
                }
            }
            LEVEL_TYPE_CONTENT -> {
                helper.setText(R.id.tv_status, item.supplierName)
            }
        }
    }
}

/*
 * Shows supplier entries as either title rows or content rows, each type with its own layout,
 * registered once in init. convert picks the binding from the item type that the base adapter
 * reports for the position. Content rows can also show a quote status label.
 */
package cn.lanvelin.vientiane.modular.purchase.supplier.adapter

import cn.lanvelin.vientiane.R
import cn.lanvelin.vientiane.modular.purchase.supplier.entity.PartakeSuppliersEntity
import cn.lanvelin.vientiane.widget.recyclerViewAdapter.BaseViewHolder
import cn.lanvelin.vientiane.widget.recyclerViewAdapter.MultiItemRecyclerViewAdapter

class PartakeSupplierListAdapter : MultiItemRecyclerViewAdapter<PartakeSuppliersEntity, BaseViewHolder>(null) {

    companion object {
        const val LEVEL_TYPE_TITLE = 2449
        private const val LEVEL_TYPE_CONTENT = 2450
    }

    init {
        addItemType(LEVEL_TYPE_TITLE, R.layout.item_purchase_partake_supplier_title)
        addItemType(LEVEL_TYPE_CONTENT, R.layout.item_purchase_partake_supplier_content)
    }

    override fun convert(helper: BaseViewHolder, item: PartakeSuppliersEntity, position: Int) {
        // The type comes from the base adapter for this position, not from the entity; a position
        // with neither registered type binds nothing.
        when (getItemType(position)) {

            LEVEL_TYPE_TITLE -> {
                helper.setText(R.id.tv_name, item.supplierEntName)
            }

            LEVEL_TYPE_CONTENT -> {
                helper.setText(R.id.tv_name, item.supplierEntName)
                // The status label is shown only for suppliers that took part; otherwise it is
                // hidden again, since recycled holders may still have it visible.
                if (item.havePartake) {
                    helper.setVisible(R.id.tv_status, true)
                    // Status 0 and 1 each choose their own label; any other value keeps this
                    // default.
                    var status = "已成交"
                    if (item.status == 0) {
                        status = "已放弃报价"
                    } else if (item.status == 1) {
                        status = "有效报价"
                    }
                    helper.setText(R.id.tv_status, status)
                } else {
                    helper.setVisible(R.id.tv_status, false)
                }
            }
        }
    }
}

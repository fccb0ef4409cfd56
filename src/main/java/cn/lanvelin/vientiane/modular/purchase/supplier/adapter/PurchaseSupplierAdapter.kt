/*
 * Binds each supplier to a row that shows its enterprise name. A null item or a null name passes
 * null to setText.
 */
package cn.lanvelin.vientiane.modular.purchase.supplier.adapter

import cn.lanvelin.vientiane.R
import cn.lanvelin.vientiane.modular.purchase.supplier.entity.SupplierInfoEntity
import cn.lanvelin.vientiane.widget.recyclerViewAdapter.BaseRecyclerViewAdapter
import cn.lanvelin.vientiane.widget.recyclerViewAdapter.BaseViewHolder

/**
 * 供应商列表：每行一个供应商名称
 */
class PurchaseSupplierAdapter : BaseRecyclerViewAdapter<SupplierInfoEntity, BaseViewHolder>(R.layout.item_purchase_supplier) {

    override fun convert(holder: BaseViewHolder, item: SupplierInfoEntity?, position: Int) {
        holder.setText(R.id.supplier_ent_name, item?.supplierEntName)
    }
}

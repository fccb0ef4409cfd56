/*
 * Holds one row of the participating-suppliers list. getItemType returns whatever setType last
 * set, so the same class can render either a supplier or a group title.
 */
package cn.lanvelin.vientiane.modular.purchase.supplier.entity

import cn.lanvelin.vientiane.widget.recyclerViewAdapter.entity.ItemTypeProvider
import java.io.Serializable

/**
 * 参与报价的供应商；列表中的分组标题也用本类，以 setType 标出类型
 */
class PartakeSuppliersEntity : ItemTypeProvider, Serializable {
    var supplierEntName: String? = null             //	供应商名称
    var status: Int? = null                         //	报价状态：0 放弃，1 有效，2 成交
    var havePartake = false                         //	是否参与报价，只在本地使用
    /**
     * 默认为内容行 2450（PartakeSupplierListAdapter 的 LEVEL_TYPE_CONTENT），分组标题设为 2449
     */
    private var type = 2450

    fun setType(type: Int) {
        this.type = type
    }

    override fun getItemType(): Int = type
}

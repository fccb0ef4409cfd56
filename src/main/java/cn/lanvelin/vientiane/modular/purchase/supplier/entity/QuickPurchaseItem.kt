/*
 * Holds one material shown in a project list row.
 */
package cn.lanvelin.vientiane.modular.purchase.supplier.entity

import java.io.Serializable

/**
 * 采购项目中的物料
 */
class QuickPurchaseItem : Serializable {
    var materialName = ""                           //	物料名称
    var materialStatus = -1                         //	物料状态
    var isOrder = -1                                //	是否下单

    /**
     * Kotlin gives this property the accessors isOrder and setOrder, so these add the bean names
     * getIsOrder and setIsOrder.
     */
    fun getIsOrder(): Int {
        return isOrder
    }

    fun setIsOrder(isOrder: Int) {
        this.isOrder = isOrder
    }
}

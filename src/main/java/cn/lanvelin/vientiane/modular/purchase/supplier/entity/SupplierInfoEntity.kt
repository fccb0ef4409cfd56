/*
 * Holds one supplier's nullable enterprise name for supplier lists.
 */
package cn.lanvelin.vientiane.modular.purchase.supplier.entity

import java.io.Serializable

/**
 * 供应商列表中的一个供应商
 */
class SupplierInfoEntity : Serializable {
    var supplierEntName: String? = null             //	供应商名称
}

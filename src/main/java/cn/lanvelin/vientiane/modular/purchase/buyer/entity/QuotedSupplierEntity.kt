/*
 * Carries one supplier that has quoted on a purchase: its quote ID, enterprise name and deal flag,
 * all nullable.
 */
package cn.lanvelin.vientiane.modular.purchase.buyer.entity

import java.io.Serializable

/**
 * 已报价的供应商
 */
class QuotedSupplierEntity : Serializable {
    /**
     * 报价ID
     */
    var bidQuoteId: Long? = null

    /**
     * 供应商企业名称
     */
    var supplierEntName: String? = null

    /**
     * 是否成交，1 为已成交
     */
    var isDeal: Int? = null

    /**
     * Kotlin gives this property the accessors isDeal and setDeal, so these add the bean names
     * getIsDeal and setIsDeal.
     */
    fun setIsDeal(isDeal: Int?) {
        this.isDeal = isDeal
    }

    fun getIsDeal(): Int? {
        return isDeal
    }
}

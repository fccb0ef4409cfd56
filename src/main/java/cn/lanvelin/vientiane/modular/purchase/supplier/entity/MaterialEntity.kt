/*
 * Holds one material line of a purchase quote as a mutable Serializable bean, with every field
 * defaulted so a new instance has no nulls. Prices and totals are kept as strings, while the count
 * is a Double.
 */
package cn.lanvelin.vientiane.modular.purchase.supplier.entity

import java.io.Serializable

class MaterialEntity : Serializable {
    var bidQuoteId = ""
    var categoryId = ""
    var categoryIdPath = ""
    var categoryName = ""
    var categoryNamePath = ""
    var cnt = 0.0
    var dealPrice = ""
    var dealTotalPrice = ""
    var goodsUnit = ""
    var goodsUnitId = ""
    var materialCode = ""
    var materialDesc = ""
    var materialId = ""
    var materialName = ""
    /**
     * These -1 defaults differ from the 0 defaults of isComplete and isDelete, so an unset status
     * or type stays distinguishable from zero.
     */
    var materialStatus = -1
    var materialType = -1
    var memo = ""
    var quickPurchaseActivityId = ""
    var quickPurchaseMaterialId = ""
    /**
     * Each instance gets its own empty list, so adding attachments to one entity never changes
     * another.
     */
    var quickPurchaseQuoteMaterialAttachList = arrayListOf<MaterialAttachEntity>()
    var quoteMaterialId = ""
    var settlementPrice = ""
    var settlementTotalPrice = ""
    var operTime = ""
    var operMemberId = ""
    var operAcctId = ""
    var operAcctName = ""
    var supplierCompletionValue = ""
    var attrIdSerial = ""
    var attrNameSerial = ""
    var isOrder = -1
    var isCheck: Boolean = false
    var isComplete = 0
    var isDelete = 0
    var isHaveAuth: Boolean = false

    // Explicit getIs*/setIs* accessors alongside the generated is*/set* ones
    fun getIsCheck(): Boolean {
        return isCheck
    }

    /**
     * The property isCheck already yields JVM methods isCheck() and setCheck(), so this pair adds
     * second names over the same field without a signature clash.
     */
    fun setIsCheck(isCheck: Boolean) {
        this.isCheck = isCheck
    }

    /**
     * Int flags follow the same rule: the generated accessors are isDelete() and setDelete(), so
     * getIsDelete and setIsDelete remain distinct.
     */
    fun getIsDelete(): Int {
        return isDelete
    }

    fun setIsDelete(isDelete: Int) {
        this.isDelete = isDelete
    }

    fun getIsHaveAuth(): Boolean {
        return isHaveAuth
    }

    fun setIsHaveAuth(isHaveAuth: Boolean) {
        this.isHaveAuth = isHaveAuth
    }

    fun getIsComplete(): Int {
        return isComplete
    }

    fun setIsComplete(isComplete: Int) {
        this.isComplete = isComplete
    }

    fun getIsOrder(): Int {
        return isOrder
    }

    fun setIsOrder(isOrder: Int) {
        this.isOrder = isOrder
    }
}

package cn.lanvelin.vientiane.modular.purchase.buyer.entity

import java.io.Serializable

/**
 * 邀请的供应商
 */
class InvitedSupplierEntity : Serializable {
    /**
     * 供应商企业名称
     */
    var supplierEntName: String? = null
}

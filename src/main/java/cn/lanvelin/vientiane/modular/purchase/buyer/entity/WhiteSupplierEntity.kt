package cn.lanvelin.vientiane.modular.purchase.buyer.entity

import java.io.Serializable

/**
 * 白名单供应商
 */
class WhiteSupplierEntity : Serializable {
    /**
     * 供应商企业名称
     */
    var supplierEntName: String? = null
}

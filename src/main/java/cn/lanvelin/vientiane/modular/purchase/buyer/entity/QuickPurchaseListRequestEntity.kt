package cn.lanvelin.vientiane.modular.purchase.buyer.entity

import java.io.Serializable

/**
 * 一键求购项目列表的查询条件
 */
class QuickPurchaseListRequestEntity : Serializable {
    /**
     * 页码
     */
    var pageNum: Int? = null
}

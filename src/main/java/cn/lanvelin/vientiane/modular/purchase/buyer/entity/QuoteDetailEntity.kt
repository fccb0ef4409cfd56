package cn.lanvelin.vientiane.modular.purchase.buyer.entity

import java.io.Serializable

/**
 * 供应商报价详情
 */
class QuoteDetailEntity : Serializable {
    /**
     * 报价状态，"0" 为已失效
     */
    var status: String? = null

    /**
     * 报价的物料
     */
    var quickPurchaseQuoteMaterialVOList: MutableList<QuickPurchaseQuoteMaterial> = ArrayList()
}

package cn.lanvelin.vientiane.modular.purchase.buyer.entity

import java.io.Serializable

/**
 * 重新发布时回填的项目和物料
 */
class EchoQuickPurchaseEntity : Serializable {
    /**
     * 项目详情
     */
    var project: QuickPurchaseProjectResponseEntity? = null

    /**
     * 物料列表
     */
    var material: MutableList<QuickPurchaseMaterialResponseEntity>? = null
}

/*
 * One page of last-level categories, each item only an id and a name, both defaulting to 0 and
 * empty when absent.
 */
package cn.lanvelin.vientiane.modular.purchase.buyer.entity

import cn.lanvelin.vientiane.basic.BasePageEntity
import java.io.Serializable

/**
 * 求购品类（末级分类）分页结果
 */
class BuyerPurchaseLastCategoryEntity : BasePageEntity<BuyerPurchaseLastCategoryEntity.PageDateEntity>(), Serializable {

    class PageDateEntity : Serializable {
        /**
         * 物料分类ID
         */
        var categoryId: Long = 0

        /**
         * 物料分类名称
         */
        var categoryName: String = ""
    }
}

/*
 * One material line of a supplier's quote, holding the quoted quantity, prices, attachments and a
 * local check flag. The check flag and settlementTotalPrice are what the checked total sums.
 */
package cn.lanvelin.vientiane.modular.purchase.buyer.entity

import cn.lanvelin.vientiane.modular.purchase.supplier.entity.MaterialAttachEntity
import java.io.Serializable

/**
 * 报价单中的物料
 */
class QuickPurchaseQuoteMaterial : Serializable {
    /**
     * The quote and the requested material this line comes from; sent back when ordering.
     */
    var bidQuoteId: Long? = null
    var quickPurchaseMaterialId: Long? = null
    var materialId: Long? = null
    var materialName: String? = null
    var materialCode: String? = null
    var materialDesc: String? = null
    /**
     * 物料类型，"2" 为自定义物料
     */
    var materialType: String? = null
    var goodsUnit: String? = null
    /**
     * The unit id defaults to 0 when absent.
     */
    var goodsUnitId: Long = 0
    /**
     * 数量
     */
    var cnt: String = ""
    /**
     * 成交单价
     */
    var dealPrice: String = ""
    var dealTotalPrice: String? = null
    /**
     * Text that checkedTotal parses as a decimal; a null or unparsable value adds zero to the
     * total.
     */
    var settlementTotalPrice: String? = null
    var memo: String? = null
    /**
     * 报价附件（图片）
     */
    var quickPurchaseQuoteMaterialAttachList: MutableList<MaterialAttachEntity> = ArrayList()
    /**
     * 是否选中下单，只在本地使用
     */
    var isCheck: Boolean = false
}

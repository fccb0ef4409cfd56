/*
 * Bundles a project, its materials, the invited suppliers, the quote ID and whether this supplier
 * has quoted. The presenter also builds a trimmed copy that holds only the checked materials.
 */
package cn.lanvelin.vientiane.modular.purchase.supplier.entity

import java.io.Serializable

/**
 * 报价页用的项目详情：项目信息与物料
 */
class ProjectDetailEntity : Serializable {
    var bidQuoteId = ""                             //	报价ID
    var quotedPrice = false                         //	是否已报价
    var quickPurchaseActivityInfo: ActivityInfoEntity? = null
    var materialList = arrayListOf<MaterialEntity>()
    var inviteSupplierList = arrayListOf<SupplierInfoEntity>()  //	受邀供应商（邀请范围时）
}

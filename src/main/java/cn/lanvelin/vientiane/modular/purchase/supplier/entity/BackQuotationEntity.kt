/*
 * Carries a submitted quote that is shown again: the project, quote time, validity, contact, total
 * price as text, and the quoted materials.
 */
package cn.lanvelin.vientiane.modular.purchase.supplier.entity

import java.io.Serializable

/**
 * 回显的报价信息
 */
class BackQuotationEntity : Serializable {
    var activityTitle = ""                          //	项目名称
    var activityCode = ""                           //	项目编号
    var operTime = ""                               //	报价时间
    var bidEffectiveTime = ""                       //	报价有效期
    var contact = ""                                //	联系人
    var contactTel = ""                             //	联系电话
    var materialTotalPrice = ""                     //	物料总价
    /**
     * Starts as an empty list, so it is never null.
     */
    var quickPurchaseQuoteMaterialVOList = arrayListOf<MaterialEntity>()
}

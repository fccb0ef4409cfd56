/*
 * Carries a purchase project's details as loaded with the project. Text fields start empty, counts
 * start at 0, and activityStatus and activitySource start at -1, so no field is ever null. IDs
 * such as quickPurchaseActivityId and bidQuoteId are kept as text.
 */
package cn.lanvelin.vientiane.modular.purchase.supplier.entity

import java.io.Serializable

/**
 * 采购项目信息
 */
class ActivityInfoEntity : Serializable {
    var quickPurchaseActivityId = ""                //	项目ID
    var bidQuoteId = ""                             //	报价ID
    var activityTitle = ""                          //	项目名称
    var activityCode = ""                           //	项目编号
    var activityStatus = -1                         //	项目状态
    var activitySource = -1                         //	项目来源
    var publishTime = ""                            //	发布时间
    var bidEndTime = ""                             //	报价截止时间
    var publishMemberName = ""                      //	采购方名称
    var channelName = ""                            //	渠道名称
    var quoteSupplierMinCnt = 0                     //	期望最少报价供应商数量
    var expectReceiveCycle = 0                      //	期望收货周期
    var supplierScope = 0                           //	询价范围
    var materialCount = 0                           //	物料数量
    var contact = ""                                //	联系人
    var contactTel = ""                             //	联系电话
    var receiveMessage = ""                         //	收货信息
    var memo = ""                                   //	备注
}

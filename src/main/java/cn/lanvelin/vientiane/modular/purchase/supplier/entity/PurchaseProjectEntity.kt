/*
 * Carries one row of the purchase project list: ID, title, code, buyer, channel, status, deadline
 * and its materials. The item list starts empty rather than null, and status starts at -1.
 */
package cn.lanvelin.vientiane.modular.purchase.supplier.entity

import java.io.Serializable

/**
 * 采购项目列表项
 */
class PurchaseProjectEntity : Serializable {
    var quickPurchaseActivityId = ""                //	项目ID
    var activityTitle = ""                          //	项目名称
    var activityCode = ""                           //	项目编号
    var publishMemberName = ""                      //	采购方名称
    var channelName = ""                            //	渠道名称
    var activityStatus = -1                         //	项目状态
    var bidEndTime = ""                             //	报价截止时间
    var quickPurchaseItems = arrayListOf<QuickPurchaseItem>()
}

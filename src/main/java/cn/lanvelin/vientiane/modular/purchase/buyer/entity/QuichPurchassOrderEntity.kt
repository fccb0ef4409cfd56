/*
 * Serializable mutable holder for one quick-purchase order record with ids, status, activity,
 * supplier and operator details; prices and times are kept as preformatted strings.
 */
package cn.lanvelin.vientiane.modular.purchase.buyer.entity

import java.io.Serializable

class QuichPurchassOrderEntity : Serializable {
    /**
     * Numeric ids default to 0 and text fields to null, so an unset field looks the same as a real
     * zero or missing value.
     */
    var orderId: Long = 0
    var orderSn: String? = null
    var orderStatus: Int = 0
    var orderStatusName: String? = null
    var operTimeStr: String? = null
    var orderTotalPrice: String? = null
    var marketName: String? = null
    var quickPurchaseActivityId: Long = 0
    var activityTitle: String? = null
    var activityCode: String? = null
    var publishMemberName: String? = null
    var isDelete: Int = 0
    var materialTypes: Int = 0
    var bidEffectiveTime: String? = null
    var contact: String? = null
    var contactTel: String? = null
    var supplierEntName: String? = null
    var bidQuoteId: Long = 0

    var intentionListId: Long = 0
    var intentionListCode: String? = null
    var operMemberId: Int = 0
    var operAcctId: Int = 0
    var operAcctName: String? = null
    var operTime: String? = null
    /**
     * Stays false unless set.
     */
    var continueToOrderFlag: Boolean = false
}

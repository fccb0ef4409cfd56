/*
 * Reuses the inquiries confirmation contract for purchase orders: both nested interfaces extend
 * their inquiries counterparts, and only the presenter adds a member.
 */
package cn.lanvelin.vientiane.modular.purchase.buyer.contract

import cn.lanvelin.vientiane.modular.inquiries.buyer.contract.InquiriesConfirmContract
import cn.lanvelin.vientiane.modular.inquiries.buyer.entity.InquiriesConfirmOrderEntity
import cn.lanvelin.vientiane.modular.inquiries.buyer.entity.InquiriesOrderInvoiceEntity

class PurchaseOrderConfirmContract : InquiriesConfirmContract() {

    interface View : InquiriesConfirmContract.View
    interface Presenter : InquiriesConfirmContract.Presenter {
        /**
         * Submits the delivery address, the payment plan list, the invoice settings and the order
         * entities together in one call.
         */
        fun commitOrder(toAddressDTO: InquiriesConfirmOrderEntity.ReceiveAddressDTO,
                        toPayPlanDTO: List<InquiriesConfirmOrderEntity.OrderPayPlanDTO>,
                        orderInvoiceSetDTO: InquiriesOrderInvoiceEntity, data: List<InquiriesConfirmOrderEntity>)
    }
}

/*
 * Declares the view and presenter pair for viewing a submitted quotation: loaderPagerData needs
 * both a bid quote id and an activity id, and View2 receives a BackQuotationEntity.
 */
package cn.lanvelin.vientiane.modular.purchase.supplier.contract

import cn.lanvelin.vientiane.basic.IBaseView
import cn.lanvelin.vientiane.modular.purchase.supplier.entity.BackQuotationEntity

class PurchaseSeeQuoteContract {
    interface View2 : IBaseView {
        fun loaderSuccess(projectInfoEntity: BackQuotationEntity)
    }

    interface Presenter : cn.lanvelin.vientiane.basic.Presenter<View2> {
        fun loaderPagerData(bidQuoteId: String, quickPurchaseActivityId: String)
    }
}

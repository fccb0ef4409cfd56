/*
 * Presenter and view pair for an order's materials. loaderOrderMaterials fetches them by order id
 * and quick-purchase activity id and hands them to loaderSuccess, and toConfirmOrder accepts a
 * list of the same type.
 */
package cn.lanvelin.vientiane.modular.purchase.buyer.contract

import cn.lanvelin.vientiane.basic.IBaseView
import cn.lanvelin.vientiane.modular.purchase.buyer.entity.QuickPurchaseQuoteMaterial

class BuyerAnotherOrderContract {
    interface Presenter : cn.lanvelin.vientiane.basic.IBasePresenter<View> {
        fun loaderOrderMaterials(orderId: String, quickPurchaseActivityId: String)

        fun toConfirmOrder(data: List<QuickPurchaseQuoteMaterial>)
    }

    interface View : IBaseView {
        fun loaderSuccess(mutableList: MutableList<QuickPurchaseQuoteMaterial>)
    }
}

/*
 * Presenter and view pair for category search. search takes the query text and pageData takes a
 * page number, and results reach onSearchRequestSuccess as a BuyerPurchaseLastCategoryEntity.
 */
package cn.lanvelin.vientiane.modular.purchase.buyer.contract

import cn.lanvelin.vientiane.basic.IBaseView
import cn.lanvelin.vientiane.modular.purchase.buyer.entity.BuyerPurchaseLastCategoryEntity

class BuyerCategorySearchActivityContract {
    interface Presenter : cn.lanvelin.vientiane.basic.IBasePresenter<View> {
        fun search(text: String)

        fun pageData(page: Int)
    }

    interface View : IBaseView {
        fun onSearchRequestSuccess(response: BuyerPurchaseLastCategoryEntity)
    }
}

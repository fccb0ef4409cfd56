/*
 * Presenter and view pair for custom goods search. search takes the text plus an isMaterialName
 * flag and pageData takes a page number, and results reach onSearchRequestSuccess as a
 * MaterialResponseEntity.
 */
package cn.lanvelin.vientiane.modular.purchase.buyer.contract

import cn.lanvelin.vientiane.basic.IBaseView
import cn.lanvelin.vientiane.modular.purchase.buyer.entity.MaterialResponseEntity

class BuyerCustomGoodsSearchActivityContract {
    interface Presenter : cn.lanvelin.vientiane.basic.IBasePresenter<View> {
        fun search(text: String, isMaterialName: Boolean)

        fun pageData(page: Int)
    }

    interface View : IBaseView {

        fun onSearchRequestSuccess(response: MaterialResponseEntity)
    }
}

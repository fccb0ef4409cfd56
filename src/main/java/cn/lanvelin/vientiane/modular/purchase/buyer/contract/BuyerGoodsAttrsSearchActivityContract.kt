/*
 * Pairs a presenter that searches material attributes by text and page number with a view that
 * receives the MaterialAttrSearchResponse.
 */
package cn.lanvelin.vientiane.modular.purchase.buyer.contract

import cn.lanvelin.vientiane.basic.IBasePresenter
import cn.lanvelin.vientiane.basic.IBaseView
import cn.lanvelin.vientiane.modular.purchase.buyer.helper.MaterialAttrSearchResponse

class BuyerGoodsAttrsSearchActivityContract {
    interface View : IBaseView {
        fun onSearchAttrsSuccess(response: MaterialAttrSearchResponse)
    }

    interface Presenter : IBasePresenter<View> {
        fun searchAttrs(text: String, page: Int)
    }
}

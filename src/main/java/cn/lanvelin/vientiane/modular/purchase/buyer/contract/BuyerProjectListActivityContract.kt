/*
 * Couples a quick-purchase list screen with its presenter: loadPageData sends a request entity,
 * and the view receives the response in onLoadPageSuccess.
 */
package cn.lanvelin.vientiane.modular.purchase.buyer.contract

import cn.lanvelin.vientiane.basic.IBasePresenter
import cn.lanvelin.vientiane.basic.IBaseView
import cn.lanvelin.vientiane.modular.purchase.buyer.entity.QuickPurchaseListRequestEntity
import cn.lanvelin.vientiane.modular.purchase.buyer.entity.QuickPurchaseListResponseEntity

class BuyerProjectListActivityContract {

    interface View : IBaseView {
        fun onLoadPageSuccess(response: QuickPurchaseListResponseEntity)
        fun agreeProtocol(agree: Boolean)
    }

    interface Presenter : IBasePresenter<View> {
        fun loadPageData(requestBody: QuickPurchaseListRequestEntity)
        /**
         * Agreement is looked up by user id and reported through agreeProtocol.
         * rememberAgreeProtocol takes no arguments.
         */
        fun searchAgreeProtocol(uid: Long)
        fun rememberAgreeProtocol()
    }
}

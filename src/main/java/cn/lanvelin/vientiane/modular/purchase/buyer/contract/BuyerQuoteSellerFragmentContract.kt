/*
 * Couples a supplier quote screen with its presenter: a single loadData call with an id has two
 * view callbacks, one for quotes and one for deals, and both carry QuotedSupplierEntity lists.
 */
package cn.lanvelin.vientiane.modular.purchase.buyer.contract

import cn.lanvelin.vientiane.basic.IBasePresenter
import cn.lanvelin.vientiane.basic.IBaseView
import cn.lanvelin.vientiane.modular.purchase.buyer.entity.QuotedSupplierEntity

class BuyerQuoteSellerFragmentContract {

    interface View : IBaseView {
        fun onQuoteRequestSuccess(response: ArrayList<QuotedSupplierEntity>)
        fun onDealRequestSuccess(response: ArrayList<QuotedSupplierEntity>)
    }

    interface Presenter : IBasePresenter<View> {
        fun loadData(id: Long)
    }
}

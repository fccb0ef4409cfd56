/*
 * Loads one saved quote for viewing. loaderPagerData sends the activity id and quote id, and
 * onSuccess2 passes the returned BackQuotationEntity to the view.
 */
package cn.lanvelin.vientiane.modular.purchase.supplier.presenter

import cn.lanvelin.vientiane.basic.BasePresenterImpl
import cn.lanvelin.vientiane.modular.purchase.supplier.contract.PurchaseSeeQuoteContract
import cn.lanvelin.vientiane.modular.purchase.supplier.entity.BackQuotationEntity

/**
 *
 * Describe:查看报价
 */

class PurchaseSeeQuotePresenter(view: PurchaseSeeQuoteContract.View2) : BasePresenterImpl<PurchaseSeeQuoteContract.View2>(view), PurchaseSeeQuoteContract.Presenter {

    override fun loaderPagerData(bidQuoteId: String, quickPurchaseActivityId: String) {
        val map = context2
        map["quickPurchaseActivityId"] = quickPurchaseActivityId
        map["bidQuoteId"] = bidQuoteId
        // No request code is set, so onSuccess2 casts every response without checking the tag.
        wrapRequest(apiInterface.getQuickPurchaseQuote(map)).execute(this)
    }

    override fun <T> onSuccess2(response: T, tag: Int, message: String?) {
        response as BackQuotationEntity
        view.loaderSuccess(response)
    }
}

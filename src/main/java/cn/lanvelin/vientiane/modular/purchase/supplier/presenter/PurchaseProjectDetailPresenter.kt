/*
 * Sends a give-up-quote request and closes the view once it succeeds. The request runs with
 * neither the loading dialog nor the status view, so the toast shown first is the only sign that
 * it is in progress.
 */
package cn.lanvelin.vientiane.modular.purchase.supplier.presenter

import cn.lanvelin.vientiane.basic.BasePresenter
import cn.lanvelin.vientiane.modular.purchase.supplier.contract.PurchaseProjectDetailContract

class PurchaseProjectDetailPresenter(view: PurchaseProjectDetailContract.View2) : BasePresenter<PurchaseProjectDetailContract.View2>(view), PurchaseProjectDetailContract.Presenter {

    companion object {
        const val REQUEST_GIVE_UP_QUOTE = 49
    }

    override fun giveUpQuotation(activityId: String) {
        view.showToast("放弃报价中...")
        wrapRequest(getApiInterface().giveUpQuote(getContext2().apply {
            // The activityId argument is sent under the bidQuoteId key.
            put("bidQuoteId",activityId)
        })).showStatusView(false).setShowLoading(false).setRequestCode(REQUEST_GIVE_UP_QUOTE).execute(this)
    }

    override fun <T> onSuccess2(response: T, tag: Int, message: String?) {
        when(tag){
            REQUEST_GIVE_UP_QUOTE ->{
                view.finish()
            }
        }
    }
}

/*
 * Fetches the suppliers who quoted on one quick-purchase activity and splits them, for the view,
 * into concluded deals and plain quotes.
 */
package cn.lanvelin.vientiane.modular.purchase.buyer.presenter

import cn.lanvelin.vientiane.basic.BasePresenterImpl
import cn.lanvelin.vientiane.modular.purchase.buyer.contract.BuyerQuoteSellerFragmentContract
import cn.lanvelin.vientiane.modular.purchase.buyer.entity.QuotedSupplierEntity
import com.alibaba.fastjson.JSONObject

class BuyerQuoteSellerFragmentPresenter(view: BuyerQuoteSellerFragmentContract.View) :
        BasePresenterImpl<BuyerQuoteSellerFragmentContract.View>(view),
        BuyerQuoteSellerFragmentContract.Presenter {

    override fun loadData(id: Long) {
        val jsonObject = JSONObject()
        jsonObject.put("quickPurchaseActivityId", id)
        // The loading indicator is shown while the request runs.
        wrapRequest(apiInterface.findQuotedSupplierList(jsonObject)).setShowLoading(true).execute(this)

    }

    override fun <T : Any?> onSuccess2(response: T, tag: Int, message: String?) {
        val quotList by lazy { ArrayList<QuotedSupplierEntity>() }
        val dealList by lazy { ArrayList<QuotedSupplierEntity>() }
        (response as ArrayList<QuotedSupplierEntity>).forEach {
            // Only isDeal equal to 1 counts as a deal; null or any other value stays a quote, so
            // isDeal values 1, 0 and null give one deal and two quotes.
            if (it.isDeal == null || it.isDeal != 1) {
                quotList.add(it)
            } else {
                dealList.add(it)
            }
        }
        // Both callbacks always fire, deals first, even when a list is empty.
        view.onDealRequestSuccess(dealList)
        view.onQuoteRequestSuccess(quotList)

    }

}

/*
 * Fetches the order list for one quick-purchase activity and passes the returned list to the view.
 */
package cn.lanvelin.vientiane.modular.purchase.buyer.presenter

import cn.lanvelin.vientiane.basic.BasePresenterImpl
import cn.lanvelin.vientiane.modular.purchase.buyer.contract.BuyerOrderHistoryFragmentContract
import cn.lanvelin.vientiane.modular.purchase.buyer.entity.QuichPurchassOrderEntity
import com.alibaba.fastjson.JSONObject

class BuyerOrderHistoryFragmentPresenter(view: BuyerOrderHistoryFragmentContract.View) : BasePresenterImpl<BuyerOrderHistoryFragmentContract.View>(view), BuyerOrderHistoryFragmentContract.Presenter {

    override fun loadPageData(id: Long) {
        val params = JSONObject()
        // The activity id is the only field in the request body.
        params["quickPurchaseActivityId"] = id
        view.showToast("加载中...")
        wrapRequest(apiInterface.queryQuickPurchaseOrderList(params)).execute(this)
    }

    override fun <T> onSuccess2(response: T, tag: Int, message: String?) {
        // The response is cast to an order-entity list without a check, so it must already be that
        // type.
        @Suppress("UNCHECKED_CAST")
        view.onLoadDataSuccess(response as ArrayList<QuichPurchassOrderEntity>)
    }

}

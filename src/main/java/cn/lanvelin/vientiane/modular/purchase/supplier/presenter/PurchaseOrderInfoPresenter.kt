/*
 * Loads the orders of one quick-purchase activity and passes them to the view. loaderOrderInfo
 * fills the shared request context and sends it through wrapRequest with request code 17. When the
 * base presenter calls onSuccess2 with that code, the response is cast to a list of
 * OrderInfoEntity and handed to loaderProjectInfoSuccess.
 */
package cn.lanvelin.vientiane.modular.purchase.supplier.presenter

import cn.lanvelin.vientiane.basic.BasePresenter
import cn.lanvelin.vientiane.modular.purchase.supplier.contract.PurchaseOrderInfoContract
import cn.lanvelin.vientiane.modular.purchase.supplier.entity.OrderInfoEntity

class PurchaseOrderInfoPresenter(view: PurchaseOrderInfoContract.View2) : BasePresenter<PurchaseOrderInfoContract.View2>(view), PurchaseOrderInfoContract.Presenter {

    companion object {
        private const val REQUEST_ORDER_LIST = 17
    }

    override fun loaderOrderInfo(activityId:String?) {
        var context2=getContext2()
        context2.put("quickPurchaseActivityId", activityId)
        context2.put("pageNum",1)
        // Page 1 with a page size of 99999 asks for the whole list in one request, so there is no
        // paging state.
        context2.put("pageSize",99999)
        wrapRequest(getApiInterface().getOrderInfoList(context2)).setRequestCode(REQUEST_ORDER_LIST).setShowLoading(true).showStatusView(true).execute(this)
    }

    override fun <T> onSuccess2(response: T, tag: Int, message: String?) {
        if (tag == REQUEST_ORDER_LIST){
            val list = response as List<OrderInfoEntity>
            view.loaderProjectInfoSuccess(list)
        }
    }


}

/*
 * Drives the order confirmation step. saveItems sends the chosen quote materials for confirmation
 * under request code 17, and handleResult turns that reply into confirm-order entities for the
 * view. commitOrder then submits the address, pay plan, invoice settings and confirmed order list
 * under code 18. Every tag other than 17, including 18, goes to the parent presenter's handling.
 */
package cn.lanvelin.vientiane.modular.purchase.buyer.presenter

import cn.lanvelin.vientiane.modular.inquiries.buyer.entity.InquiriesConfirmOrderEntity
import cn.lanvelin.vientiane.modular.inquiries.buyer.entity.InquiriesOrderInvoiceEntity
import cn.lanvelin.vientiane.modular.inquiries.buyer.presenter.BuyerOrderSubmitPresenter
import cn.lanvelin.vientiane.modular.purchase.buyer.contract.PurchaseOrderConfirmContract
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray

/**
 * 订单信息确认 Presenter
 */
class PurchaseOrderConfirmPresenter(view: PurchaseOrderConfirmContract.View) : BuyerOrderSubmitPresenter(view), PurchaseOrderConfirmContract.Presenter {

    override fun commitOrder(toAddressDTO: InquiriesConfirmOrderEntity.ReceiveAddressDTO, toPayPlanDTO: List<InquiriesConfirmOrderEntity.OrderPayPlanDTO>, orderInvoiceSetDTO: InquiriesOrderInvoiceEntity, data: List<InquiriesConfirmOrderEntity>) {
        view.showToast("数据提交中...")
        val param = context2
        param["receiveAddress"] = toAddressDTO
        param["orderPayPlanDTO"] = toPayPlanDTO
        param["orderInvoiceSetDTO"] = orderInvoiceSetDTO
        param["orderDetailOneSupDTOList"] = data
        param["paySunnyCoinAmount"] = 0
        param["callback"] = 0
        // Code 18 has no branch in handleResult below, so the reply to this request goes through
        // the inherited handling.
        wrapRequest(apiInterface.createBuyerOrders(param)).showStatusView(false).setRequestCode(18).execute(this)
    }

    override fun <T> saveItems(priceId: Long, list: MutableList<T>) {
        val params = context2
        params["paySunnyCoinAmount"] = 0
        params["quickPurchaseQuoteMaterialList"] = list
        wrapRequest(apiInterface.toConfirmBuyerOrder(params)).setRequestCode(17).execute(this)
    }

    override fun <T> handleResult(response: T, tag: Int, message: String?, isCoverView: Boolean, isJudgeNull: Boolean) {
        if (tag == 17) {
            // The response is cast to a raw JSON string, and only its orderDetailOneSupDTOList
            // field is parsed into entities. A response that is not a String would fail the cast.
            view.showOrders(JSONArray.parseArray(JSON.parseObject(response as String).getString("orderDetailOneSupDTOList"), InquiriesConfirmOrderEntity::class.java))
            view.hideLoading()
        } else {
            // Tags other than 17 keep the parent's default handling.
            super.handleResult(response, tag, message, isCoverView, isJudgeNull)
        }
    }
}

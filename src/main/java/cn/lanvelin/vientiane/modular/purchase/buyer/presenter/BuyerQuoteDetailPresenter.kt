/*
 * Loads one quote's detail, keeps it once the response arrives, and turns the buyer's checked
 * materials into the hand-off to the order confirmation screen. findQuoteDetail sends the request
 * with this presenter as callback, and onSuccess2 stores the entity and passes it to the view.
 * toConfirmOrder reads that stored entity, so it does nothing until a detail has loaded. Its
 * checks run in a fixed order, and the first failure stops the flow: expired quote, nothing
 * checked, a missing quantity, then a custom material without a code.
 */
package cn.lanvelin.vientiane.modular.purchase.buyer.presenter

import android.os.Bundle
import cn.lanvelin.vientiane.basic.BasePresenterImpl
import cn.lanvelin.vientiane.modular.dialog.ui.ConfirmDialog
import cn.lanvelin.vientiane.modular.purchase.buyer.activity.PurchaseConfirmOrderActivity
import cn.lanvelin.vientiane.modular.purchase.buyer.contract.BuyerQuoteDetailContract
import cn.lanvelin.vientiane.modular.purchase.buyer.entity.QuickPurchaseQuoteMaterial
import cn.lanvelin.vientiane.modular.purchase.buyer.entity.QuoteDetailEntity
import cn.lanvelin.vientiane.util.StringUtils

class BuyerQuoteDetailPresenter(view: BuyerQuoteDetailContract.View) : BasePresenterImpl<BuyerQuoteDetailContract.View>(view),
        BuyerQuoteDetailContract.Presenter {

    /**
     * Null until onSuccess2 runs; toConfirmOrder reads it.
     */
    private var entity: QuoteDetailEntity? = null

    override fun findQuoteDetail(bidQuoteId: String,
                                 quickPurchaseActivityId: String) {
        val jsonObject = context2
        jsonObject.put("bidQuoteId", bidQuoteId)
        jsonObject.put("quickPurchaseActivityId", quickPurchaseActivityId)
        wrapRequest(apiInterface.findQuoteDetail(jsonObject)).execute(this)
    }

    override fun toConfirmOrder() {
        entity?.let { one ->
            if (one.status == "0") {
                view.showMessage("报价已失效")
                return
            }
            val bundle = Bundle()
            val list = ArrayList<QuickPurchaseQuoteMaterial>()
            // Only items with isCheck set are ordered; for example, three materials with one
            // checked give a one-element list.
            list.addAll(one.quickPurchaseQuoteMaterialVOList.filter { it.isCheck })
            if (list.isEmpty()) {
                view.showMessage("请选择下单商品")
                return@let
            }

            var isNumberNull = false
            var haveOut = false
            // Every item is scanned and only flags are set, so the quantity message wins when both
            // problems exist.
            list.forEach {
                if (StringUtils.isEmpty(it.cnt))
                    isNumberNull = true
                // type "2" is a custom material that still has no material code
                if (it.materialType == "2" && StringUtils.isEmpty(it.materialCode))
                    haveOut = true
            }
            if (isNumberNull) {
                view.showMessage("请输入商品数量")
                return
            }
            if (haveOut) {
                // The dialog only informs the buyer; its listener is a plain
                // ConfirmDialogListener, and navigation does not continue.
                ConfirmDialog.builder()
                        .setConfirmText("确定")
                        .setContext(view.context2)
                        .setMessage("包含自定义物料，请联系运营人员添加物料信息后，再确认下单")
                        .setButtonStyle(ConfirmDialog.ButtonStyle.BUTTON_HORIZONTAL)
                        .setListener(ConfirmDialog.ConfirmDialogListener())
                        .build()
                        .show()
                return
            }

            // The filtered list goes into the bundle as a serializable extra under the key
            // enquiryPriceGoods.
            bundle.putSerializable("enquiryPriceGoods", list)
            view.startActivityWithBundle(PurchaseConfirmOrderActivity::class.java, bundle)
        }
    }

    override fun <T: Any?> onSuccess2(response: T, tag: Int, message: String?) {
        // The response is cast unchecked, so a different type would throw ClassCastException here.
        entity = response as QuoteDetailEntity
        view.loaderPageDataSuccess(entity!!)
    }

    override fun onErrorMessage(msg: String?, tag: Int) {
        super.onErrorMessage(msg, tag)
    }


}

/*
 * Supports ordering again after a failed order. It fetches the materials of an earlier order for
 * the view, then checks the user's selection and opens the confirm-order screen with the chosen
 * items. Load results and every error go straight to the view.
 */
package cn.lanvelin.vientiane.modular.purchase.buyer.presenter

import android.os.Bundle
import cn.lanvelin.vientiane.basic.BasePresenterImpl
import cn.lanvelin.vientiane.modular.purchase.buyer.activity.PurchaseConfirmOrderActivity
import cn.lanvelin.vientiane.modular.purchase.buyer.contract.BuyerAnotherOrderContract
import cn.lanvelin.vientiane.modular.purchase.buyer.entity.QuickPurchaseQuoteMaterial
import cn.lanvelin.vientiane.util.StringUtils
import com.alibaba.fastjson.JSONObject

/**
 * 描述:失败再下单
 */
class BuyerAnotherOrderPresenter(view: BuyerAnotherOrderContract.View)
    : BasePresenterImpl<BuyerAnotherOrderContract.View>(view), BuyerAnotherOrderContract.Presenter {

    /**
     * 失败订单单下单列表
     * @param data List<QuickPurchaseQuoteMaterial>
     */
    override fun toConfirmOrder(data: List<QuickPurchaseQuoteMaterial>) {
        val bundle = Bundle()
        val quickPurchaseMaterials = mutableListOf<QuickPurchaseQuoteMaterial>()
        // Only checked items are kept, in their original order.
        data.forEach {
            if (it.isCheck) {
                quickPurchaseMaterials.add(it)
            }
        }
        when {
            quickPurchaseMaterials.isEmpty() -> view.showMessage("请选择下单商品")
            quickPurchaseMaterials.any { StringUtils.isEmpty(it.cnt) } -> view.showMessage("请输入商品数量")
            else -> {
                // The list from mutableListOf is an ArrayList, so the cast to Serializable holds.
                bundle.putSerializable("enquiryPriceGoods", quickPurchaseMaterials as java.io.Serializable)
                view.startActivityWithBundle(PurchaseConfirmOrderActivity::class.java, bundle)
            }
        }
    }


    override fun loaderOrderMaterials(orderId: String, quickPurchaseActivityId: String) {
        val reqParam = JSONObject()
        reqParam["orderId"] = orderId
        reqParam["quickPurchaseActivityId"] = quickPurchaseActivityId
        // Empty responses are skipped, so requestSuccess only sees a non-empty result.
        wrapRequest(apiInterface.continueBuyerOrder(reqParam))
                .setCheckEmpty(true)
                .execute(this)

    }

    override fun <T> onSuccess2(response: T, tag: Int, message: String?) {
        // The tag is not checked; every success is treated as the continueBuyerOrder list.
        val list = response as MutableList<QuickPurchaseQuoteMaterial>
        view.loaderSuccess(list)
    }

    override fun onErrorMessage(msg: String?, tag: Int) {
        view.showMessage(msg)
    }
}

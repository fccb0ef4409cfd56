/*
 * Drives the supplier selection step: it loads the whitelisted suppliers and publishes or updates
 * the quick-purchase activity held by QuickPurchaseHelper. Each request carries a request code
 * from the companion object, and handleResult and onErrorResult branch on that code to tell the
 * two responses apart.
 */
package cn.lanvelin.vientiane.modular.purchase.buyer.presenter

import cn.lanvelin.vientiane.basic.BasePresenterImpl
import cn.lanvelin.vientiane.modular.purchase.buyer.contract.BuyerSupplierSelectorActivityContract
import cn.lanvelin.vientiane.modular.purchase.buyer.entity.WhiteSupplierEntity
import cn.lanvelin.vientiane.modular.purchase.buyer.helper.QuickPurchaseHelper
import cn.lanvelin.vientiane.network.config.ErrorResponseEntity
import com.alibaba.fastjson.JSONObject

class BuyerSupplierSelectorActivityPresenter(view: BuyerSupplierSelectorActivityContract.View) :
        BasePresenterImpl<BuyerSupplierSelectorActivityContract.View>(view),
        BuyerSupplierSelectorActivityContract.Presenter {

    override fun loadWhiteList() {
        view.showToast("加载中...")
        // Tagged SUPPLIER_WHITE_LIST with the status view turned off; the toast above is the
        // visible loading cue.
        wrapRequest(apiInterface.findWhitelistSuppliers(JSONObject())).setRequestCode(SUPPLIER_WHITE_LIST).showStatusView(false).execute(this)
    }

    override fun release() {
        view.showToast("发布中...")
        val publishQuickPurchaseEntity = QuickPurchaseHelper.getEntity()
        // The material list must be non-null or !! throws; every material id is cleared before
        // sending.
        publishQuickPurchaseEntity.quickPurchaseMaterialList!!.forEach {
            it.quickPurchaseMaterialId = null
        }
        // materialCount is recomputed from the list, so four materials give 4.
        publishQuickPurchaseEntity.materialCount = publishQuickPurchaseEntity.quickPurchaseMaterialList?.size ?: 0
        // fastjson serializes the whole entity, including the cleared ids and the new count.
        val json = JSONObject.toJSON(publishQuickPurchaseEntity) as JSONObject
        // a new activity has no id yet and is published, an existing one is updated
        wrapRequest(
                if (publishQuickPurchaseEntity.quickPurchaseActivityId == null) apiInterface.publishQuickPurchaseActivity(json) else apiInterface.updateQuickPurchaseActivity(json)
        ).setRequestCode(PUBLISH_QUICK_PURCHASE_ACTIVITY).setShowLoading(false).execute(this)
    }

    override fun <T : Any?> handleResult(
            response: T?,
            tag: Int,
            message: String?,
            isCoverView: Boolean,
            isJudgeNull: Boolean
    ) {
        when (tag) {
            SUPPLIER_WHITE_LIST -> {
                // A null response becomes an empty list, so the view always gets a list.
                view.onLoadWhiteListSuccess(
                        response?.let { response as ArrayList<WhiteSupplierEntity> } ?: ArrayList()
                )
            }
            PUBLISH_QUICK_PURCHASE_ACTIVITY -> {
                // The publish response must be a String; anything else, null included, fails the
                // cast.
                view.onRequestSuccess(response as String)
            }
        }
    }

    override fun onErrorResult(errorEntity: ErrorResponseEntity?, tag: Int) {
        // Only publish errors are shown; whitelist failures produce no message from this method.
        if (tag == PUBLISH_QUICK_PURCHASE_ACTIVITY) {
            view.showMessage(errorEntity?.error)
        }
    }

    /**
     * Codes set through setRequestCode and read back as tag in the result handlers.
     */
    companion object {
        const val SUPPLIER_WHITE_LIST = 1
        const val PUBLISH_QUICK_PURCHASE_ACTIVITY = 2
    }

}

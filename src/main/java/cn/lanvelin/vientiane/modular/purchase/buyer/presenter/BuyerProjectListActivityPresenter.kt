/*
 * Drives the buyer quick inquiry list: it checks whether the buyer has accepted the agreement,
 * records acceptance and loads list pages. Agreement is checked locally first through a
 * PreferenceCache flag, and the server is asked only when that flag is not true. A successful
 * remember request sets the flag, so later checks skip the network. All three requests come back
 * through onSuccess2 and are told apart by their request codes.
 */
package cn.lanvelin.vientiane.modular.purchase.buyer.presenter

import android.text.TextUtils
import cn.lanvelin.vientiane.basic.BasePresenterImpl
import cn.lanvelin.vientiane.modular.purchase.buyer.contract.BuyerProjectListActivityContract
import cn.lanvelin.vientiane.modular.purchase.buyer.entity.QuickPurchaseListRequestEntity
import cn.lanvelin.vientiane.modular.purchase.buyer.entity.QuickPurchaseListResponseEntity
import cn.lanvelin.vientiane.util.PreferenceCache
import com.alibaba.fastjson.JSONObject

/**
 * 买家快速询价(采购平台)
 */
class BuyerProjectListActivityPresenter(view: BuyerProjectListActivityContract.View) :
        BasePresenterImpl<BuyerProjectListActivityContract.View>(view), BuyerProjectListActivityContract.Presenter {

    companion object {
        //查找记住的协议
        const val REQUEST_PROTOCOL = 3
        //记住协议
        const val REQUEST_REMEMBER_AGREE = 4
        const val REQUEST_LIST = 2
    }

    override fun searchAgreeProtocol(uid: Long) {
        // Any value other than true falls through to the server query.
        when (PreferenceCache.getBoolean("buyerQueryRememberAgreement")) {
            true -> view.agreeProtocol(true)
            else -> {
                view.showToast("请稍后...")
                wrapRequest(getApiInterface().searchAgreement(JSONObject())).setRequestCode(REQUEST_PROTOCOL).execute(this)
            }
        }
    }

    override fun rememberAgreeProtocol() {
        view.showToast("跳转中...")
        wrapRequest(getApiInterface().rememberAgreement(JSONObject().apply {
            put("agreementType", 1)
        })).setRequestCode(REQUEST_REMEMBER_AGREE).setCheckEmpty(false).execute(this)
    }

    override fun loadPageData(requestBody: QuickPurchaseListRequestEntity) {
        // 如果是第一页
        val pageNum = requestBody.pageNum
        // A null pageNum counts as 0, so null, 0 and 1 show the loading toast; page 2 and later
        // load without it.
        if (1 >= pageNum ?: 0) {
            view.showToast("加载中...")
        }
        // The request entity is converted to a fastjson JSONObject and sent as the body.
        wrapRequest(getApiInterface().getQuickPurchaseList(JSONObject.toJSON(requestBody) as JSONObject)).setRequestCode(REQUEST_LIST).execute(this)
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T> onSuccess2(response: T, tag: Int, message: String?) {
        super.onSuccess2(response, tag, message)
        when (tag) {
            REQUEST_PROTOCOL -> {
                // The server answers the agreement query with a string, and only "1" counts as
                // agreed.
                val isAgree = response as String
                view.agreeProtocol(TextUtils.equals(isAgree, "1"))
            }
            REQUEST_REMEMBER_AGREE -> {
                // Stored before notifying the view, so the next searchAgreeProtocol answers
                // locally without a request.
                PreferenceCache.putBoolean("buyerQueryRememberAgreement", true)
                view.agreeProtocol(true)
            }
            REQUEST_LIST -> view.onLoadPageSuccess(response as QuickPurchaseListResponseEntity)
        }
    }
}

/*
 * Fetches the supplier white list with an empty JSON body and passes the result to the view.
 */
package cn.lanvelin.vientiane.modular.purchase.buyer.presenter

import cn.lanvelin.vientiane.basic.BasePresenterImpl
import cn.lanvelin.vientiane.modular.purchase.buyer.contract.SupplierWhiteListActivityContract
import cn.lanvelin.vientiane.modular.purchase.buyer.entity.WhiteSupplierEntity
import com.alibaba.fastjson.JSONObject

class SupplierWhiteListActivityPresenter(view: SupplierWhiteListActivityContract.View) : BasePresenterImpl<SupplierWhiteListActivityContract.View>(view), SupplierWhiteListActivityContract.Presenter {
    override fun loadWhiteList() {
        view.showToast("加载中...")
        // setCheckEmpty(false) is set on this request. handleResult below deals with a null reply
        // on its own.
        wrapRequest(apiInterface.findWhitelistSuppliers(JSONObject())).setCheckEmpty(false).execute(this)
    }

    override fun <T : Any?> handleResult(response: T, tag: Int, message: String?, isCoverView: Boolean, isJudgeNull: Boolean) {
        // Every tag is handled here without calling super. A null response becomes an empty list,
        // so the view never receives null.
        view.onLoadWhiteListSuccess(response as ArrayList<WhiteSupplierEntity>? ?: arrayListOf())
    }
}

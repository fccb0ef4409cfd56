/*
 * Searches materials either by name or by code and passes each result page to the view. One
 * parameter object is kept across calls: search fills the chosen field, blanks the other and
 * restarts at page 1. pageData changes only pageNum, so it reuses the last filters. Every success
 * is cast to MaterialResponseEntity.
 */
package cn.lanvelin.vientiane.modular.purchase.buyer.presenter

import cn.lanvelin.vientiane.basic.BasePresenterImpl
import cn.lanvelin.vientiane.modular.purchase.buyer.contract.BuyerCustomGoodsSearchActivityContract
import cn.lanvelin.vientiane.modular.purchase.buyer.entity.MaterialResponseEntity
import com.alibaba.fastjson.JSONObject

class BuyerCustomGoodsSearchActivityPresenter(view: BuyerCustomGoodsSearchActivityContract.View) : BasePresenterImpl<BuyerCustomGoodsSearchActivityContract.View>(view), BuyerCustomGoodsSearchActivityContract.Presenter {


    private val params: JSONObject by lazy {
        JSONObject().apply { put("pageSize", 10) }
    }

    override fun search(text: String, isMaterialName: Boolean) {

        view.showToast("加载中...")

        // The unused field is blanked so an earlier search's value stops filtering. For example,
        // searching by code after a name search sends materialName as empty.
        if (isMaterialName) {
            params["materialName"] = text
            params["materialCode"] = ""
        } else {
            params["materialName"] = ""
            params["materialCode"] = text
        }
        params["pageNum"] = 1
        wrapRequest(apiInterface.searchMaterials(params)).execute(this)
    }

    override fun pageData(page: Int) {
        // The requested page is stored as pageNum, so a retry or reload fetches exactly that page
        // with the current search filters.
        params["pageNum"] = page
        wrapRequest(apiInterface.searchMaterials(params)).execute(this)
    }

    override fun <T> onSuccess2(response: T, tag: Int, message: String?) {
        view.onSearchRequestSuccess(response as MaterialResponseEntity)
    }
}

/*
 * Searches categories by name and passes each returned page to the view. One parameter object is
 * kept across calls: search sets categoryName and restarts at page 1, while pageData changes only
 * pageNum, so paging reuses the last searched name. onSuccess2 casts every response to
 * BuyerPurchaseLastCategoryEntity.
 */
package cn.lanvelin.vientiane.modular.purchase.buyer.presenter

import cn.lanvelin.vientiane.basic.BasePresenterImpl
import cn.lanvelin.vientiane.modular.purchase.buyer.contract.BuyerCategorySearchActivityContract
import cn.lanvelin.vientiane.modular.purchase.buyer.entity.BuyerPurchaseLastCategoryEntity
import com.alibaba.fastjson.JSONObject

class BuyerCategorySearchActivityPresenter(view: BuyerCategorySearchActivityContract.View) : BasePresenterImpl<BuyerCategorySearchActivityContract.View>(view), BuyerCategorySearchActivityContract.Presenter {


    /**
     * Built on first use and kept for the presenter's lifetime, so pageSize 10 and the last
     * filters stay in place between calls.
     */
    private val params: JSONObject by lazy {
        JSONObject().apply { put("pageSize", 10) }
    }

    override fun search(text: String) {
        view.showToast("加载中...")
        params["categoryName"] = text
        params["pageNum"] = 1
        wrapRequest(apiInterface.searchCategory(params)).execute(this)
    }

    override fun pageData(page: Int) {
        params["pageNum"] = page
        wrapRequest(apiInterface.searchCategory(params)).execute(this)
    }

    override fun <T> onSuccess2(response: T, tag: Int, message: String?) {
        view.onSearchRequestSuccess(response as BuyerPurchaseLastCategoryEntity)
    }
}

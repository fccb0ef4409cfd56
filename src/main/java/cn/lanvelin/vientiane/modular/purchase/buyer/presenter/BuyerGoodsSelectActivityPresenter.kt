/*
 * Runs a paged material search for one category: loadMaterialList resets the shared request body
 * to page 1 of the given category, loadMorePage raises its page number by one, and each response
 * is handed to the view as a MaterialResponseEntity.
 */
package cn.lanvelin.vientiane.modular.purchase.buyer.presenter

import cn.lanvelin.vientiane.basic.BasePresenterImpl
import cn.lanvelin.vientiane.modular.purchase.buyer.contract.BuyerGoodsSelectActivityContract
import cn.lanvelin.vientiane.modular.purchase.buyer.entity.MaterialResponseEntity
import com.alibaba.fastjson.JSONObject

class BuyerGoodsSelectActivityPresenter(view: BuyerGoodsSelectActivityContract.View) : BasePresenterImpl<BuyerGoodsSelectActivityContract.View>(view), BuyerGoodsSelectActivityContract.Presenter {

    /**
     * Shared by both loads, so the categoryId set in loadMaterialList stays for later pages, and
     * pageSize stays 10.
     */
    val params by lazy {
        JSONObject().apply {
            put("pageSize", 10)
        }
    }

    override fun loadMaterialList(id: Long) {
        view.showToast("加载中...")
        params.put("categoryId", id)
        params.put("pageNum", 1)
        wrapRequest(apiInterface.searchMaterials(params)).execute(this)
    }

    override fun loadMorePage() {
        view.showToast("加载中...")
        // Relies on loadMaterialList having set pageNum; after a load it goes 1 to 2, then 2 to 3.
        params.put("pageNum", params.getIntValue("pageNum") + 1)
        wrapRequest(apiInterface.searchMaterials(params)).execute(this)
    }

    override fun <T> onSuccess2(response: T, tag: Int, message: String?) {
        view.onLoadSuccess(response as MaterialResponseEntity)
    }

}

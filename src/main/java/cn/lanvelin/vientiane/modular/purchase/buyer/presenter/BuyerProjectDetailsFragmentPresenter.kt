/*
 * Loads a quick-purchase project and its material list together and closes single materials. Both
 * loads go through the request group keyed GROUP, and their results reach onSuccess2 tagged
 * PROJECT_DETAILS and PROJECT_GOODS_LIST. A close request is tagged PROJECT_CLOSE_MATERIAL, and
 * its row position is kept in a field until the response arrives.
 */
package cn.lanvelin.vientiane.modular.purchase.buyer.presenter

import cn.lanvelin.vientiane.basic.BasePresenterImpl
import cn.lanvelin.vientiane.modular.purchase.buyer.contract.BuyerProjectDetailsFragmentContract
import cn.lanvelin.vientiane.modular.purchase.buyer.entity.QuickPurchaseMaterialResponseEntity
import cn.lanvelin.vientiane.modular.purchase.buyer.entity.QuickPurchaseProjectResponseEntity
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject

class BuyerProjectDetailsFragmentPresenter(view: BuyerProjectDetailsFragmentContract.View) : BasePresenterImpl<BuyerProjectDetailsFragmentContract.View>(view), BuyerProjectDetailsFragmentContract.Presenter {

    companion object {

        /**
         * 同一组请求中的不同请求标识:组
         */
        const val GROUP = 2

        /**
         * 同一组请求中的不同请求标识:项目详情
         */
        const val PROJECT_DETAILS = 3

        /**
         * 同一组请求中的不同请求标识:商品列表
         */
        const val PROJECT_GOODS_LIST = 4

        /**
         * 关闭商品
         */
        const val PROJECT_CLOSE_MATERIAL = 5
    }

    /**
     * Holds only the latest position, so if a second close starts before the first one answers,
     * both successes report the second position.
     */
    private var deletePosition = 0

    override fun loadProjectData(id: Long) {
        val params = JSONObject()
        params["quickPurchaseActivityId"] = id
        // Both requests send the same params object, which holds only the activity id.
        getRequestGroup(GROUP).addRequest(PROJECT_DETAILS, apiInterface.queryQuickPurchaseProject(params))
                    .addRequest(PROJECT_GOODS_LIST, apiInterface.queryQuickPurchaseMaterialList(params))
                    .setCallback(this)
    }

    override fun closeMaterial(position: Int, item: QuickPurchaseMaterialResponseEntity?) {
        deletePosition = position
        view.showToast("正在关闭...")
        // The single item, which may be null, is wrapped in a one-element list and turned into a
        // JSONArray for materialList.
        val array = JSONArray.toJSON(mutableListOf(item)) as JSONArray
        val params = JSONObject()
        params["materialList"] = array
        wrapRequest(apiInterface.closeQuickPurchaseMaterial(params)).setShowLoading(false).setRequestCode(PROJECT_CLOSE_MATERIAL).execute(this)
    }

    override fun <T> onSuccess2(response: T, tag: Int, message: String?) {
        // A tag other than the three request codes is ignored.
        when (tag) {
            PROJECT_DETAILS -> view.onProjectDetailsSuccess(response as QuickPurchaseProjectResponseEntity)
            PROJECT_GOODS_LIST -> {
                @Suppress("UNCHECKED_CAST")
                view.onProjectGoodsListSuccess(response as ArrayList<QuickPurchaseMaterialResponseEntity>)
            }
            // The response body is not used, and the stored position tells the view which row was
            // closed.
            PROJECT_CLOSE_MATERIAL -> view.onCloseMaterialSuccess(deletePosition)
        }
    }
}

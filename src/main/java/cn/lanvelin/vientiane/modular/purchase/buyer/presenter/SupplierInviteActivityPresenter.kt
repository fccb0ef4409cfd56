/*
 * Loads the suppliers that can be invited for a set of category ids and passes them to the view.
 * loadInviteList starts the request, and onSuccess2 receives its reply.
 */
package cn.lanvelin.vientiane.modular.purchase.buyer.presenter

import cn.lanvelin.vientiane.basic.BasePresenterImpl
import cn.lanvelin.vientiane.modular.purchase.buyer.contract.SupplierInviteActivityContract
import cn.lanvelin.vientiane.modular.purchase.buyer.entity.InvitedSupplierEntity
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject

class SupplierInviteActivityPresenter(view: SupplierInviteActivityContract.View) : BasePresenterImpl<SupplierInviteActivityContract.View>(view), SupplierInviteActivityContract.Presenter {
    override fun loadInviteList(categoryList: ArrayList<Long>) {
        view.showToast("加载中...")
        // The ids are converted to a JSON array and sent in the body under the key categoryList.
        val array = JSONArray.toJSON(categoryList) as JSONArray
        wrapRequest(apiInterface.findInvitedSuppliers(JSONObject().apply {
            put("categoryList", array)
        })).execute(this)
    }

    override fun <T : Any?> onSuccess2(response: T, tag: Int, message: String?) {
        // The reply is cast, unchecked, straight to a list of InvitedSupplierEntity.
        view.onRequestSuccess(response as ArrayList<InvitedSupplierEntity>)
    }
}

/*
 * Couples a supplier selector with its presenter: loadWhiteList delivers white-list suppliers to
 * onLoadWhiteListSuccess. onRequestSuccess reports a string id, while release takes no arguments.
 */
package cn.lanvelin.vientiane.modular.purchase.buyer.contract

import cn.lanvelin.vientiane.basic.IBasePresenter
import cn.lanvelin.vientiane.basic.IBaseView
import cn.lanvelin.vientiane.modular.purchase.buyer.entity.WhiteSupplierEntity

class BuyerSupplierSelectorActivityContract {

    interface View : IBaseView {
        fun onLoadWhiteListSuccess(list: ArrayList<WhiteSupplierEntity>)
        fun onRequestSuccess(id: String)
    }

    interface Presenter : IBasePresenter<View> {
        fun loadWhiteList()
        fun release()
    }
}

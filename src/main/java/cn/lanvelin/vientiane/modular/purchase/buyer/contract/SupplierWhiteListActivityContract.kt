/*
 * Pairs the white-list screen's view and presenter: loadWhiteList takes no arguments, and the view
 * receives the WhiteSupplierEntity list through onLoadWhiteListSuccess.
 */
package cn.lanvelin.vientiane.modular.purchase.buyer.contract

import cn.lanvelin.vientiane.basic.IBasePresenter
import cn.lanvelin.vientiane.basic.IBaseView
import cn.lanvelin.vientiane.modular.purchase.buyer.entity.WhiteSupplierEntity

/**
 * 供应商白名单页面契约
 */
class SupplierWhiteListActivityContract {

    interface View : IBaseView {
        fun onLoadWhiteListSuccess(arrayList: ArrayList<WhiteSupplierEntity>)
    }

    interface Presenter : IBasePresenter<View> {
        fun loadWhiteList()
    }
}

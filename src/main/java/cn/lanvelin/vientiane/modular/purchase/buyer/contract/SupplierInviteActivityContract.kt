/*
 * Pairs the invite screen's view and presenter: loadInviteList takes a list of Long values, and
 * the view receives the InvitedSupplierEntity list through onRequestSuccess.
 */
package cn.lanvelin.vientiane.modular.purchase.buyer.contract

import cn.lanvelin.vientiane.basic.IBasePresenter
import cn.lanvelin.vientiane.basic.IBaseView
import cn.lanvelin.vientiane.modular.purchase.buyer.entity.InvitedSupplierEntity

/**
 * 供应商邀请页面契约
 */
class SupplierInviteActivityContract {

    interface View : IBaseView {
        fun onRequestSuccess(response: ArrayList<InvitedSupplierEntity>)
    }

    interface Presenter : IBasePresenter<View> {
        fun loadInviteList(categoryList: ArrayList<Long>)
    }
}

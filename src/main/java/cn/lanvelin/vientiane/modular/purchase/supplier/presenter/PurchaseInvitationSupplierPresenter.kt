/*
 * Answers a supplier-list request at once by handing the view's loaderSupplierSuccess an empty
 * ArrayList, without sending any network request.
 */
package cn.lanvelin.vientiane.modular.purchase.supplier.presenter

import cn.lanvelin.vientiane.basic.BasePresenter
import cn.lanvelin.vientiane.modular.purchase.supplier.contract.PurchaseInvitationSupplierContract

class PurchaseInvitationSupplierPresenter(view: PurchaseInvitationSupplierContract.View2) : BasePresenter<PurchaseInvitationSupplierContract.View2>(view), PurchaseInvitationSupplierContract.Presenter {
    override fun loaderSupplierList() {
        view.loaderSupplierSuccess(ArrayList())
    }

}

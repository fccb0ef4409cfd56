/*
 * Declares the view and presenter pair for loading suppliers: the presenter, typed to View2,
 * requests the list, and View2 receives the SupplierInfoEntity results.
 */
package cn.lanvelin.vientiane.modular.purchase.supplier.contract

import cn.lanvelin.vientiane.basic.BaseView
import cn.lanvelin.vientiane.modular.purchase.supplier.entity.SupplierInfoEntity

class PurchaseInvitationSupplierContract {
    interface View2 : BaseView {
        fun loaderSupplierSuccess(mutableListOf: MutableList<SupplierInfoEntity>)
    }

    interface Presenter : cn.lanvelin.vientiane.basic.Presenter<View2> {
        fun loaderSupplierList()
    }
}

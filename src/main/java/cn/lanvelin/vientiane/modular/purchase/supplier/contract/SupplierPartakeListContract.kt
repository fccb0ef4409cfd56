/*
 * Declares the view and presenter pair for listing an activity's participating suppliers; View2
 * gets the PartakeSuppliersEntity list and a separate setLoaderComplete signal.
 */
package cn.lanvelin.vientiane.modular.purchase.supplier.contract

import cn.lanvelin.vientiane.basic.IBaseView
import cn.lanvelin.vientiane.modular.purchase.supplier.entity.PartakeSuppliersEntity

class SupplierPartakeListContract {

    interface View2 : IBaseView {
        fun setLoaderComplete()
        fun loaderSupplierListSuccess(partakeSupplierEntityList: MutableList<PartakeSuppliersEntity>)
    }

    interface Presenter : cn.lanvelin.vientiane.basic.Presenter<View2> {
        /**
         * The activity id is nullable here, unlike the non-null activity ids in the other
         * contracts.
         */
        fun loaderBidSupplierList(quickPurchaseActivityId: String?)
    }
}

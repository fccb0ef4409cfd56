/*
 * Declares the view and presenter pair for order details: loaderOrderInfo takes a nullable string
 * key, and View2 receives the resulting OrderInfoEntity list.
 */
package cn.lanvelin.vientiane.modular.purchase.supplier.contract

import cn.lanvelin.vientiane.basic.BaseView
import cn.lanvelin.vientiane.modular.purchase.supplier.entity.OrderInfoEntity

class PurchaseOrderInfoContract {
    interface View2 : BaseView {
        fun loaderProjectInfoSuccess(infoList: List<OrderInfoEntity>)
    }

    interface Presenter : cn.lanvelin.vientiane.basic.Presenter<View2> {
        fun loaderOrderInfo(string: String?)
    }
}

/*
 * Pairs a presenter that loads purchase orders for an id with a view that receives them all at
 * once as an ArrayList of QuichPurchassOrderEntity.
 */
package cn.lanvelin.vientiane.modular.purchase.buyer.contract

import cn.lanvelin.vientiane.basic.IBasePresenter
import cn.lanvelin.vientiane.basic.IBaseView
import cn.lanvelin.vientiane.modular.purchase.buyer.entity.QuichPurchassOrderEntity

class BuyerOrderHistoryFragmentContract {
    interface View : IBaseView {
        /**
         * 返回采购单列表
         */
        fun onLoadDataSuccess(response: ArrayList<QuichPurchassOrderEntity>)

    }

    interface Presenter : IBasePresenter<View> {
        /**
         * @desc 采购单列表
         */
        fun loadPageData(id: Long)
    }
}

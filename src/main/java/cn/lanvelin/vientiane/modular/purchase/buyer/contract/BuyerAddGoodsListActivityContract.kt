/*
 * Presenter and view pair whose presenter exposes only loadDictUnitList, and whose view adds
 * nothing beyond IBaseView.
 */
package cn.lanvelin.vientiane.modular.purchase.buyer.contract

import cn.lanvelin.vientiane.basic.IBaseView

class BuyerAddGoodsListActivityContract {
    interface Presenter : cn.lanvelin.vientiane.basic.IBasePresenter<View> {
        fun loadDictUnitList()
    }

    interface View : IBaseView {
    }
}

/*
 * Pairs a presenter that loads a material list by id and can load further pages with a view that
 * receives each MaterialResponseEntity.
 */
package cn.lanvelin.vientiane.modular.purchase.buyer.contract

import cn.lanvelin.vientiane.basic.IBasePresenter
import cn.lanvelin.vientiane.basic.IBaseView
import cn.lanvelin.vientiane.modular.purchase.buyer.entity.MaterialResponseEntity

class BuyerGoodsSelectActivityContract {
    interface View : IBaseView {
        fun onLoadSuccess(response: MaterialResponseEntity)
    }

    interface Presenter : IBasePresenter<View> {

        fun loadMaterialList(id: Long)

        fun loadMorePage()
    }
}

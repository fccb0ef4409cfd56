/*
 * Contract for a project details fragment: the presenter loads a project by id and withdraws
 * single materials, while the view receives the project status, its material list and each
 * withdrawal through separate callbacks.
 */
package cn.lanvelin.vientiane.modular.purchase.buyer.contract

import cn.lanvelin.vientiane.basic.IBasePresenter
import cn.lanvelin.vientiane.basic.IBaseView
import cn.lanvelin.vientiane.modular.purchase.buyer.entity.QuickPurchaseMaterialResponseEntity
import cn.lanvelin.vientiane.modular.purchase.buyer.entity.QuickPurchaseProjectResponseEntity

class BuyerProjectDetailsFragmentContract {

    interface View : IBaseView {
        /**
         * @desc 返回项目状态
         */
        fun onProjectDetailsSuccess(response: QuickPurchaseProjectResponseEntity)

        /**
         * @desc 返回物料列表
         */
        fun onProjectGoodsListSuccess(response: ArrayList<QuickPurchaseMaterialResponseEntity>)

        /**
         * @desc 成功撤销物料
         */
        fun onCloseMaterialSuccess(deletePosition: Int)

    }

    interface Presenter : IBasePresenter<View> {

        /**
         * @desc 返回项目列表
         */
        fun loadProjectData(id: Long)

        /**
         * @desc 撤销物料
         */
        fun closeMaterial(item: Int,item1: QuickPurchaseMaterialResponseEntity?)
    }
}

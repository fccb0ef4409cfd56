/*
 * Declares the view and presenter of a supplier's project-info screen. The presenter loads the
 * project, relabels the action button as materials are checked, asks for the agreement when needed
 * and opens the quote page. The view draws the info and lends its FragmentManager for the
 * agreement dialog.
 */
package cn.lanvelin.vientiane.modular.purchase.supplier.contract

import android.support.v4.app.FragmentManager
import cn.lanvelin.vientiane.basic.IBasePresenter
import cn.lanvelin.vientiane.basic.IBaseView
import cn.lanvelin.vientiane.modular.purchase.supplier.entity.ActivityInfoEntity
import cn.lanvelin.vientiane.modular.purchase.supplier.entity.MaterialEntity

/**
 * The project info tab of a quick purchase seen by a supplier: the project, its materials, and the
 * way on to quoting.
 */
class PurchaseProjectInfoContract {
    interface View : IBaseView {
        /**
         * size is the number of invited suppliers; quotedPrice tells whether this supplier has
         * quoted already.
         */
        fun loaderInfoSuccess(info: ActivityInfoEntity, materialList: List<MaterialEntity>?, size: Int, quotedPrice: Boolean)

        /**
         * Receives the full label built by the presenter, such as 我要报价(2) or a plain 修改报价.
         */
        fun setOperationBtnStr(str: String)

        /**
         * Manager the agreement dialog is shown with.
         */
        fun getViewFragmentManager(): FragmentManager
    }

    interface Presenter : IBasePresenter<View> {
        /**
         * Drops the project kept from an earlier load.
         */
        fun prepareLoad()

        /**
         * activityId is passed to the request unchanged, including null.
         */
        fun loadActivityInfo(activityId: String?)

        /**
         * Called whenever the checked materials change.
         */
        fun updateSelectedMaterials(data: List<MaterialEntity>)

        /**
         * Opens the quote page with the checked materials, after the quoting agreement.
         */
        fun submitQuote(data: List<MaterialEntity>)

        fun showSupplierList(type: Int)
    }
}

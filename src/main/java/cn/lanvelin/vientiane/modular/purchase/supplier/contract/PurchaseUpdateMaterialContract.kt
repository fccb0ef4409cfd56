/*
 * Declares the view and presenter for completing a material's attributes. Rows are parsed out of
 * the attribute text for display and joined back into that text when saved.
 */
package cn.lanvelin.vientiane.modular.purchase.supplier.contract

import cn.lanvelin.vientiane.basic.IBasePresenter
import cn.lanvelin.vientiane.basic.IBaseView
import cn.lanvelin.vientiane.modular.purchase.supplier.entity.MaterialAttrEntity

/**
 * Completing a custom material's attributes before quoting on it. Attributes travel as text,
 * "名称:值" pairs joined by ";" (materialDesc holds them all, supplierCompletionValue only those the
 * supplier filled in).
 */
class PurchaseUpdateMaterialContract {
    interface View : IBaseView {
        fun loaderMaterialAttrSuccess(mutableListOf: MutableList<MaterialAttrEntity>)
    }

    interface Presenter : IBasePresenter<View> {
        /** Rows of the material's attributes; those without a value, or filled before, are editable. */
        fun loadMaterialAttr(materialDesc: String?, supplierCompletionValue: String?)

        /**
         * Joins every row: 颜色:红 and 尺寸:L give 颜色:红;尺寸:L.
         */
        fun getMaterialDesc(list: List<MaterialAttrEntity>): String

        fun getMaterialName(list: List<MaterialAttrEntity>): String?

        fun getSupplierCompletionValue(list: List<MaterialAttrEntity>): String
    }
}

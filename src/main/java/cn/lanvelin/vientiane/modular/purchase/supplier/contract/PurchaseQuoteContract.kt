/*
 * Declares the quoting screen's view and presenter: the presenter loads the page from a
 * ProjectDetailEntity, uploads images and submits a quotation, and View2 receives materials,
 * uploaded attachments, the total price and a close request.
 */
package cn.lanvelin.vientiane.modular.purchase.supplier.contract

import cn.lanvelin.vientiane.basic.IBaseView
import cn.lanvelin.vientiane.modular.purchase.supplier.entity.MaterialAttachEntity
import cn.lanvelin.vientiane.modular.purchase.supplier.entity.MaterialEntity
import cn.lanvelin.vientiane.modular.purchase.supplier.entity.ProjectDetailEntity

class PurchaseQuoteContract {
    interface View2 : IBaseView {
        fun closeCurrentPage()
        fun setMaterialList(quickPurchaseMaterialList: List<MaterialEntity>)

        fun uploadImageSuccess(uploadImageEntity: MaterialAttachEntity)

        fun setPriceTotal(totalPrice: String)
    }

    interface Presenter : cn.lanvelin.vientiane.basic.Presenter<View2> {
        fun loaderPageData(projectInfo: ProjectDetailEntity)

        fun uploadImage(url: String?)

        /**
         * Effective date, supply cycle and total price are all passed as strings, not typed
         * values.
         */
        fun Quotation(
            data: List<MaterialEntity>,
            effectiveDate: String,
            supplyCycle: String,
            materialTotalPrice: String
        )
    }
}

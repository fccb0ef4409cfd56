/*
 * Declares the presenter and view pair for adding a custom material. The presenter loads public
 * attributes by id and creates a material from an entity and its attribute values, and each result
 * reaches the view through its own callback.
 */
package cn.lanvelin.vientiane.modular.purchase.buyer.contract

import cn.lanvelin.vientiane.basic.IBaseView
import cn.lanvelin.vientiane.modular.purchase.buyer.entity.CreateMaterialResponseEntity
import cn.lanvelin.vientiane.modular.purchase.buyer.entity.MaterialPublicAttrEntity
import cn.lanvelin.vientiane.modular.purchase.buyer.entity.MaterialResponseEntity
import cn.lanvelin.vientiane.modular.purchase.buyer.helper.MaterialAttr

class BuyerAddCustomGoodsActivityContract {
    interface Presenter : cn.lanvelin.vientiane.basic.IBasePresenter<View> {
        fun loadMaterialAttr(id: Long)

        fun addCustomMaterial(material: MaterialResponseEntity.PageDateEntity, data: MutableList<MaterialAttr>)
    }

    interface View : IBaseView {

        /**
         * The list is nullable, so implementations must handle null as well as an empty list.
         */
        fun onPublicAttrRequestSuccess(response: ArrayList<MaterialPublicAttrEntity>?)

        fun onCreateMaterialSuccess(response: ArrayList<CreateMaterialResponseEntity>)

    }
}

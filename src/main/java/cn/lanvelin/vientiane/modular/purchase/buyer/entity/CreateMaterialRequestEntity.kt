/*
 * Request for creating a custom material. The category and unit are copied from the chosen
 * material when the object is built, and the attribute list starts null until the caller sets it.
 */
package cn.lanvelin.vientiane.modular.purchase.buyer.entity

import java.io.Serializable

/**
 * 创建自定义物料的请求：分类、计量单位和填写的属性
 */
class CreateMaterialRequestEntity(source: MaterialResponseEntity.PageDateEntity) : Serializable {

    /**
     * 分类ID
     */
    var categoryId: Long = source.categoryId

    /**
     * 分类名称
     */
    var categoryName: String = source.categoryName

    /**
     * 计量单位ID
     */
    var unitId: Long = source.unitId

    /**
     * 计量单位名称
     */
    var unitName: String = source.unitName

    /**
     * 物料属性
     */
    var materialAttrValueRelaDTOList: List<MaterialAttrEntity>? = null

    /**
     * 一个属性和它的值
     */
    class MaterialAttrEntity : Serializable {
        /**
         * Each field is nullable, so an attribute can be sent with only some of its parts.
         */
        var attrId: Long? = null
        var attrName: String? = null
        var attrValueName: String? = null
        var sortNum: Int? = null

        override fun toString(): String {
            return "MaterialAttrEntity(attrId=$attrId, attrName=$attrName, attrValueName=$attrValueName, sortNum=$sortNum)"
        }
    }
}

package cn.lanvelin.vientiane.modular.purchase.buyer.entity

import java.io.Serializable

/**
 * 物料属性：分类的公共属性，也是自定义属性分页里的一项
 */
class MaterialPublicAttrEntity : Serializable {
    /**
     * 属性ID
     */
    var attrId: Long = 0

    /**
     * 属性名称
     */
    var attrName: String? = null

    /**
     * 排序号
     */
    var sortNum: Int = 0
}

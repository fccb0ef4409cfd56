package cn.lanvelin.vientiane.modular.purchase.supplier.entity

/**
 * 物料的一个属性：名称和值；hashEditor 为 true 的属性由供应商补全
 */
class MaterialAttrEntity(var name: String = "", var value: String = "", var hashEditor: Boolean = false)

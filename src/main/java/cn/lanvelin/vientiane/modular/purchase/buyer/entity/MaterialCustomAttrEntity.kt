package cn.lanvelin.vientiane.modular.purchase.buyer.entity

import cn.lanvelin.vientiane.basic.BasePageEntity
import java.io.Serializable

/**
 * 自定义属性分页结果
 */
class MaterialCustomAttrEntity : BasePageEntity<MaterialPublicAttrEntity>(), Serializable

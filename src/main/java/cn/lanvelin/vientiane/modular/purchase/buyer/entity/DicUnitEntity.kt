package cn.lanvelin.vientiane.modular.purchase.buyer.entity

import java.io.Serializable

/**
 * 计量单位
 */
class DicUnitEntity : Serializable {
    /**
     * 单位ID
     */
    var unitId: Long = 0

    /**
     * 单位名称
     */
    var unitName: String = ""

    /**
     * 数量允许的小数位数
     */
    var decimalDigits: Int = 0
}

/*
 * Display text for one handwork data row, plus writing edited input back.
 */
package cn.lanvelin.vientiane.modular.service.helper

/**
 * 手工数据
 */
interface HandworkDataItem {
    fun dataNameEncode(): String

    fun dataUnitEncode(): String

    fun dataValueEncode(): String

    /**
     * 把输入的文本写回数据值
     */
    fun dataValueDecode(s: String)
}

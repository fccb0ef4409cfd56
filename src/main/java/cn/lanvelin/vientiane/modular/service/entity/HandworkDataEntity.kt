/*
 * Holds one survey data row (name, unit, value) and exposes it as text through HandworkDataItem,
 * with null fields read as empty strings.
 */
package cn.lanvelin.vientiane.modular.service.entity

import cn.lanvelin.vientiane.modular.service.helper.HandworkDataItem
import java.io.Serializable

data class HandworkDataEntity(
        /** 调研数据名称 */
        var surveyDataName: String? = null,
        /** 数据单位 */
        var surveyDataUnit: String? = null,
        /** 调研数据值 */
        var surveyValue: Float? = null
) : HandworkDataItem, Serializable {
    override fun dataNameEncode(): String = surveyDataName ?: ""

    override fun dataUnitEncode(): String = surveyDataUnit ?: ""

    override fun dataValueEncode(): String = surveyValue?.toString() ?: ""

    /**
     * Text that fails to parse, such as "abc", sets the value to null, while "12.5" stores 12.5f.
     */
    override fun dataValueDecode(s: String) {
        surveyValue = s.toFloatOrNull()
    }
}

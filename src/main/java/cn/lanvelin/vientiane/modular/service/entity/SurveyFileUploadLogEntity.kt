/*
 * Serializable survey upload log record exposing its operation text.
 */
package cn.lanvelin.vientiane.modular.service.entity

import cn.lanvelin.vientiane.modular.service.helper.SurveyDeviceDataLog
import java.io.Serializable

data class SurveyFileUploadLogEntity(     //测量上传日志
        var operContent: String? = null   //操作内容
): SurveyDeviceDataLog, Serializable {
    /**
     * A null operContent is reported as an empty string, never null.
     */
    override fun operEncode() = operContent ?: ""
}

/*
 * Adapts one panorama code record to DetailSurveyData.PanoramaSerialNumber. A missing code reads
 * as empty and a missing id as 0, the preview passes through still nullable, and the upload flag
 * defaults to false.
 */
package cn.lanvelin.vientiane.modular.service.entity

import cn.lanvelin.vientiane.modular.service.helper.DetailSurveyData
import java.io.Serializable

/**
 * 功能： 全景项目的编码（申请或删除编码的结果）
 */
data class PanoramaProjectDetails(
        var projectDetailId: Long? = null,  //上传ID
        var projectCode: String? = null,    //编码
        var isUploaded: Boolean = false,    //是否上传成功
        var preview: String? = null         //预览图
) : DetailSurveyData.PanoramaSerialNumber, Serializable {
    override fun projectCodeEncode(): String = projectCode ?: ""

    override fun isUploadedEncode(): Boolean = isUploaded

    override fun projectDetailIdEncode(): Long = projectDetailId ?: 0L

    override fun previewEncode(): String? = preview
}

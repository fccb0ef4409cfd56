/*
 * Survey-type service detail contract: ids, state, device data, operation logs, panorama numbers,
 * manual data, site photos and rejection flags.
 */
package cn.lanvelin.vientiane.modular.service.helper

/**
 * 业务详情对象-测量类
 */
interface DetailSurveyData {
    fun projectIdEncode(): Long

    fun serviceTypeEncode(): Int

    fun stateEnum(): ServiceState

    fun surveyEnum(): SurveyEnum

    /**
     * Out-projected lists accept subtype lists from implementers; callers can read but not add
     * elements.
     */
    fun deviceDataEncode(): MutableList<out SurveyDeviceData>

    fun deviceDataLogEncode(): MutableList<out SurveyDeviceDataLog>  //操作记录

    fun panoramaSerialNumberEncode(): MutableList<PanoramaSerialNumber>

    fun handworkDataItemEncode(): MutableList<out HandworkDataItem>  //手工数据

    fun handworkImgItemEncode(): MutableList<out HandworkImgItem>   //现场照片

    fun hasDeviceDataEncode(): Boolean

    //是否手工驳回
    fun handworkReject(): Boolean

    //是否设备驳回
    fun deviceReject(): Boolean

    /**
     * Per-panorama upload record; previewEncode may be null, other values are non-null.
     */
    interface PanoramaSerialNumber {
        //编码
        fun projectCodeEncode(): String

        //是否上传成功
        fun isUploadedEncode(): Boolean

        //上传ID
        fun projectDetailIdEncode(): Long

        //预览图
        fun previewEncode(): String?
    }
}

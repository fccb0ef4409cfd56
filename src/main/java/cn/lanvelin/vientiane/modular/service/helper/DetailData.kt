package cn.lanvelin.vientiane.modular.service.helper

/**
 * 业务详情对象
 */
interface DetailData {
    /**
     * 服务状态
     */
    fun stateEnum(): ServiceState

    /**
     * 服务类型
     */
    fun serviceTypeEncode(): Int

    /**
     * 测绘类型
     */
    fun surveyEnum(): SurveyEnum

    /**
     * 状态时间
     */
    fun stateTimeEncode(): String?

    /**
     * 项目状态描述
     */
    fun projectStateDescEncode(): String

    /**
     * 项目编号
     */
    fun projectIdEncode(): Long

    /**
     * 是否存在数据
     */
    fun hasDeviceDataEncode(): Boolean

    /**
     * 是否手工驳回
     */
    fun handworkReject(): Boolean

    /**
     * 是否设备驳回
     */
    fun deviceReject(): Boolean
}

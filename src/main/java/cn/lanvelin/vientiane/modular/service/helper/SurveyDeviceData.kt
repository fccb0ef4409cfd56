package cn.lanvelin.vientiane.modular.service.helper

/**
 * 3D设备数据
 */
interface SurveyDeviceData {
    /**
     * 数据查看地址，在网页中打开
     */
    val urlEncode: String
}

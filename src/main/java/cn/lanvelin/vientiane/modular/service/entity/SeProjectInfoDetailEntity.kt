/*
 * Project detail from the server, exposed through the detail-screen interfaces DetailData,
 * DetailSurveyData and DetailsBasicData. Every field is nullable, and most accessors substitute a
 * default, so callers get empty strings, 0, empty lists or a fallback enum instead of null. For
 * example, a projectStatus of 8 resolves to WAITING_SUBMIT, while null or an unlisted code
 * resolves to WAITING_RECEIVING. The nested ProjectFile and DeviceData classes adapt attachments
 * and device-data links in the same way.
 */
package cn.lanvelin.vientiane.modular.service.entity

import cn.lanvelin.vientiane.modular.service.helper.DetailData
import cn.lanvelin.vientiane.modular.service.helper.DetailSurveyData
import cn.lanvelin.vientiane.modular.service.helper.DetailsBasicData
import cn.lanvelin.vientiane.modular.service.helper.ServiceState
import cn.lanvelin.vientiane.modular.service.helper.SurveyDeviceData
import cn.lanvelin.vientiane.modular.service.helper.SurveyEnum
import java.io.Serializable

/**
 * 功能： 服务项目详情（基本信息、勘测数据、全景编码）
 */
data class SeProjectInfoDetailEntity(
        var projectId: Long? = null,            //项目ID
        var projectCode: String? = null,        //项目编号
        var projectName: String? = null,        //项目名称
        var channelName: String? = null,        //渠道名称
        var serviceType: Int? = null,           //服务类型：3 勘测，8 全景
        var serviceTypeName: String? = null,    //服务类型名称
        var surveyType: Int? = null,            //勘测方式：1 手工，2 设备，3 手工+设备
        var projectStatus: Int? = null,         //项目状态
        var statusTime: String? = null,         //状态时间
        var projectStatusDesc: String? = null,  //状态说明
        var projectEndTime: String? = null,     //项目截止时间
        var surveyAddress: String? = null,      //勘测（拍摄）地址
        var publisher: String? = null,          //发布者（需求方）
        var projectContent: String? = null,     //服务内容
        var workshopCount: String? = null,      //车间数量
        var shootingArea: String? = null,       //拍摄面积
        var contact: String? = null,            //联系人
        var contactTel: String? = null,         //联系电话
        var handworkRejected: Boolean = false,  //手工数据被驳回
        var deviceRejected: Boolean = false,    //设备数据被驳回
        var projectFileList: MutableList<ProjectFile>? = null,                      //附件
        var projectSurveyDataList: MutableList<HandworkDataEntity>? = null,         //手工数据
        var projectSurveyFileList: MutableList<HandworkImage>? = null,              //现场照片
        var deviceDataList: MutableList<DeviceData>? = null,                        //3D设备数据
        var surveyFileUploadLogList: MutableList<SurveyFileUploadLogEntity>? = null,//设备数据上传日志
        var projectDetailList: MutableList<PanoramaProjectDetails>? = null          //全景编码
) : DetailData, DetailSurveyData, DetailsBasicData, Serializable {

    // Attachment row. Its path is the file URL, or empty when the URL is absent, and its name and
    // size default to empty strings.
    data class ProjectFile(
            override var fileName: String = "",     //文件名
            override var fileSize: String = "",     //文件大小
            var fileUrl: String? = null             //文件地址
    ) : DetailsBasicData.Adjunct, Serializable {
        override val path: String
            get() = fileUrl ?: ""
    }

    // Device data entry whose urlEncode is the address for viewing the data, empty when none was
    // sent.
    data class DeviceData(
            var url: String? = null                 //数据查看地址
    ) : SurveyDeviceData, Serializable {
        override val urlEncode: String
            get() = url ?: ""
    }

    /**
     * An unknown or missing status counts as waiting to be received.
     */
    override fun stateEnum(): ServiceState =
            ServiceState.values().firstOrNull { it.code == projectStatus } ?: ServiceState.WAITING_RECEIVING

    /**
     * An unknown or missing survey type counts as handwork plus device, so both parts show.
     */
    override fun surveyEnum(): SurveyEnum =
            SurveyEnum.values().firstOrNull { it.code == surveyType } ?: SurveyEnum.ALL

    // A missing service type reads as 3, the survey code, so such a project is never taken for a
    // panorama project (8).
    override fun serviceTypeEncode(): Int = serviceType ?: 3

    override fun stateTimeEncode(): String? = statusTime

    override fun projectStateDescEncode(): String = projectStatusDesc ?: ""

    override fun projectIdEncode(): Long = projectId ?: 0L

    // True only when the device list has at least one entry; a null list and an empty list both
    // count as having no device data.
    override fun hasDeviceDataEncode(): Boolean = !deviceDataList.isNullOrEmpty()

    // Both reject flags default to false when the server omits them.
    override fun handworkReject(): Boolean = handworkRejected

    override fun deviceReject(): Boolean = deviceRejected

    // Returns the stored list itself when one exists, so changes made through it reach the entity.
    // When the field is null, the new empty list is not kept by the entity.
    override fun deviceDataEncode(): MutableList<out SurveyDeviceData> = deviceDataList ?: ArrayList()

    // Same rule as the device list: the stored list, or a detached empty one.
    override fun deviceDataLogEncode(): MutableList<out SurveyFileUploadLogEntity> = surveyFileUploadLogList ?: ArrayList()

    // Copied into a new list of the interface type, because Kotlin's invariant MutableList will
    // not let a list of PanoramaProjectDetails be returned as a list of PanoramaSerialNumber.
    // Callers can then add or remove codes without touching projectDetailList, though the elements
    // themselves are shared.
    override fun panoramaSerialNumberEncode(): MutableList<DetailSurveyData.PanoramaSerialNumber> =
            ArrayList(projectDetailList ?: ArrayList())

    // The stored list, or a detached empty one, as with device data.
    override fun handworkDataItemEncode(): MutableList<out HandworkDataEntity> = projectSurveyDataList ?: ArrayList()

    // Same rule for site photos: the entity's own list, or an empty list it does not keep.
    override fun handworkImgItemEncode(): MutableList<out HandworkImage> = projectSurveyFileList ?: ArrayList()

    override fun channelNameEncode(): String? = channelName

    override fun projectCodeEncode(): String? = projectCode

    override fun projectNameEncode(): String? = projectName

    override fun serviceTypeNameEncode(): String? = serviceTypeName

    override fun projectEndTimeEncode(): String? = projectEndTime

    override fun projectSurveyAddressEncode(): String? = surveyAddress

    override fun projectPublisherEncode(): String? = publisher

    override fun projectContentEncode(): String? = projectContent

    // Unlike the other lists, this one stays null when absent, so callers must check it.
    override fun projectAdjunctEncode(): MutableList<out DetailsBasicData.Adjunct>? = projectFileList

    override fun workshopCountEncode(): String? = workshopCount

    override fun shootingAreaEncode(): String? = shootingArea

    override fun contactEncode(): String? = contact

    override fun contactTelEncode(): String? = contactTel
}

/*
 * Groups one survey submission: the project id, the survey type, the handwork values as
 * SurveyDataItem rows, the site photos as SurveyFileItem rows, and a blacklist code with its
 * description. Every field defaults to null, so any part may be left out.
 */
package cn.lanvelin.vientiane.modular.service.entity

import java.io.Serializable

/**
 * 功能： 勘测数据的提交内容与结果，blackListRetCode 非空时在黑名单中
 */
data class SurveyDataEntity(
        var projectId: Long? = null,                                //项目ID
        var surveyType: Int? = null,                                //勘测类型
        var blackListRetCode: String? = null,                       //黑名单返回码
        var blackListRetDesc: String? = null,                       //黑名单提示
        var projectSurveyDataList: List<SurveyDataItem>? = null,    //手工数据
        var projectSurveyFileList: List<SurveyFileItem>? = null     //现场照片
) : Serializable {

    /**
     * A flat name, unit and value triple carrying the same three texts that HandworkDataItem
     * exposes.
     */
    data class SurveyDataItem(
            var surveyDataName: String? = null,     //调研数据名称
            var surveyDataUnit: String? = null,     //数据单位
            var surveyValue: String? = null         //调研数据值
    ) : Serializable

    /**
     * Has the same three fields as HandworkImage, without the local path and upload state, so only
     * the server-side file description is carried.
     */
    data class SurveyFileItem(
            var fileName: String? = null,           //文件名
            var fileUrl: String? = null,            //文件地址
            var fileSize: Long? = null              //文件大小
    ) : Serializable
}

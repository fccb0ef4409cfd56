package cn.lanvelin.vientiane.modular.service.entity

import java.io.Serializable

/**
 * 功能： 接单结果，blackListRetCode 非空时未接单
 */
data class AppAcceptEntity(
        var projectId: Long? = null,            //项目ID
        var blackListRetCode: String? = null,   //黑名单返回码
        var blackListRetDesc: String? = null    //黑名单提示
) : Serializable

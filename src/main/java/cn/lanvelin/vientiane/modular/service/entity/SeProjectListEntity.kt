/*
 * One page of service projects. Paging is inherited from BasePageEntity, and each row is an
 * SeProjectItem read through ServiceListItem. Every text accessor turns a missing value into an
 * empty string and a missing id into 0, so list rows never bind null.
 */
package cn.lanvelin.vientiane.modular.service.entity

import cn.lanvelin.vientiane.basic.BasePageEntity
import cn.lanvelin.vientiane.modular.service.helper.ServiceListItem
import java.io.Serializable

/**
 * 功能： 服务项目分页列表
 */
class SeProjectListEntity : BasePageEntity<SeProjectListEntity.SeProjectItem>(), Serializable {

    data class SeProjectItem(
            var projectId: Long? = null,            //项目ID
            var projectCode: String? = null,        //项目编号
            var channelName: String? = null,        //渠道名称
            var projectStatusName: String? = null,  //项目状态
            var projectContent: String? = null,     //服务内容
            var serviceType: Int? = null,           //服务类型：3 勘测，8 全景
            var createTime: String? = null,         //创建时间
            var projectEndTime: String? = null      //项目截止时间
    ) : ServiceListItem, Serializable {
        /**
         * Only service type 8 counts as panorama. A type of 3, any other code, or null gives
         * false.
         */
        override val isPanorama: Boolean
            get() = serviceType == 8

        /**
         * Returns 0 for a missing id, which cannot be told apart from a real id of 0.
         */
        override fun idEncode(): Long = projectId ?: 0L

        override fun channelEncode(): String = channelName ?: ""

        override fun orderNoEncode(): String = projectCode ?: ""

        override fun orderStateEncode(): String = projectStatusName ?: ""

        override fun orderContentEncode(): String = projectContent ?: ""

        override fun createTimeEncode(): String = createTime ?: ""

        override fun endTimeEncode(): String = projectEndTime ?: ""
    }
}

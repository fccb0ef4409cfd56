/*
 * Query for the quick-purchase project list, covering paging plus optional filter criteria. A null
 * field carries no value, which is how the list screen clears a criterion.
 */
package cn.lanvelin.vientiane.modular.purchase.buyer.entity

import java.io.Serializable

/**
 * 一键求购项目列表的查询条件
 */
class QuickPurchaseListRequestEntity : Serializable {
    /**
     * 页码
     */
    var pageNum: Int? = null

    /**
     * 每页条数
     */
    var pageSize: Int? = null

    /**
     * 渠道id
     */
    var channelId: Long? = null

    /**
     * 项目名称
     */
    var activityTitle: String? = null

    /**
     * 物料关键字
     */
    var materialName: String? = null

    /**
     * 项目编号
     */
    var activityCode: String? = null

    /**
     * 发布时间起止
     */
    var publishTimeStart: String? = null
    /**
     * Together with publishTimeStart, bounds the publish time. Each end is set independently and
     * may be null.
     */
    var publishTimeEnd: String? = null

    /**
     * 项目状态
     */
    var activityStatus: Int? = null
}

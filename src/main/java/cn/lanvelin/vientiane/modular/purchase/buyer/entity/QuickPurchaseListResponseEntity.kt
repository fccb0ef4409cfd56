package cn.lanvelin.vientiane.modular.purchase.buyer.entity

import cn.lanvelin.vientiane.basic.BasePageEntity
import java.io.Serializable

/**
 * 一键求购项目分页列表
 */
class QuickPurchaseListResponseEntity : BasePageEntity<QuickPurchaseListResponseEntity.PageData>(), Serializable {

    /**
     * 列表中的一个项目；项目详情 QuickPurchaseProjectResponseEntity 在此基础上加字段。
     */
    open class PageData : Serializable {
        /***
         * 一键求购活动ID
         */
        var quickPurchaseActivityId: Long? = null

        /***
         * 项目编号
         */
        var activityCode: String? = null

        /***
         * 项目名称
         */
        var activityTitle: String? = null

        /***
         * 渠道名称
         */
        var channelName: String? = null

        /***
         * 项目状态
         */
        var activityStatus: Int? = null

        /***
         * 已报价供应商数量
         */
        var quotedSupplierCount: Int? = null

        /***
         * 物料数量
         */
        var materialCount: Int? = null

        /***
         * 发布时间
         */
        var publishTime: String? = null

        /***
         * 报价截止时间
         */
        var bidEndTime: String? = null

        /***
         * 询价方名称
         */
        var publishMemberName: String? = null
    }
}

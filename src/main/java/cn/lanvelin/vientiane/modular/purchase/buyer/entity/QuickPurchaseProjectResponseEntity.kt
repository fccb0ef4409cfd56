package cn.lanvelin.vientiane.modular.purchase.buyer.entity

import java.io.Serializable

/**
 * Extends the page item of QuickPurchaseListResponseEntity and adds project detail fields. Every
 * field here is nullable and starts as null, so a value that was never set reads as null, not as
 * zero or an empty string; callers must handle that for each one. Yes/no fields such as isTax,
 * isCarriage, isPartQuote and isDelete are held as Int, not Boolean. Under Java serialization, the
 * inherited fields are written only if PageData is itself Serializable. The invited supplier list
 * is written only if its element type is also Serializable.
 */
class QuickPurchaseProjectResponseEntity : QuickPurchaseListResponseEntity.PageData(), Serializable{
    /***
     * activitySource（内）
     * 询价单来源
     */
    var activitySource:Int? = null
    /***
     * addressDetail（内）
     * 详细地址
     */
    var addressDetail:String? = null

    /***
     * areaDetail（内）
     * 地区信息
     */
    var areaDetail:String? = null

    /***
     * areaId（内）
     * 地区id
     */
    var areaId:String? = null

    /***
     * bidRemainingTime（内）
     * 剩余时间
     */
    var bidRemainingTime:Int? = null

    /***
     * channelId（内）
     * 渠道内码
     */
    var channelId:Long? = null

    /***
     * clearingCustName（内）
     * 清算公司
     */
    var clearingCustName:String? = null

    /***
     * clearingMemberId（内）
     * 清算会员id
     */
    var clearingMemberId:Long? = null

    /***
     * clearingSetType（内）
     */
    var clearingSetType:Int? = null

    /***
     * 项目联系人
     */
    var projectContacts:String? = null

    /***
     * 项目联系人电话
     */
    var projectContactsTel:String? = null

    /***
     * contact（内）
     * 联系人
     */
    var contact:String? = null

    /***
     * contactTel（内）
     * 手机号
     */
    var contactTel:String? = null

    /***
     * expectReceiveCycle（内）
     * 期望收货周期
     */
    var expectReceiveCycle:Int? = null

    /***
     * invatedSupplierInfoList（内）
     * 邀请的供应商列表
     */
    var invatedSupplierInfoList: List<InvitedSupplierEntity>? = null

    /***
     *invatedSupplierInfoNums（内）
     * 邀请的供应商数量
     */
    var invatedSupplierInfoNums:Int? = null
    /***
     *isCarriage（内）
     * 是否包含运费
     */
    var isCarriage:Int? = null
    /***
     * isDelete（内）
     * 是否删除
     */
    var isDelete:Int? = null
    /***
     * isPartQuote （内）
     * 是否允许部分报价
     */
    var isPartQuote:Int? = null

    /***
     *isTax（内）
     * 是否含税
     */
    var isTax:Int? = null
    /***
     *marketId（内）
     *市场id
     */
    var marketId:Int? = null
    /***
     *marketName（内）
     * 市场名称
     */
    var marketName:String? = null

    /***
     * 询价回复信息
     */
    var receiveMessage:String? = null

    /***
     *operAcctId(内）
     * 操作账户id
     */
    var operAcctId:Int? = null
    /***
     *operMemberId（内）
     *操作会员id
     */
    var operMemberId:Int? = null
    /***
     *operTime（内）
     *更新时间
     */
    var operTime:String? = null
    /***
     *publishMemberId（内）
     *询价方的会员内码
     */
    var publishMemberId:Int? = null
    /***
     *quoteSupplierMinCnt （内）
     *期望接收最少报价数量
     */
    var quoteSupplierMinCnt:Int? = null
    /***
     *supplierScope（内）
     * 询价范围
     */
    var supplierScope:Int? = null
    /***
     *memo（内）
     * 备注
     */
    var memo:String? = null
}

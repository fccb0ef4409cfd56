/*
 * Holds one quick purchase activity as a serializable data object, with most fields nullable and
 * numeric flags defaulting to 0. Neither list property ever returns null: each getter creates an
 * empty ArrayList on first read and keeps it, so changes to the returned list persist. Reading the
 * material list also rewrites its items, so any read, a serializer's included, changes the stored
 * data.
 */
package cn.lanvelin.vientiane.modular.purchase.buyer.entity

import java.io.Serializable
import java.util.ArrayList

/**
 * 快捷采购活动
 */
class PublishQuickPurchaseEntity : Serializable {

    /**
     * 采购活动标题
     */
    var activityTitle: String? = null

    /**
     * 采购活动渠道名称
     */
    var channelName: String? = null

    /**
     * 采购活动表id
     */
    var quickPurchaseActivityId: Long? = null

    /**
     * 采购活动编号
     */
    var activityCode: String? = null

    /**
     * 采购物料集合
     */
    var quickPurchaseMaterialList: MutableList<QuickPurchaseMaterialResponseEntity>? = null
        get() {
            // The new list goes into the backing field, so later reads return this same instance,
            // not a fresh empty list.
            if (field == null) {
                field = ArrayList()
            } else {
                //处理数量为空的
                field!!.forEach {
                    // Runs on every read: an item whose purchaseCount is null is set to "1", so
                    // counts [null, "5"] read back as ["1", "5"], and the items keep that value.
                    if (it.purchaseCount == null) {
                        it.purchaseCount = "1"
                    }
                }
            }
            return field
        }

    /**
     * 活动备注
     */
    var memo: String? = null

    /**
     * 渠道id
     */
    var channelId: Long? = null

    /**
     * 活动来源
     */
    var activitySource: Int? = 0

    /**
     * 是否含税
     */
    var isTax: Int? = 0

    /**
     * 是否包邮
     */
    var isCarriage: Int? = 0

    /**
     * 投标截止时间
     */
    var bidEndTime: String? = null

    /**
     * 项目id
     */
    var areaId: String? = null

    /**
     * 项目名称
     */
    var areaDetail: String? = null

    /**
     * 项目地址
     */
    var addressDetail: String? = null

    /**
     * 清算主体
     */
    var clearingCustName: String? = null

    /**
     * 清算id
     */
    var clearingMemberId: Long? = 0

    /**
     * 清算类型
     */
    var clearingSetType: Int? = 0

    /**
     * 快捷采购活动状态
     */
    var activityStatus: Int? = 0

    /**
     * 联系人
     */
    var contact: String? = null

    /**
     * 联系人手机号
     */
    var contactTel: String? = null

    /**
     * 是否允许接收消息
     */
    var receiveMessage: String? = null

    /**
     * 发布时间
     */
    var publishTime: String? = null

    /**
     * 发布企业ID
     */
    var publishMemberId: Long? = 0

    /**
     * 发布企业名称
     */
    var publishMemberName: String? = null

    /**
     * 是否部分报价
     */
    var isPartQuote: Int? = 0

    /**
     * 供应商报价的最小数量
     */
    var quoteSupplierMinCnt: Int? = null

    /**
     * 物料数量
     */
    var materialCount: Int? = null

    /**
     * 指定供应商集合
     */
    var quickPurchaseInvatedSupplierInfoList: MutableList<InvitedSupplierEntity>? = null
        get() {
            // Unlike the material list, no item is changed here; only a missing list is replaced.
            if (field == null) {
                field = ArrayList()
            }
            return field
        }

    /**
     * 供应商指定范围
     */
    var supplierScope: Int? = 0

    /**
     * 项目联系人
     */
    var projectContacts: String? = null

    /**
     * 项目联系人电话
     */
    var projectContactsTel: String? = null

    /**
     * 期望收货周期
     */
    var expectReceiveCycle: Int? = null

    /**
     * 是否删除
     */
    var isDelete: Int? = null

    /**
     * A Kotlin property named isCarriage gets the JVM accessors isCarriage() and setCarriage(), so
     * these functions add the names getIsCarriage and setIsCarriage. This setter takes a non-null
     * Int, so it cannot store null; the pairs below work the same way.
     */
    fun setIsCarriage(isCarriage: Int) {
        this.isCarriage = isCarriage
    }

    fun getIsCarriage(): Int? {
        return isCarriage
    }

    fun setIsTax(isCarriage: Int) {
        this.isTax = isCarriage
    }

    fun getIsTax(): Int? {
        return isTax
    }

    fun setIsPartQuote(isPartQuote: Int) {
        this.isPartQuote = isPartQuote
    }

    fun getIsPartQuote(): Int? {
        return isPartQuote
    }

    fun setIsDelete(isDelete: Int) {
        this.isDelete = isDelete
    }

    fun getIsDelete(): Int? {
        return isDelete
    }
}

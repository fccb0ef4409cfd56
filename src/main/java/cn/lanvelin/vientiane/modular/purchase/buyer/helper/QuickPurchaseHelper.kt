/*
 * Holds one shared quick-purchase publish entity and builds it lazily on first access, filling
 * defaults from stored member preferences and, when given, from an echoed earlier purchase. Every
 * getter and setMaterialList go through createEntity, so the old argument only matters on the call
 * that builds the entity; after that it is ignored until clearEntity or clear drop the instance. A
 * custom attribute list is kept beside it and cleared only by clear.
 */
package cn.lanvelin.vientiane.modular.purchase.buyer.helper

import cn.lanvelin.vientiane.modular.purchase.buyer.entity.EchoQuickPurchaseEntity
import cn.lanvelin.vientiane.modular.purchase.buyer.entity.PublishQuickPurchaseEntity
import cn.lanvelin.vientiane.modular.purchase.buyer.entity.QuickPurchaseMaterialResponseEntity
import cn.lanvelin.vientiane.util.PreferenceCache

object QuickPurchaseHelper {

    @Volatile
    private var instances: PublishQuickPurchaseEntity? = null

    private var materialCustomAttrList: ArrayList<MaterialAttr>? = null

    fun createEntity(old: EchoQuickPurchaseEntity?): PublishQuickPurchaseEntity {
        // Only the call that builds the instance applies old; a later createEntity(old) returns
        // the existing entity unchanged.
        if (null == instances) {
            instances = PublishQuickPurchaseEntity()
            initEntity(instances!!, old)
        }
        return instances!!
    }

    fun createEntity(): PublishQuickPurchaseEntity = createEntity(null)

    fun getEntity(): PublishQuickPurchaseEntity = this.createEntity()

    fun clearEntity() {
        // Keeps the saved custom attribute list, unlike clear.
        instances = null
    }

    fun clear() {
        instances = null
        materialCustomAttrList = null
    }

    private fun initEntity(entity: PublishQuickPurchaseEntity, old: EchoQuickPurchaseEntity?) {
        entity.publishMemberId = PreferenceCache.getLong("member_id")
        entity.publishMemberName = PreferenceCache.getString("companyName")
        // 默认包邮
        entity.isCarriage = 1
        // 默认含税
        entity.isTax = 1
        // 默认整单询价
        entity.isPartQuote = 1
        // 默认运营端供应商询价
        entity.activitySource = 2
        // 询价状态 默认进行中
        entity.activityStatus = 1
        // 默认全部供应商
        entity.supplierScope = 3
        // Without old, the entity keeps only defaults and member identity; a null project still
        // lets the material list be copied.
        if (null != old) {
            old.project?.let {
                entity.quickPurchaseActivityId = it.quickPurchaseActivityId
                entity.activityCode = it.activityCode
                entity.activityTitle = it.activityTitle
                entity.channelId = it.channelId
                entity.channelName = it.channelName
                entity.channelId = it.channelId
                entity.clearingSetType = it.clearingSetType
                entity.clearingMemberId = it.clearingMemberId
                entity.clearingCustName = it.clearingCustName
                entity.supplierScope = it.supplierScope
                entity.quoteSupplierMinCnt = it.quoteSupplierMinCnt
                entity.expectReceiveCycle = it.expectReceiveCycle
                entity.memo = it.memo
                entity.projectContacts = it.projectContacts
                entity.projectContactsTel = it.projectContactsTel
            }
            entity.quickPurchaseMaterialList = old.material
        }
    }

    fun setMaterialList(data: MutableList<QuickPurchaseMaterialResponseEntity>) {
        // Creates the entity with defaults if none exists, then replaces its whole material list.
        createEntity().quickPurchaseMaterialList = data
    }

    fun saveMaterialCustomAttrList(list: ArrayList<MaterialAttr>) {
        materialCustomAttrList = list
    }

    fun getMaterialCustomAttrLis(): ArrayList<MaterialAttr>? = materialCustomAttrList

}

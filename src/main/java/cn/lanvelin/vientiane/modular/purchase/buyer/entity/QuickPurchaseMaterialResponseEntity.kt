/*
 * Holds one material row from a quick-purchase response as mutable, nullable fields, and is
 * Serializable so it can be stored or passed as a whole. getMaterialCount turns the purchase count
 * and unit into display text. Equality and hashing use only five fields (category id, code,
 * description, attribute serial and material id), so rows that differ only in count, operator or
 * times are treated as equal.
 */
package cn.lanvelin.vientiane.modular.purchase.buyer.entity

import android.content.Context
import cn.lanvelin.vientiane.R
import java.io.Serializable

/**
 * 物料信息
 */
class QuickPurchaseMaterialResponseEntity : Serializable {
    //物料主键
    var materialId: Long? = null
    //物料编码
    var materialCode: String? = null
    //物料名称
    var materialName: String? = null
    //物料描述
    var materialDesc: String? = null
    //分类ID
    var categoryId: Long? = null
    //分类名称
    var categoryName: String? = null
    //完整分类名称
    var categoryNamePath: String? = null
    //完整分类ID
    var categoryIdPath: String? = null
    //物料规格值ID串
    var attrIdSerial: String? = null
    //单位ID
    var goodsUnitId: Long? = null
    //单位名称
    var goodsUnit: String? = null
    //物料类型
    var materialType: Int? = null
    //物料状态
    var materialStatus: Int? = null
    //操作人ID
    var operMemberId: Long? = null
    //操作人账户ID
    var operAcctId: Long? = null
    //操作人名称
    var operAcctName: String? = null
    //操作时间
    var operTime: String? = null
    //是否完整
    var isComplete: Int? = null
    //是否删除
    var isDelete: Int? = null
    //添加时间
    var materialAddTime: String? = null
    //中标时间
    var awardBidTime: String? = null
    //采购数量
    var purchaseCount: String? = null
    //快捷采购物料ID
    var quickPurchaseMaterialId: Int? = null
    //快捷采购活动ID
    var quickPurchaseActivityId: Int? = null
    //报价供应商数量
    var quoteSupplierCount: Int? = null


    /**
     * Needs a Context to read the string resource, and passes purchaseCount and goodsUnit as the
     * resource's format arguments in that order.
     */
    fun getMaterialCount(context: Context): String {
        return context.resources.getString(R.string.format_material_count, purchaseCount, goodsUnit)!!
    }

    /**
     * Adds explicit get/set functions for the completion flag next to the property. This setter
     * only accepts a non-null Int.
     */
    fun setIsComplete(isComplete: Int) {
        this.isComplete = isComplete
    }

    fun getIsComplete(): Int? {
        return isComplete
    }

    fun setIsDelete(isDelete: Int) {
        this.isDelete = isDelete
    }

    fun getIsDelete(): Int? {
        return isDelete
    }

    /**
     * Uses javaClass, so an instance of a subclass never equals an instance of this class.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as QuickPurchaseMaterialResponseEntity

        if (categoryId != other.categoryId) return false
        if (materialCode != other.materialCode) return false
        if (materialDesc != other.materialDesc) return false
        if (attrIdSerial != other.attrIdSerial) return false
        if (materialId != other.materialId) return false

        return true
    }

    /**
     * Hashes the same five fields as equals. A null field adds 0, so an entity with all five
     * fields null hashes to 0.
     */
    override fun hashCode(): Int {
        var result = categoryId?.hashCode() ?: 0
        result = 31 * result + (materialCode?.hashCode() ?: 0)
        result = 31 * result + (materialDesc?.hashCode() ?: 0)
        result = 31 * result + (attrIdSerial?.hashCode() ?: 0)
        result = 31 * result + (materialId?.hashCode() ?: 0)
        return result
    }


}

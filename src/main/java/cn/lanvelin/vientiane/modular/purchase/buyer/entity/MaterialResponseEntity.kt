package cn.lanvelin.vientiane.modular.purchase.buyer.entity

import android.os.Parcel
import android.os.Parcelable
import cn.lanvelin.vientiane.basic.BasePageEntity
import java.io.Serializable

/**
 * 物料档案
 */
class MaterialResponseEntity : BasePageEntity<MaterialResponseEntity.PageDateEntity>(), Serializable {

    open class PageDateEntity(): Parcelable {
        /**
         * 物料分类ID
         */
        var categoryId: Long = 0

        /**
         * 物料分类id路径
         */
        var categoryIdPath: String = ""

        /**
         * 物料分类名称
         */
        var categoryName: String = ""

        /**
         * 物料分类名称路径
         */
        var categoryNamePath: String = ""

        /**
         * 物料ID
         */
        var materialId: Long = 0

        /**
         * 物料编码
         */
        var materialCode: String = ""

        /**
         * 物料全称
         */
        var materialName: String = ""

        /**
         * 物料简称
         */
        var materialAlias: String = ""

        /**
         * 物料描述
         */
        var materialDesc: String = ""

        /**
         * 属性名序列
         */
        var attrNameSerial: String = ""

        /**
         * 属性ID序列
         */
        var attrIdSerial: String = ""

        /**
         * 状态
         */
        var status: Int = 0

        /**
         * 图标地址
         */
        var iconUrl: String = ""

        /**
         * 基本单位ID
         */
        var unitId: Long = 0

        /**
         * 基本单位
         */
        var unitName: String = ""

        /**
         * 物料分类
         */
        var dictCategoryDTO: DictCategoryEntity? = null

        /**
         * Fields are read in exactly the order writeToParcel writes them; Parcel has no field
         * names, so adding, removing or reordering a field on one side only shifts every later
         * value and corrupts the object.
         */
        // Read into a new instance rather than through a second constructor: fastjson builds a
        // Kotlin class with more than one constructor only through kotlin-reflect, and then picks
        // the Parcel one.
        fun readFrom(parcel: Parcel): PageDateEntity {
            categoryId = parcel.readLong()
            // The !! assumes the writer never stored null; a null string in the parcel throws
            // NullPointerException here rather than falling back to the empty default.
            categoryIdPath = parcel.readString()!!
            categoryName = parcel.readString()!!
            categoryNamePath = parcel.readString()!!
            materialId = parcel.readLong()
            materialCode = parcel.readString()!!
            materialName = parcel.readString()!!
            materialAlias = parcel.readString()!!
            materialDesc = parcel.readString()!!
            attrNameSerial = parcel.readString()!!
            attrIdSerial = parcel.readString()!!
            status = parcel.readInt()
            iconUrl = parcel.readString()!!
            unitId = parcel.readLong()
            unitName = parcel.readString()!!
            // The class loader of DictCategoryEntity is passed so its CREATOR can be found; a null
            // written on the other side comes back as null, which the nullable field allows.
            dictCategoryDTO = parcel.readParcelable(DictCategoryEntity::class.java.classLoader)
            return this
        }

        /**
         * Must stay in step with readFrom above: three Longs, one Int, eleven
         * Strings and one nested Parcelable, in this order.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeLong(categoryId)
            parcel.writeString(categoryIdPath)
            parcel.writeString(categoryName)
            parcel.writeString(categoryNamePath)
            parcel.writeLong(materialId)
            parcel.writeString(materialCode)
            parcel.writeString(materialName)
            parcel.writeString(materialAlias)
            parcel.writeString(materialDesc)
            parcel.writeString(attrNameSerial)
            parcel.writeString(attrIdSerial)
            parcel.writeInt(status)
            parcel.writeString(iconUrl)
            parcel.writeLong(unitId)
            parcel.writeString(unitName)
            // The same flags are forwarded so the nested category is written under the same
            // conditions as its parent.
            parcel.writeParcelable(dictCategoryDTO, flags)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {

            @JvmField
            val CREATOR = PageDateEntityCreator()

            class PageDateEntityCreator: Parcelable.Creator<PageDateEntity> {
                override fun createFromParcel(parcel: Parcel): PageDateEntity = parseFromParcel(parcel)
                override fun newArray(size: Int): Array<PageDateEntity?> = newEntityArray(size)
                fun parseFromParcel(parcel: Parcel): PageDateEntity = PageDateEntity().readFrom(parcel)
                // Returns an array of nulls; the caller fills the slots.
                fun newEntityArray(size: Int): Array<PageDateEntity?> = arrayOfNulls(size)
            }
        }
    }

    class DictCategoryEntity(): Parcelable {
        /**
         * 物料分类ID
         */
        var categoryId: Long = 0

        /**
         * 物料分类名称
         */
        var categoryName: String = ""

        /**
         * 物料分类id路径
         */
        var categoryIdPath: String = ""

        /**
         * 物料分类名称路径
         */
        var categoryNamePath: String = ""

        /**
         * Note the order differs from PageDateEntity: here the name comes before the id path, and
         * readFrom must match writeToParcel below, not the outer class (read into a new instance,
         * as in PageDateEntity).
         */
        fun readFrom(parcel: Parcel): DictCategoryEntity {
            categoryId = parcel.readLong()
            categoryName = parcel.readString()!!
            categoryIdPath = parcel.readString()!!
            categoryNamePath = parcel.readString()!!
            return this
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeLong(categoryId)
            parcel.writeString(categoryName)
            parcel.writeString(categoryIdPath)
            parcel.writeString(categoryNamePath)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {

            /**
             * Required by Android under this exact name, for the same reason as in PageDateEntity.
             */
            @JvmField
            val CREATOR = DictCategoryEntityCreator()

            class DictCategoryEntityCreator: Parcelable.Creator<DictCategoryEntity> {
                override fun createFromParcel(parcel: Parcel): DictCategoryEntity = parseFromParcel(parcel)
                override fun newArray(size: Int): Array<DictCategoryEntity?> = newEntityArray(size)
                fun parseFromParcel(parcel: Parcel): DictCategoryEntity = DictCategoryEntity().readFrom(parcel)
                fun newEntityArray(size: Int): Array<DictCategoryEntity?> = arrayOfNulls(size)
            }
        }
    }
}

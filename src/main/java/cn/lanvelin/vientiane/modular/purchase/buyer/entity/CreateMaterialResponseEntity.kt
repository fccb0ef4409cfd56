/*
 * The result of creating a custom material, with the same fields as a material record. It declares
 * its own CREATOR, so unparcelling builds this subclass and fills it through the base class's
 * readFrom.
 */
package cn.lanvelin.vientiane.modular.purchase.buyer.entity

import android.os.Parcel
import android.os.Parcelable

/**
 * 新建的自定义物料，字段同物料档案。有自己的 CREATOR，从 Parcel 读回的仍是本类。
 */
class CreateMaterialResponseEntity : MaterialResponseEntity.PageDateEntity() {

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<CreateMaterialResponseEntity> {
            // The parcel is read by the inherited readFrom, so the field order is whatever the
            // base class writes.
            override fun createFromParcel(parcel: Parcel): CreateMaterialResponseEntity = CreateMaterialResponseEntity().apply { readFrom(parcel) }
            override fun newArray(size: Int): Array<CreateMaterialResponseEntity?> = arrayOfNulls(size)
        }
    }
}

/*
 * Holds one quoted-material attachment record: its ids, file name, URL, type, delete flag and
 * operator. NineGridAdapter reads its fileUrl.
 */
package cn.lanvelin.vientiane.modular.purchase.supplier.entity

import java.io.Serializable

class MaterialAttachEntity : Serializable {
    var attachmentId: String = ""                   //	附件id
    var quoteMaterialId: String = ""
    var fileName: String = ""                       //	名称
    var fileUrl: String = ""              //	文件地址
    var fileType: Int = 1
    var isDelete: Int = 0
    var operMemberId: String = ""                   //	操作人ID
    var operAcctId: String = ""                     //	操作人账号id
    var operAcctName: String = ""                   //	操作人姓名

    /**
     * Kotlin names the property's own accessors isDelete() and setDelete(), so these extra names
     * do not clash with them.
     */
    fun getIsDelete(): Int {
        return isDelete
    }

    fun setIsDelete(isDelete: Int) {
        this.isDelete = isDelete
    }

}

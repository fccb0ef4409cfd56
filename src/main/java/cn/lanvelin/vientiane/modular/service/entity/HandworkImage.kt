/*
 * A site photo exposed through HandworkImgItem. It covers both records that came from the server
 * and images picked on the device. The name, URL and size properties read the nullable fields as
 * empty or zero, and their setters write straight back to those fields.
 */
package cn.lanvelin.vientiane.modular.service.entity

import cn.lanvelin.vientiane.modular.service.helper.HandworkImgItem
import java.io.Serializable

/**
 * 功能： 现场照片，服务端返回的或本次新选的（nativePath 非空）
 */
class HandworkImage(
        var fileName: String? = null,   //文件名
        var fileUrl: String? = null,    //文件地址
        var fileSize: Long? = null      //文件大小
) : HandworkImgItem, Serializable {

    var nativePath: String? = null      //本地路径

    /**
     * Starts at 0, and nothing in this class changes it.
     */
    override var uploadStateCode: Int = 0

    override var imageNameEncode: String
        get() = fileName ?: ""
        set(value) {
            fileName = value
        }

    override var imageOnlineUrlEncode: String
        get() = fileUrl ?: ""
        set(value) {
            fileUrl = value
        }

    override var imageSizeEncode: Long
        get() = fileSize ?: 0L
        set(value) {
            fileSize = value
        }

    /**
     * A picked image shows from its local file, one from the server from its URL.
     */
    override fun imagePathEncode(): String = if (nativePath.isNullOrEmpty()) fileUrl ?: "" else nativePath!!

    /**
     * Gives empty instead of null when no local path is set.
     */
    override fun imageNativePath(): String = nativePath ?: ""
}

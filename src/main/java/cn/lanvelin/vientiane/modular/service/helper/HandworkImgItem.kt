/*
 * Site photo contract that adds name, size, online URL and a tracked upload state to the queue
 * uploader's local path lookup.
 */
package cn.lanvelin.vientiane.modular.service.helper

import android.support.annotation.IntDef
import cn.lanvelin.vientiane.util.upload.ImageQueueUploadUtils.NativePathGetter

/**
 * 现场照片
 */
interface HandworkImgItem: NativePathGetter {
    var imageNameEncode: String
    fun imagePathEncode(): String
    var imageOnlineUrlEncode: String
    var imageSizeEncode: Long
    @UploadState
    var uploadStateCode: Int

    companion object {
        @UploadState
        const val SUCCESS = 0x1

        @UploadState
        const val ERROR = 0x2

        @UploadState
        const val UPLOADING = 0x3
    }

    /*
    * 上传状态
    * */
    @IntDef(value = [SUCCESS, ERROR, UPLOADING])
    @Retention(AnnotationRetention.SOURCE)
    annotation class UploadState
}

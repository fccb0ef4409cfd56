/*
 * Uploads one local image as a multipart form and reports the outcome through RequestCallback.
 * post builds the body from the getter's path, passes the service observable to a RequestBuilder
 * and registers this object as the response callback. handleResult passes the response on as an
 * UploadResultEntity, while handleError passes null, so a null response in onNext marks a failure.
 */
package cn.lanvelin.vientiane.util.upload

import cn.lanvelin.vientiane.modular.visualization.entity.UploadResultEntity
import cn.lanvelin.vientiane.network.ApiService
import cn.lanvelin.vientiane.network.callback.RequestCallback as ResponseCallBack
import cn.lanvelin.vientiane.network.config.ErrorResponseEntity
import cn.lanvelin.vientiane.network.config.RequestBuilder
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import java.io.File

class Request : ResponseCallBack {
    var requestCallback: RequestCallback
    val apiStores: ApiService
    val getter: ImageQueueUploadUtils.NativePathGetter
    var tag: Any? = null

    interface RequestCallback {
        fun onNext(request: Request, response: UploadResultEntity?)
    }

    constructor(apiStores: ApiService,
                getter: ImageQueueUploadUtils.NativePathGetter,
                requestCallback: RequestCallback) {
        this.requestCallback = requestCallback
        this.apiStores = apiStores
        this.getter = getter
    }

    /**
     * Wraps the lambda in an anonymous RequestCallback and delegates to the primary constructor.
     */
    constructor(apiStores: ApiService,
                getter: ImageQueueUploadUtils.NativePathGetter,
                r : (request: Request, response: UploadResultEntity?) -> Unit) : this (apiStores, getter, object : Request.RequestCallback {
        override fun onNext(request: Request, response: UploadResultEntity?) {
            r(request, response)
        }
    })

    fun post() {
        val observable = apiStores.uploadFile(createBody(getter))
        RequestBuilder<UploadResultEntity>(observable)
                .setRequestCode(getResultTag())
                .execute(this)
    }

    private fun getResultTag(): Int {
        // Current milliseconds modulo eight hours (28,800,000 ms) always fits in an Int; for
        // example, 28,800,005 gives 5.
        return (System.currentTimeMillis() % (8 * 60 * 60 * 1000)).toInt()
    }

    /**
     * 生成上传请求体
     */
    private fun createBody(getter: ImageQueueUploadUtils.NativePathGetter): MultipartBody? {
        val builder = MultipartBody.Builder().setType(MultipartBody.FORM)
        builder.addFormDataPart("appId", "27")

        //这里是 添加上传的文件
        val file = File(getter.imageNativePath())
        val fileName = file.name
        // indexOf finds the first dot, so "a.b.jpg" keeps ".b.jpg"; a name with no dot gives -1
        // and no extension.
        val b = fileName.indexOf(".")
        // The upload name replaces the base name with the current milliseconds and keeps the
        // extension, so "photo.jpg" becomes "<millis>.jpg".
        val uploadFileName = System.currentTimeMillis().toString() + (if (b >= 0) fileName.substring(b) else "")
        builder.addFormDataPart(
                "file",
                uploadFileName,
                RequestBody.create(MediaType.parse("image/*"), file))
        return builder.build()
    }

    override fun onStart() {

    }

    override fun <T> handleResult(response: T, tag: Int, message: String?, isCoverView: Boolean, isJudgeNull: Boolean) {
        var entity = response as UploadResultEntity
        requestCallback.onNext(this, entity)
    }

    override fun handleError(msg: ErrorResponseEntity?, tag: Int, isCoverView: Boolean, isJudgeNull: Boolean) {
        // The error details are not passed on; the callback only receives null for this request.
        requestCallback.onNext(this, null)
    }

    override fun onRequestFinished(isShowLoading: Boolean, tag: Int) {
    }
}

/*
 * Collects images to upload, wraps each one in a Request bound to the service from
 * RetrofitManager, and hands it to a lazily built RequestQueue. When a request finishes, the
 * result goes to the registered Callback along with that request's tag and getter. setContext and
 * setCallback return the same instance so calls can be chained. Call setContext before addImage,
 * because getApiStores reads the context at that moment; the callback is read only when a result
 * arrives.
 */
package cn.lanvelin.vientiane.util.upload

import android.content.Context
import cn.lanvelin.vientiane.modular.visualization.entity.UploadResultEntity
import cn.lanvelin.vientiane.network.RetrofitManager

/**
 * 图片按队列上传,支持单张添加和多张添加
 */
class ImageQueueUploadUtils {

    interface NativePathGetter {
        fun imageNativePath(): String
    }
    /**
     * The queue is created on the first addImage, and its thread count is set before any request
     * is added to it.
     */
    private val requestQueue: RequestQueue by lazy {
        val requestQueue = RequestQueue()
        //设置并发量
        requestQueue.threads = 2
        requestQueue
    }

    private var context : Context? = null
    fun setContext(context : Context?) : ImageQueueUploadUtils {
        this.context = context
        return this
    }

    interface Callback {
        fun onComplete(tag: Any?, getter: NativePathGetter, response: UploadResultEntity?)
    }

    private var callback : Callback? = null
    fun setCallback(callback: Callback) : ImageQueueUploadUtils {
        this.callback = callback
        return this
    }

    fun addImage(tag: Any, img: NativePathGetter) : ImageQueueUploadUtils {
        val requestParams = Request(getApiStores(), img) { request, uploadResultEntity ->
            callback?.onComplete(request.tag, request.getter, uploadResultEntity)
        }
        requestParams.tag = tag
        requestQueue.add(requestParams)
        return this
    }

    fun addImage(map: Map<Any, NativePathGetter>) : ImageQueueUploadUtils {
        for ((tag, getter) in map) {
            addImage(tag, getter)
        }
        return this
    }

    private fun getApiStores() = RetrofitManager.getInstance(context).configService

}

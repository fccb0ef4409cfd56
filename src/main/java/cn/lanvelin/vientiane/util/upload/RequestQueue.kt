package cn.lanvelin.vientiane.util.upload

import cn.lanvelin.vientiane.modular.visualization.entity.UploadResultEntity

class RequestQueue {

    private val waiteRequestQueue by lazy { ArrayList<Request>() }
    private val runningRequestQueue by lazy { ArrayList<Request>() }

    /**
     * Values of zero or below mean no limit. Setting a value re-runs doRequest, so raising the
     * limit starts waiting requests at once.
     */
    var threads = -1
        set(value) {
            field = value
            doRequest()
        }

    @Synchronized
    fun add(request: Request) {
        waiteRequestQueue.add(request)
        doRequest()
    }

    @Synchronized
    fun add(requests: List<Request>) {
        waiteRequestQueue.addAll(requests)
        doRequest()
    }

    @Synchronized
    private fun runningRequest(): Request {
        // Takes the oldest waiting request. The caller must have checked that the waiting list is
        // not empty.
        return waiteRequestQueue[0].also {
            waiteRequestQueue.remove(it)
            runningRequestQueue.add(it)
        }
    }

    @Synchronized
    private fun endingRequest(request: Request) {
        runningRequestQueue.remove(request)
    }

    // Starts waiting requests while fewer than `threads` are running (no limit when threads <= 0).
    private fun doRequest() {
        synchronized(this@RequestQueue) {
            if (waiteRequestQueue.size > 0 && (runningRequestQueue.size < threads || threads <= 0)) {
                val current = runningRequest()
                val callback = current.requestCallback
                // The wrapper frees the running slot and puts the caller's callback back before
                // forwarding the result. Only then does it try to start the next waiting request.
                current.requestCallback = object : Request.RequestCallback {
                    override fun onNext(request: Request, response: UploadResultEntity?) {
                        endingRequest(request)
                        request.requestCallback = callback
                        callback.onNext(request, response)
                        doRequest()
                    }
                }
                current.post()
                // Recurses until the waiting list is empty or the limit is reached. For example,
                // with threads = 2 and five waiting requests, exactly two are started.
                doRequest()
            }
        }
    }

}

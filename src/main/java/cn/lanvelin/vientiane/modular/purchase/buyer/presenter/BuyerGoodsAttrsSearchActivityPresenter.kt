/*
 * Pages and filters the locally held custom material attribute list instead of calling the server.
 * searchAttrs wraps the text and page in a Request, and findResponse builds a
 * MaterialAttrSearchResponse on the io scheduler. The result, or a failure, reaches the view on
 * the main thread. When the text matches nothing, the first page of the unfiltered list is
 * returned with defaultData set.
 */
package cn.lanvelin.vientiane.modular.purchase.buyer.presenter

import android.text.TextUtils
import cn.lanvelin.vientiane.basic.BasePresenterImpl
import cn.lanvelin.vientiane.modular.purchase.buyer.contract.BuyerGoodsAttrsSearchActivityContract
import cn.lanvelin.vientiane.modular.purchase.buyer.helper.MaterialAttr
import cn.lanvelin.vientiane.modular.purchase.buyer.helper.MaterialAttrSearchResponse
import cn.lanvelin.vientiane.modular.purchase.buyer.helper.QuickPurchaseHelper
import cn.lanvelin.vientiane.util.CollectionUtils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlin.math.min

class BuyerGoodsAttrsSearchActivityPresenter(view: BuyerGoodsAttrsSearchActivityContract.View) :
        BasePresenterImpl<BuyerGoodsAttrsSearchActivityContract.View>(view),
        BuyerGoodsAttrsSearchActivityContract.Presenter {
    override fun searchAttrs(text: String, page: Int) {
        val request = Request()
        request.text = text
        request.pageNum = page
        request.pageSize = PAGE_SIZE

        // The lookup runs on Schedulers.io and delivery happens on the main thread. Any exception
        // thrown inside findResponse, such as one from a null attribute name, is routed to
        // handleError.
        Observable.just(request)
                .map {
                    findResponse(it)
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    view.onSearchAttrsSuccess(it)
                }, {
                    handleError(null, 0, false, false)
                })

    }

    private fun findResponse(request: Request): MaterialAttrSearchResponse {
        val result = MaterialAttrSearchResponse()
        result.isFirstPage = request.pageNum == 1
        result.isLastPage = true
        result.pageNum = request.pageNum
        result.pageSize = PAGE_SIZE

        // A null list is treated like an empty one. In that case a last-page result with
        // defaultData false is returned, and resultData is left unset.
        val resultData = QuickPurchaseHelper.getMaterialCustomAttrLis() ?: ArrayList()
        if (CollectionUtils.isCollectionEmpty(resultData)) {
            result.isLastPage = true
            result.setDefaultData(false)
            return result
        }
        // total is the index just past the requested page. Page 2 gives 20, so the unfiltered
        // branch slices items 10 until min(20, size). With 25 items, page 3 returns items 20 to 25
        // and is marked as the last page.
        val total = request.pageNum * PAGE_SIZE

        if (TextUtils.isEmpty(request.text)) {
            result.resultData = resultData.subList(total - request.pageSize, min(total, resultData.size))
            result.isLastPage = total >= resultData.size
            result.setDefaultData(false)
            return result
        } else {
            val list = ArrayList<MaterialAttr>()
            // collect matches up to the end of this page; one more match means further pages exist
            for (it in resultData) {
                val name = it.name!!
                if (!name.contains(request.text)) {
                    continue
                }
                // With page 1 and 15 matches, the 11th match sets isLastPage to false and stops
                // the loop, leaving 10 items in list.
                if (list.size >= total) {
                    result.isLastPage = false
                    break
                }
                list.add(it)
            }
            result.setDefaultData(list.size == 0)
            // Default data shows the first page of the full list. Otherwise the last PAGE_SIZE
            // collected matches form this page; for example, page 2 keeps list indices 10 until
            // list.size.
            result.resultData = if (result.defaultData) resultData.subList(0, min(PAGE_SIZE, resultData.size)) else list.subList(total - PAGE_SIZE, list.size)

        }

        return result
    }


    companion object {
        private const val PAGE_SIZE = 10
    }


    /**
     * Carries the inputs through the Observable chain. findResponse reads pageNum for slicing and
     * the first-page flag, and reads pageSize only for the unfiltered start index.
     */
    class Request {
        var text: String = ""
        var pageNum: Int = 1
        var pageSize: Int = PAGE_SIZE
    }
}

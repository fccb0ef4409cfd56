/*
 * Runs a paged goods search by keyword, with optional category, brand, area and channel filters,
 * and passes the results to the view. loaderGoodsListByKey builds the request from pageNum, and
 * the reply arrives in onSuccess2. onSuccess2 advances pageNum only when a page has items, and
 * clearPageNum resets it for a fresh search. Filter tab data goes to the view only with the first
 * page.
 */
package cn.lanvelin.vientiane.modular.home.authority

import cn.lanvelin.vientiane.basic.BasePresenterImpl
import cn.lanvelin.vientiane.modular.home.contract.SearchResultContract
import cn.lanvelin.vientiane.modular.home.entity.CategoryEntity
import cn.lanvelin.vientiane.modular.home.entity.RightMenuEntity
import cn.lanvelin.vientiane.modular.home.entity.SearchGoodsEntity
import cn.lanvelin.vientiane.network.config.ErrorResponseEntity
import com.alibaba.fastjson.JSONObject

class SearchResultPresenter(view: SearchResultContract.View) : BasePresenterImpl<SearchResultContract.View>(view), SearchResultContract.Presenter {

    /**
     * Next page to request, starting at 1. The loading indicator and status view show only while
     * it is 1. It is never advanced by an error or an empty page, so the same page is asked for
     * again.
     */
    var pageNum = 1

    /**
     * Without this reset, the next request would carry on from the previous search's page number.
     */
    override fun clearPageNum() {
        pageNum = 1
    }

    /**
     * Ids "2" and "1" match the loop in loaderGoodsListByKey: "1" sets highQualityFlag and "2"
     * sets sourceType.
     */
    override fun getRightMenuList(): MutableList<RightMenuEntity>? {
        return mutableListOf(RightMenuEntity("仅超市现货", "2"),
                RightMenuEntity("仅阳光优选", "1"))
    }

    /**
     * Brand, area and category are each sent as a one-item list of their categoryId.
     */
    override fun loaderGoodsListByKey(key: String?, selectedCategory: CategoryEntity?, selectedBrand: CategoryEntity?, selectedArea: CategoryEntity?, selectedChannel: List<RightMenuEntity>) {
        // context2 is the shared map, emptied on each call, so only the filters set here are sent.
        val params = context2
        params["keyword"] = key
        if (selectedBrand != null) params["brandIds"] = mutableListOf(selectedBrand.categoryId)
        if (selectedArea != null) {
            params["entAreaIds"] = mutableListOf(selectedArea.categoryId)
        }
        if (null != selectedCategory) {
            params["channelCategoryIds"] = mutableListOf(selectedCategory.categoryId)
        }
        // Channel "1" is the high-quality filter, any other channel is a source type
        selectedChannel.forEach {
            if (it.channelId == "1") {
                params["highQualityFlag"] = it.channelId
            } else {
                params["sourceType"] = it.channelId
            }
        }
        params["pageNum"] = pageNum
        params["pageSize"] = "10"
        // Example: at pageNum 1 both the loading indicator and the status view appear, while at
        // pageNum 3 both are off.
        wrapRequest(apiInterface.searchGoods(params))
                .setShowLoading(pageNum < 2)
                .showStatusView(pageNum < 2)
                .execute(this)
    }

    override fun <T> onSuccess2(response: T, tag: Int, message: String?) {
        // The cast holds because searchGoods is the only request this class issues.
        response as SearchGoodsEntity
        // An empty first page shows the empty state. An empty later page reports null with the
        // second argument true, and pageNum stays the same.
        if (response.resultData.isEmpty()) {
            if (pageNum < 2) view.showEmpty()
            else view.searchGoodsSuccess(null, pageNum > 1)
        } else {
            view.searchGoodsSuccess(response.resultData, pageNum > 1)
            // A placeholder entity with only its name set goes in at index 0 of the category,
            // brand and area lists, so each tab starts with it. The same instance is used in all
            // three lists.
            if (pageNum == 1 && null != response.allMap) {
                val categoryAll = CategoryEntity()
                categoryAll.name = "全部类目"
                response.allMap!!.categoryList.add(0, categoryAll)
                response.allMap!!.brandList.add(0, categoryAll)
                response.allMap!!.areaList.add(0, categoryAll)
                view.loaderTabDataSuccess(response.allMap!!.categoryList,
                        response.allMap!!.brandList,
                        response.allMap!!.areaList)
            }
            pageNum++
        }
    }

    /**
     * Errors only show a message, and pageNum is kept so a retry asks for the same page.
     */
    override fun onErrorResult(errorEntity: ErrorResponseEntity, tag: Int) {
        view.showMessage(errorEntity.error)
    }
}

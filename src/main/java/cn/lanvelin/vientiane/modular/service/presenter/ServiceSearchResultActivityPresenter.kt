package cn.lanvelin.vientiane.modular.service.presenter

import cn.lanvelin.vientiane.basic.BasePresenterImpl
import cn.lanvelin.vientiane.modular.service.contract.ServiceSearchResultActivityContract
import cn.lanvelin.vientiane.modular.service.entity.EntInfoEntity
import cn.lanvelin.vientiane.modular.service.entity.SeProjectListEntity
import com.alibaba.fastjson.JSONObject

/**
 * Loads pages of project apps for the view, first fetching the enterprise's business license area
 * when it is not yet known.
 */
class ServiceSearchResultActivityPresenter(view: ServiceSearchResultActivityContract.View) : BasePresenterImpl<ServiceSearchResultActivityContract.View>(view), ServiceSearchResultActivityContract.Presenter {

    /**
     * These tags tell onSuccess2 which request a response belongs to.
     */
    companion object {
        private const val REQUEST_ENT_INFO = 1
        private const val REQUEST_SERVICE_LIST = 2
    }

    /**
     * Set from the first enterprise info response; once set, each later loadPage sends the list
     * request directly.
     */
    private var businessLicenseAreaId: Long? = null
    /**
     * Holds the arguments of a loadPage call made before the area id arrived, so onSuccess2 can
     * replay that call.
     */
    private var pageNum: Int? = null
    private var pageSize: Int? = null
    private var filter: JSONObject? = null

    override fun loadPage(pageNum: Int, pageSize: Int, filter: JSONObject?) {
        if (businessLicenseAreaId == null) {
            // The area id is unknown yet: remember the page request and fetch the enterprise info first
            this.pageNum = pageNum
            this.pageSize = pageSize
            this.filter = filter
            // Runs with no loading indicator or status view.
            wrapRequest(this.apiInterface.getEnterpriseInfo(JSONObject())).setShowLoading(false).showStatusView(false).setRequestCode(REQUEST_ENT_INFO).execute(this)
        } else {
            // A non-null filter is the caller's own object, so the paging keys and area list are
            // written into it.
            val params = filter ?: JSONObject()
            params["pageNum"] = pageNum
            params["pageSize"] = pageSize
            params["surveyAddrIdList"] = listOf(businessLicenseAreaId)
            wrapRequest(this.apiInterface.listSeProjectApps(params)).setRequestCode(REQUEST_SERVICE_LIST).execute(this)
        }
    }

    override fun <T> onSuccess2(response: T, tag: Int, message: String?) {
        when (tag) {
            REQUEST_ENT_INFO -> {
                val entInfoEntity = response as EntInfoEntity
                this.businessLicenseAreaId = entInfoEntity.businessLicenseAreaId
                // For example, loadPage(2, 20, f) made before the area is known becomes a list
                // request for page 2, size 20 here.
                loadPage(pageNum ?: 1, pageSize ?: 10, filter)
            }
            REQUEST_SERVICE_LIST -> {
                val listEntity = response as SeProjectListEntity
                view.onLoadListSuccess(listEntity)
            }
        }

    }
}

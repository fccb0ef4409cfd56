/*
 * Loads a paged list of service projects for the enterprise's business-licence area, and fetches
 * that area first when it is not yet known. The first loadPage call stores its page number, size
 * and filter, then requests enterprise info. onSuccess2 saves businessLicenseAreaId as
 * surveyAddrId and calls loadPage again with the stored values, which then takes the list branch.
 * Once surveyAddrId is set, loadPage goes straight to the list request. isEmptyData treats a page
 * whose resultData is empty as empty.
 */
package cn.lanvelin.vientiane.modular.service.presenter

import cn.lanvelin.vientiane.basic.BasePageEntity
import cn.lanvelin.vientiane.basic.BasePresenterImpl
import cn.lanvelin.vientiane.modular.service.contract.ServiceListFragmentContract
import cn.lanvelin.vientiane.modular.service.entity.EntInfoEntity
import cn.lanvelin.vientiane.modular.service.entity.SeProjectListEntity
import cn.lanvelin.vientiane.util.CollectionUtils
import com.alibaba.fastjson.JSONObject

class ServiceListFragmentPresenter constructor(view: ServiceListFragmentContract.View?)
    : BasePresenterImpl<ServiceListFragmentContract.View>(view), ServiceListFragmentContract.Presenter {

    /**
     * These three are written only on the enterprise-info path, so the follow-up list request
     * reuses the arguments of the call that started it.
     */
    private var pageNum: Int? = null
    private var pageSize: Int? = null
    private var filter: JSONObject? = null
    private var surveyAddrId: Long? = null

    /**
     * 加载项目列表数据
     */
    override fun loadPage(pageNum: Int, pageSize: Int, filter: JSONObject?) {
        if (surveyAddrId == null) {//先获取企业信息
            this.pageNum = pageNum
            this.pageSize = pageSize
            this.filter = filter
            wrapRequest(apiInterface.getEnterpriseInfo(JSONObject())).setCheckEmpty(false).setShowLoading(false).setRequestCode(REQUEST_ENT_INFO).execute(this)
        } else {
            // A given filter is changed in place, so pageNum, pageSize and surveyAddrIdList
            // overwrite any keys of the same name the caller put in it.
            val params = filter ?: JSONObject()
            params["pageNum"] = pageNum
            params["pageSize"] = pageSize
            params["surveyAddrIdList"] = listOf(surveyAddrId)
            wrapRequest(apiInterface.listSeProjectApps(params)).setRequestCode(REQUEST_SERVICE_LIST).execute(this)
        }
    }

    override fun <T> handleResult(response: T, tag: Int, message: String?, isCoverView: Boolean, isJudgeNull: Boolean) {
        super.handleResult(response, tag, message, isCoverView, isJudgeNull)
    }

    override fun <T> onSuccess2(response: T, tag: Int, message: String?) {
        when (tag) {
            REQUEST_ENT_INFO -> {//获取企业信息成功，然后加载项目列表
                surveyAddrId = (response as EntInfoEntity).businessLicenseAreaId
                // The defaults 1 and 10 apply only if the stored values are null.
                loadPage(pageNum ?: 1, pageSize ?: 10, filter)
            }
            REQUEST_SERVICE_LIST -> {//获取项目列表成功
                view.onLoadListSuccess(response as SeProjectListEntity)
            }
        }
    }

    /**
     * 判断list列表返回数据是否为空
     */
    override fun isEmptyData(response: Any?): Boolean {
        if (response is BasePageEntity<*>) {
            if (CollectionUtils.isCollectionEmpty(response.resultData)) {
                return true
            }
        }
        return super.isEmptyData(response)
    }

    companion object {
        private const val REQUEST_ENT_INFO = 1//企业信息
        private const val REQUEST_SERVICE_LIST = 2//项目列表
    }
}

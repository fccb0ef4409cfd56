/*
 * Loads one service project's details and accepts it as an order, routing each server reply back
 * to the view by request code. loadData and acceptOrder put the project id into a JSON body and
 * hand the call to wrapRequest, tagged DETAILS or ACCEPT_ORDER. Successes arrive in handleResult
 * and failures in onErrorResult, and both switch on that tag. An accepted order with no blacklist
 * code reloads the details, so the view refreshes after accepting.
 */
package cn.lanvelin.vientiane.modular.service.presenter

import android.text.TextUtils
import cn.lanvelin.vientiane.basic.BasePresenterImpl
import cn.lanvelin.vientiane.modular.service.contract.ServiceDetailsActivityContract
import cn.lanvelin.vientiane.modular.service.entity.AppAcceptEntity
import cn.lanvelin.vientiane.modular.service.entity.SeProjectInfoDetailEntity
import cn.lanvelin.vientiane.network.config.ErrorResponseEntity
import com.alibaba.fastjson.JSONObject

/**
 * Description:我的服务详情Presenter
 */
class ServiceDetailsActivityPresenter constructor(view: ServiceDetailsActivityContract.View?)
    : BasePresenterImpl<ServiceDetailsActivityContract.View>(view), ServiceDetailsActivityContract.Presenter {

    private var projectId: Long? = null

    /**
     * 服务项目详情
     */
    override fun loadData(projectId: Long) {
        val params = JSONObject().apply {
            put("projectId", projectId)
        }
        // The DETAILS request code is what sends the reply to the DETAILS branches of handleResult
        // and onErrorResult.
        wrapRequest(apiInterface.getSeProjectInfoDetail(params)).setRequestCode(DETAILS).showStatusView(false).setCheckEmpty(false).execute(this)
    }

    override fun acceptOrder(projectId: Long, blackListRetCode: String?) {
        view.showToast("正在接单...")
        this.projectId = projectId
        val params = JSONObject().apply {
            put("projectId", projectId)
            put("blackListRetCode", blackListRetCode)
        }
        // This call also sets setShowLoading(false), so the toast above is the progress feedback
        // while it runs.
        wrapRequest(apiInterface.acceptSeProject(params)).setRequestCode(ACCEPT_ORDER).setShowLoading(false).showStatusView(false).setCheckEmpty(false).execute(this)
    }

    override fun onErrorResult(errorEntity: ErrorResponseEntity?, tag: Int) {
        // An error with a null entity or a null code is dropped, and nothing reaches the view.
        if (errorEntity != null) {
            val code = errorEntity.code
            if (code != null) {
                when (tag) {
                    DETAILS -> {
                        // The view is told to show its error state first and then the server text,
                        // with a load-failed fallback when error is null.
                        view.onLoadError()
                        view.showMessage(errorEntity.error ?: "加载失败")
                    }
                    ACCEPT_ORDER -> {
                        // Code 1 shows the accept-failed dialog, 600008 the blacklist prompt,
                        // and any other code shows the error text.
                        when (errorEntity.code?.toInt()) {
                            1 -> {
                                // An empty string replaces a missing error text, so the dialogs
                                // always get a non-null message.
                                view.showConfirmAcceptDialog(errorEntity.error ?: "")
                            }
                            600008 -> {
                                view.showInterceptDialog(errorEntity.error ?: "")
                            }
                            else -> {
                                view.showMessage(errorEntity.error ?: "")
                            }
                        }
                    }
                }
            }
        }
    }

    override fun <T> handleResult(response: T, tag: Int, message: String?, isCoverView: Boolean, isJudgeNull: Boolean) {
        when (tag) {
            DETAILS -> {
                view.onLoadSuccess(response as SeProjectInfoDetailEntity)
            }
            ACCEPT_ORDER -> {
                val result = response as AppAcceptEntity
                // A non-empty blacklist code in a success reply means the order was intercepted,
                // so the same dialog as the 600008 error path is shown.
                if (!TextUtils.isEmpty(result.blackListRetCode)) {
                    view.showInterceptDialog(result.blackListRetDesc ?: "")
                } else {
                    // Details are reloaded with the id from the reply, not the one passed to
                    // acceptOrder. If the reply has no id, there is no reload, but the success
                    // message still shows.
                    result.projectId?.let { projectId -> loadData(projectId) }
                    view.showMessage("接单成功")
                }
            }
        }
    }

    companion object {
        /**
         * Tags route each response to its handler in onErrorResult and handleResult, so the two
         * values must stay distinct.
         */
        const val DETAILS = 8//服务项目详情
        const val ACCEPT_ORDER = 9//接单
    }
}

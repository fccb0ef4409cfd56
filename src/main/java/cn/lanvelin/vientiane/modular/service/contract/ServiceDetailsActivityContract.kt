/*
 * Contract between the service details screen and its presenter. The presenter loads a project by
 * id and sends an accept request, and the view gets back the loaded detail, a load failure, or a
 * message dialog when an accept is refused or intercepted.
 */
package cn.lanvelin.vientiane.modular.service.contract

import cn.lanvelin.vientiane.basic.IBaseView
import cn.lanvelin.vientiane.modular.service.entity.SeProjectInfoDetailEntity

/**
 * 服务详情页 契约类
 */
interface ServiceDetailsActivityContract {

    interface View : IBaseView {
        fun onLoadSuccess(response: SeProjectInfoDetailEntity)

        fun onLoadError()

        /**
         * 接单失败（如已超时）的提示
         */
        fun showConfirmAcceptDialog(msg: String)

        /**
         * 接单被拦截（黑名单）的提示
         */
        fun showInterceptDialog(msg: String)
    }

    interface Presenter : cn.lanvelin.vientiane.basic.IBasePresenter<View> {
        fun loadData(projectId: Long)

        /**
         * The blacklist code is null on a first accept.
         */
        fun acceptOrder(projectId: Long, blackListRetCode: String?)
    }
}

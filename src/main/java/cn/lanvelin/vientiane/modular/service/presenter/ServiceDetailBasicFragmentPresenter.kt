package cn.lanvelin.vientiane.modular.service.presenter

import cn.lanvelin.vientiane.basic.BasePresenterImpl
import cn.lanvelin.vientiane.modular.service.contract.ServiceDetailBasicFragmentContract

/**
 * <p>
 * 工单详情的基本信息页面的P层
 * </p>
 */


class ServiceDetailBasicFragmentPresenter(view: ServiceDetailBasicFragmentContract.View)
    : BasePresenterImpl<ServiceDetailBasicFragmentContract.View>(view),
        ServiceDetailBasicFragmentContract.Presenter {

}

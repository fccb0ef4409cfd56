/*
 * Contract for the basic details screen: the presenter binds to a View whose single callback
 * receives details data, which may be null.
 */
package cn.lanvelin.vientiane.modular.service.contract

import cn.lanvelin.vientiane.basic.IBaseView
import cn.lanvelin.vientiane.modular.service.helper.DetailsBasicData

class ServiceDetailBasicFragmentContract {

    interface View : IBaseView {

        fun notifyDataSetChanged(data: DetailsBasicData?)
    }

    interface Presenter : cn.lanvelin.vientiane.basic.IBasePresenter<View>
}

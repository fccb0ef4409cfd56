package cn.lanvelin.vientiane.modular.service.contract

import cn.lanvelin.vientiane.modular.service.entity.SeProjectListEntity
import com.alibaba.fastjson.JSONObject

/**
 * 服务查询结果页 契约类
 */
interface ServiceSearchResultActivityContract {

    interface View : cn.lanvelin.vientiane.basic.IBaseView {
        /**
         * 接口调用成功
         * @param response 返回数据实体
         */
        fun onLoadListSuccess(response: SeProjectListEntity)
    }


    interface Presenter : cn.lanvelin.vientiane.basic.IBasePresenter<View> {

        /**
         *  加载分页
         *
         * @param pageNum 页码
         * @param pageSize 分页大小
         */
        fun loadPage(pageNum: Int, pageSize: Int, filter: JSONObject?)
    }
}

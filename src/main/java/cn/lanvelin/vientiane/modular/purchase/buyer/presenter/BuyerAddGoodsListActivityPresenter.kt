/*
 * Loads the unit dictionary for the add-goods list screen by sending an empty JSON body to
 * listDictUnits, with this presenter receiving the response.
 */
package cn.lanvelin.vientiane.modular.purchase.buyer.presenter

import cn.lanvelin.vientiane.basic.BasePresenterImpl
import cn.lanvelin.vientiane.modular.purchase.buyer.contract.BuyerAddGoodsListActivityContract
import com.alibaba.fastjson.JSONObject

class BuyerAddGoodsListActivityPresenter(view: BuyerAddGoodsListActivityContract.View)
    : BasePresenterImpl<BuyerAddGoodsListActivityContract.View>(view), BuyerAddGoodsListActivityContract.Presenter {
    override fun loadDictUnitList() {
        wrapRequest(apiInterface.listDictUnits(JSONObject()))
                .execute(this)
    }

}

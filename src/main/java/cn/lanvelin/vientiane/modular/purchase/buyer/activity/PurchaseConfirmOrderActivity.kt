package cn.lanvelin.vientiane.modular.purchase.buyer.activity

import android.view.View
import cn.lanvelin.vientiane.R
import cn.lanvelin.vientiane.modular.inquiries.buyer.activity.InquiriesOrderConfirmActivity
import cn.lanvelin.vientiane.modular.inquiries.buyer.contract.InquiriesOrderConfirmContract
import cn.lanvelin.vientiane.modular.purchase.buyer.contract.PurchaseOrderConfirmContract
import cn.lanvelin.vientiane.modular.purchase.buyer.entity.QuickPurchaseQuoteMaterial
import cn.lanvelin.vientiane.modular.purchase.buyer.presenter.PurchaseOrderConfirmPresenter

/**
 * 一键求购确认采购单页面
 *
 */
class PurchaseConfirmOrderActivity : InquiriesOrderConfirmActivity(), PurchaseOrderConfirmContract.View {

    override fun createPresenter(): InquiriesOrderConfirmContract.Presenter {
        return PurchaseOrderConfirmPresenter(this)
    }

    /**
     * 显示一键求购确认采购单信息
     * @param map Map<String, String>
     */
    override fun loaderChannelListSuccess(map: Map<String, String>) {
        confirmAdapter.setParams(map)
        val items = activityBundle.getSerializable("enquiryPriceGoods") as List<QuickPurchaseQuoteMaterial>
        // Index 0 is passed with the whole item list read from the bundle key "enquiryPriceGoods";
        // the cast is unchecked, so a missing or differently typed extra fails here.
        presenter.saveItems(0, items)
    }

    @Suppress("IMPLICIT_CAST_TO_ANY")
    override fun onClick(v: View) {
        when (v.id) {
            R.id.commit_order -> {
                val p = presenter
                // Submission needs the purchase presenter; with any other presenter type a tap on
                // commit does nothing.
                if (p is PurchaseOrderConfirmPresenter) {
                    if (validateOrder()) {
                        // 收货地址
                        val receiveAddress = toAddressDTO(addressEntity, companyModel, defFactory,
                                defOrg, defStorage)
                        // 回款计划
                        val payPlans = toPayPlanDTO(orderPayPlanDTO)
                        // Order is only sent after validateOrder passes, using the adapter's
                        // current rows as the goods.
                        p.commitOrder(receiveAddress, payPlans, orderInvoiceSetDTO, confirmAdapter.getData())
                    }
                }
            }
            else -> super.onClick(v)
        }
    }
}

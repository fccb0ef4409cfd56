/*
 * Reuses the inquiry order-confirmation screen for the quick-purchase flow and swaps in a purchase
 * presenter. showParams passes the channel names to the adapter and hands the goods from the
 * launch bundle to the presenter. The commit button validates the form, builds the receiving
 * address and payment plans, and submits them through the purchase presenter. Every other click
 * goes to the parent screen.
 */
package cn.lanvelin.vientiane.modular.purchase.buyer.activity

import android.view.View
import cn.lanvelin.vientiane.R
import cn.lanvelin.vientiane.modular.inquiries.buyer.activity.InquiriesOrderConfirmActivity
import cn.lanvelin.vientiane.modular.inquiries.buyer.contract.InquiriesConfirmContract
import cn.lanvelin.vientiane.modular.purchase.buyer.contract.PurchaseOrderConfirmContract
import cn.lanvelin.vientiane.modular.purchase.buyer.entity.QuickPurchaseQuoteMaterial
import cn.lanvelin.vientiane.modular.purchase.buyer.presenter.PurchaseOrderConfirmPresenter

/**
 * 一键求购确认采购单页面
 *
 */
class PurchaseConfirmOrderActivity : InquiriesOrderConfirmActivity(), PurchaseOrderConfirmContract.View {

    override fun createPresenter(): InquiriesConfirmContract.Presenter {
        return PurchaseOrderConfirmPresenter(this)
    }

    /**
     * 显示一键求购确认采购单信息
     * @param map Map<String, String>
     */
    override fun showParams(map: Map<String, String>) {
        confirmAdapter.setChannelNames(map)
        // Unchecked cast: the launch bundle must hold "enquiryPriceGoods" as a list of
        // QuickPurchaseQuoteMaterial, and a missing or mistyped value makes this cast throw.
        val items = activityBundle.getSerializable("enquiryPriceGoods") as List<QuickPurchaseQuoteMaterial>
        presenter.saveItems(0, items)
    }

    @Suppress("IMPLICIT_CAST_TO_ANY")
    override fun onClick(v: View) {
        when (v.id) {
            R.id.commit_order -> {
                val p = presenter
                // The inherited presenter is typed as the inquiry contract, so this smart cast is
                // what exposes commitOrder. If the presenter were any other type, the click would
                // do nothing.
                if (p is PurchaseOrderConfirmPresenter) {
                    // If validation fails, nothing is built or submitted.
                    if (validateOrder()) {
                        // 收货地址
                        val receiveAddress = buildReceiveAddress(addressEntity, companyModel, purchaseOrgModel,
                                factoryModel, storageModel)
                        // 回款计划
                        val payPlans = buildPayPlans(paymentNodes)
                        p.commitOrder(receiveAddress, payPlans, invoiceEntity, confirmAdapter.getData())
                    }
                }
            }
            else -> super.onClick(v)
        }
    }
}

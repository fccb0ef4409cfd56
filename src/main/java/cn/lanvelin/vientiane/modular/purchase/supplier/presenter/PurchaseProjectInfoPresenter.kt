/*
 * Drives a supplier's project-info screen. loadActivityInfo fetches the project and keeps it in
 * projectInfo, and updateSelectedMaterials relabels the action button from the checked items.
 * submitQuote stores the checked materials in selected. It then opens the quote page at once if
 * the agreement is cached; otherwise it asks the server and shows the agreement dialog when the
 * agreement is not remembered. toQuote needs projectInfo, so nothing opens before the project has
 * loaded. Every reply returns through onSuccess2, keyed by request code.
 */
package cn.lanvelin.vientiane.modular.purchase.supplier.presenter

import android.os.Bundle
import android.text.TextUtils
import cn.lanvelin.vientiane.basic.BasePresenterImpl
import cn.lanvelin.vientiane.modular.purchase.supplier.activity.PurchaseSupplierActivity
import cn.lanvelin.vientiane.modular.purchase.supplier.activity.PurchaseQuoteActivity
import cn.lanvelin.vientiane.modular.purchase.supplier.contract.PurchaseProjectInfoContract
import cn.lanvelin.vientiane.modular.purchase.supplier.dialog.UserAgreementDialogFragment
import cn.lanvelin.vientiane.modular.purchase.supplier.entity.MaterialEntity
import cn.lanvelin.vientiane.modular.purchase.supplier.entity.ProjectDetailEntity
import cn.lanvelin.vientiane.modular.purchase.supplier.entity.SupplierInfoEntity
import cn.lanvelin.vientiane.util.PreferenceCache
import com.alibaba.fastjson.JSONObject

/**
 * 供应商查看求购项目：加载项目和物料，勾选物料后进入报价
 */
class PurchaseProjectInfoPresenter(view: PurchaseProjectInfoContract.View) :
        BasePresenterImpl<PurchaseProjectInfoContract.View>(view), PurchaseProjectInfoContract.Presenter {

    companion object {
        const val REQUEST_ACTIVITY_INFO = 1
        //查找记住的协议
        const val REQUEST_PROTOCOL = 2
        //记住协议
        const val REQUEST_REMEMBER_AGREE = 3
        // PurchaseProjectInfoFragment closes its page when the quote page returns OK on this code
        const val REQUEST_QUOTE = 36
        private const val AGREEMENT_KEY = "sellerQueryRememberAgreement"
    }

    /**
     * Set only by a successful info load and cleared by prepareLoad. The button label, the
     * supplier list and the quote page all read it.
     */
    private var projectInfo: ProjectDetailEntity? = null

    /**
     * The checked materials waiting for the agreement before the quote page opens.
     */
    private var selected: List<MaterialEntity> = ArrayList()

    override fun prepareLoad() {
        projectInfo = null
    }

    override fun loadActivityInfo(activityId: String?) {
        val params = context2
        params["quickPurchaseActivityId"] = activityId
        wrapRequest(apiInterface.echoQuoteInfoForApp(params)).setRequestCode(REQUEST_ACTIVITY_INFO).showStatusView(true).execute(this)
    }

    override fun updateSelectedMaterials(data: List<MaterialEntity>) {
        // Counts the checked items and builds the label. With a quote already made and 2 items
        // checked it reads 修改报价(2). With none checked, or before the project loads, it is the bare
        // word, such as 我要报价.
        val count = data.count { it.isCheck }
        val label = if (projectInfo?.quotedPrice == true) "修改报价" else "我要报价"
        view.setOperationBtnStr(if (count > 0) "$label($count)" else label)
    }

    override fun submitQuote(data: List<MaterialEntity>) {
        // Kept in a field because the quote page may open only later, after the agreement round
        // trip.
        selected = data.filter { it.isCheck }
        if (selected.isEmpty()) {
            view.showMessage("请选择报价物料")
            return
        }
        // Once the agreement has been remembered on this device, the server is not asked again.
        if (PreferenceCache.getBoolean(AGREEMENT_KEY)) {
            toQuote()
        } else {
            wrapRequest(apiInterface.queryRememberSellerAgreement(JSONObject())).setRequestCode(REQUEST_PROTOCOL).execute(this)
        }
    }

    /**
     * The invited suppliers of the project, listed.
     */
    override fun showSupplierList(type: Int) {
        val bundle = Bundle()
        // Before the project loads, this sends an empty list rather than null.
        bundle.putSerializable("supplierList", projectInfo?.inviteSupplierList ?: ArrayList<SupplierInfoEntity>())
        view.startActivityWithBundle(PurchaseSupplierActivity::class.java, bundle)
    }

    private fun showAgreement() {
        val dialog = UserAgreementDialogFragment.newInstance()
        dialog.setFragmentTransaction(view.getViewFragmentManager())
        dialog.setButtonOperationCallback(object : UserAgreementDialogFragment.ButtonOperationCallback {
            // Agreeing opens the quote page at once. Remembering the agreement is a separate
            // request, sent only from confirmAgreement.
            override fun agreeButtonOperation() {
                dialog.dismiss()
                toQuote()
            }

            // The box was ticked, so the agreement is remembered and not shown again.
            override fun confirmAgreement() {
                // When this request succeeds, the agreement is cached locally, so later submits
                // skip both the server query and the dialog.
                wrapRequest(apiInterface.rememberSellerAgreement(JSONObject().apply {
                    put("agreementType", 1)
                })).setRequestCode(REQUEST_REMEMBER_AGREE).setCheckEmpty(false).execute(this@PurchaseProjectInfoPresenter)
            }
        })
        dialog.show()
    }

    /**
     * The quote page gets the project with only the checked materials.
     */
    private fun toQuote() {
        // Returns quietly if the project has not loaded.
        val info = projectInfo ?: return
        val quoteInfo = ProjectDetailEntity().apply {
            bidQuoteId = info.bidQuoteId
            quotedPrice = info.quotedPrice
            quickPurchaseActivityInfo = info.quickPurchaseActivityInfo
            // Copies the list, so later changes to selected do not alter the bundled materials.
            // The invited suppliers are not passed on.
            materialList = ArrayList(selected)
        }
        val bundle = Bundle()
        bundle.putSerializable("ProjectInfo", quoteInfo)
        view.startActivityForResultWithBundle(view.context2, PurchaseQuoteActivity::class.java, REQUEST_QUOTE, bundle)
    }

    override fun <T> onSuccess2(response: T, tag: Int, message: String?) {
        when (tag) {
            REQUEST_ACTIVITY_INFO -> {
                val detail = response as ProjectDetailEntity
                projectInfo = detail
                // If the reply has no activity info, projectInfo is still kept but the view is not
                // updated.
                detail.quickPurchaseActivityInfo?.let {
                    view.loaderInfoSuccess(it, detail.materialList, detail.inviteSupplierList.size, detail.quotedPrice)
                }
            }
            REQUEST_PROTOCOL -> {
                // Agreement holds only when the reply is exactly "1".
                if (TextUtils.equals(response as String?, "1")) {
                    // Caching here sends the next submit straight to the quote page.
                    PreferenceCache.putBoolean(AGREEMENT_KEY, true)
                    toQuote()
                } else {
                    showAgreement()
                }
            }
            REQUEST_REMEMBER_AGREE -> PreferenceCache.putBoolean(AGREEMENT_KEY, true)
        }
    }

    override fun onErrorMessage(msg: String?, tag: Int) {
        // Every failed request ends here with only a message, so a failed agreement query leaves
        // the quote page unopened.
        view.showMessage(msg)
    }
}

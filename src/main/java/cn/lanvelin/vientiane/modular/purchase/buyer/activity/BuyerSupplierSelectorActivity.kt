/*
 * Final step of publishing a request: it sets the supplier scope on the draft held by
 * QuickPurchaseHelper and then publishes. The radio buttons write the scope straight into the
 * draft, and afterViews reads it back to restore the checked choice. The invite screen edits the
 * draft's invited list, and this screen only re-counts it when that screen returns OK. The
 * presenter loads the white list for its count and for the white-list screen, and a successful
 * release clears the draft and closes the page.
 */
package cn.lanvelin.vientiane.modular.purchase.buyer.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.RadioButton
import android.widget.TextView
import cn.lanvelin.vientiane.R
import cn.lanvelin.vientiane.basic.BaseMvpActivity
import cn.lanvelin.vientiane.constant.ParamKeys
import cn.lanvelin.vientiane.modular.purchase.buyer.contract.BuyerSupplierSelectorActivityContract
import cn.lanvelin.vientiane.modular.purchase.buyer.entity.WhiteSupplierEntity
import cn.lanvelin.vientiane.modular.purchase.buyer.helper.QuickPurchaseHelper
import cn.lanvelin.vientiane.modular.purchase.buyer.presenter.BuyerSupplierSelectorActivityPresenter

/**
 * 发布求购的最后一步：选择供应商范围（全部、白名单、邀请）后发布
 */
class BuyerSupplierSelectorActivity : BaseMvpActivity<BuyerSupplierSelectorActivityContract.Presenter>(), BuyerSupplierSelectorActivityContract.View {

    /**
     * Empty until the presenter delivers the list, so opening the white-list screen before then
     * passes an empty list.
     */
    private var whiteList = ArrayList<WhiteSupplierEntity>()

    override fun getLayoutId(): Int = R.layout.activity_buyer_supplier_selector

    override fun createPresenter(): BuyerSupplierSelectorActivityContract.Presenter {
        return BuyerSupplierSelectorActivityPresenter(this)
    }

    override fun afterViews() {
        setMainTitle("选择供应商")
        setTitleLeftImageRes(R.mipmap.btn_back_white)
        // The draft's scope decides the checked choice: 1 invited, 2 white list, anything else all.
        when (QuickPurchaseHelper.getEntity().supplierScope) {
            1 -> findViewById<RadioButton>(R.id.scope_invite).isChecked = true
            2 -> findViewById<RadioButton>(R.id.scope_white_list).isChecked = true
            else -> findViewById<RadioButton>(R.id.scope_all).isChecked = true
        }
        // A draft with no invited list shows a count of 0.
        val invited = QuickPurchaseHelper.getEntity().quickPurchaseInvatedSupplierInfoList?.size ?: 0
        findViewById<TextView>(R.id.invite_count).text = getString(R.string.purchase_supplier_count, invited)
    }

    override fun initData() {
        presenter.loadWhiteList()
    }

    override fun initListeners() {
        // Click listeners write the scope value that afterViews reads back. "All" is written as 3,
        // and any value other than 1 or 2 is shown as all.
        findViewById<RadioButton>(R.id.scope_all).setOnClickListener { QuickPurchaseHelper.getEntity().supplierScope = 3 }
        findViewById<RadioButton>(R.id.scope_white_list).setOnClickListener { QuickPurchaseHelper.getEntity().supplierScope = 2 }
        findViewById<RadioButton>(R.id.scope_invite).setOnClickListener { QuickPurchaseHelper.getEntity().supplierScope = 1 }
        findViewById<TextView>(R.id.white_list_count).setOnClickListener {
            val bundle = Bundle()
            // The whole list travels in the bundle because ArrayList is Serializable.
            bundle.putSerializable(ParamKeys.DATA, whiteList)
            startActivityWithBundle(SupplierWhiteListActivity::class.java, bundle)
        }
        // The suppliers to invite are picked on the invite screen, which keeps them in the draft.
        findViewById<TextView>(R.id.invite_count).setOnClickListener {
            // The result carries no data; the count is read again from the draft when this screen
            // comes back.
            startActivityForResult2(this, SupplierInviteActivity::class.java, REQUEST_INVITE)
        }
        findViewById<TextView>(R.id.release).setOnClickListener {
            presenter.release()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled invite screen leaves the count shown before.
        if (requestCode == REQUEST_INVITE && resultCode == Activity.RESULT_OK) {
            val invited = QuickPurchaseHelper.getEntity().quickPurchaseInvatedSupplierInfoList?.size ?: 0
            findViewById<TextView>(R.id.invite_count).text = getString(R.string.purchase_supplier_count, invited)
        }
    }

    override fun onLoadWhiteListSuccess(list: ArrayList<WhiteSupplierEntity>) {
        // The loaded list replaces the empty one and is what the white-list screen is given.
        whiteList = list
        findViewById<TextView>(R.id.white_list_count).text = getString(R.string.purchase_supplier_count, list.size)
    }

    /**
     * The draft is published, so it is dropped and the page closes.
     */
    override fun onRequestSuccess(id: String) {
        // Confirms the release to the user before the draft is dropped.
        showMessage("发布成功")
        QuickPurchaseHelper.clear()
        finish()
    }

    companion object {
        /**
         * Request code for the invite screen, checked in onActivityResult.
         */
        private const val REQUEST_INVITE = 21
    }
}

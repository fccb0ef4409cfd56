/*
 * Shows the detail of one purchase request as three tabs: project info, participating suppliers
 * and orders. As each tab fragment is created, it gets the "activityId" string from the activity's
 * bundle as its arguments. The project-info fragment also gets a callback that, when invoked,
 * turns the title bar's right area into a "give up quotation" action. That action asks for
 * confirmation before calling presenter.giveUpQuotation. The right area is shown only while the
 * first tab is attached, and closing the screen always reports RESULT_OK to the caller.
 */
package cn.lanvelin.vientiane.modular.purchase.supplier.activity

import android.app.Activity
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.View
import cn.lanvelin.vientiane.R
import cn.lanvelin.vientiane.basic.BaseIndicatorActivity
import cn.lanvelin.vientiane.modular.dialog.ui.ConfirmDialog
import cn.lanvelin.vientiane.modular.purchase.supplier.contract.PurchaseProjectDetailContract
import cn.lanvelin.vientiane.modular.purchase.supplier.fragment.PurchaseOrderInfoFragment
import cn.lanvelin.vientiane.modular.purchase.supplier.fragment.PurchasePartakeListFragment
import cn.lanvelin.vientiane.modular.purchase.supplier.fragment.PurchaseProjectInfoFragment
import cn.lanvelin.vientiane.modular.purchase.supplier.presenter.PurchaseProjectDetailPresenter
import cn.lanvelin.vientiane.widget.indicator.TabInfo

/**
 * 　项目详情
 */

class PurchaseProjectDetailActivity : BaseIndicatorActivity<PurchaseProjectDetailContract.Presenter>(), PurchaseProjectDetailContract.View2 {
    override fun getLayoutId(): Int = R.layout.activity_purchase_project_detail

    override fun initData() {
        super.initData()
    }

    override fun createPresenter(): PurchaseProjectDetailContract.Presenter? {
        return PurchaseProjectDetailPresenter(this)
    }

    override fun loadTabs(tabs: ArrayList<TabInfo>) {
        // onFragmentCreated casts the fragment at index 0 to PurchaseProjectInfoFragment, so the
        // project-info tab must stay first in this list.
        tabs.add(TabInfo(1, "项目详情", PurchaseProjectInfoFragment::class.java))
        tabs.add(TabInfo(2, "参与供应商", PurchasePartakeListFragment::class.java))
        tabs.add(TabInfo(3, "订单", PurchaseOrderInfoFragment::class.java))
    }

    override fun getViewPagerId(): Int = R.id.viewpager
    override fun getTabIndicatorId(): Int = R.id.indicator

    override fun afterViews() {
        super.afterViews()
        setTitleLeftImageRes(R.mipmap.btn_back_white)
        setMainTitle("求购单详情")
    }

    override fun onFragmentCreated(index: Int, fragment: Fragment?) {
        if (fragment != null) {
            // If the activity has no bundle, activityId is null and that null is what every tab
            // receives.
            val activityId = activityBundle?.getString("activityId")
            val bundle = Bundle()
            bundle.putString("activityId", activityId)
            fragment.arguments = bundle
        }

        if (index == 0) {
            // A hard cast: whatever fragment arrives at index 0 must be a
            // PurchaseProjectInfoFragment.
            val fragment1 = fragment as (PurchaseProjectInfoFragment)
            fragment1.setCallback(object : PurchaseProjectInfoFragment.RightButtonOperationCallback {
                override fun giveUpQuotation(activityId: String) {
                    setRightButtonOperation(activityId)
                }

            })
        }
    }

    /**
     * Each call replaces the click listener, so the most recent activityId passed in is the one a
     * confirmed dialog sends.
     */
    fun setRightButtonOperation(activityId: String) {
        setTitleRightText("放弃报价")
        titleRightLayout.setOnClickListener {

            ConfirmDialog.builder().setTitle("提示").setMessage("是否放弃当前报价？").setConfirmText("确定").setCancelText("取消")
                    .setFragmentManager(supportFragmentManager).setListener(object : ConfirmDialog.ConfirmDialogListener() {
                override fun onConfirm(dialog: ConfirmDialog?): Boolean {
                    // The request is sent only when the user confirms; cancelling leaves the
                    // quotation untouched.
                    presenter.giveUpQuotation(activityId)
                    return super.onCancel(dialog)
                }
            }).build().show()
        }
    }

    //fragment改变时如果是项目详情，则显示放弃报价按钮；否则隐藏
    override fun onTabFragmentAttached(index: Int, fragment: Fragment?) {
        super.onTabFragmentAttached(index, fragment)
        if (index == 0) {
            titleRightLayout.visibility = View.VISIBLE
        } else {
            // INVISIBLE rather than GONE keeps the right area's space, so the title bar layout
            // does not shift between tabs.
            titleRightLayout.visibility = View.INVISIBLE
        }
    }

    override fun finish() {
        // Set before super.finish so the result is in place whenever this screen closes through
        // finish.
        setResult(Activity.RESULT_OK)
        super.finish()
    }

}

/*
 * Hosts the purchase-details fragments in a CustomViewPager with linked tabs and exposes the ids
 * read from the launching bundle through the View contract getters. The pager adapter is built
 * from the presenter. Join-seller clicks from BuyerProjectDetailsFragment are forwarded to the
 * presenter, and showFragmentByPosition selects a pager page by index.
 */
package cn.lanvelin.vientiane.modular.purchase.buyer.activity

import android.support.design.widget.TabLayout
import cn.lanvelin.vientiane.R
import cn.lanvelin.vientiane.basic.BaseMvpActivity
import cn.lanvelin.vientiane.constant.ParamKeys
import cn.lanvelin.vientiane.modular.purchase.buyer.adapter.ProjectDetailsFragmentAdapter
import cn.lanvelin.vientiane.modular.purchase.buyer.contract.BuyerProjectDetailsActivityContract
import cn.lanvelin.vientiane.modular.purchase.buyer.fragment.BuyerProjectDetailsFragment
import cn.lanvelin.vientiane.modular.purchase.buyer.presenter.BuyerProjectDetailsActivityPresenter
import cn.lanvelin.vientiane.widget.CustomViewPager

class BuyerProjectDetailsActivity : BaseMvpActivity<BuyerProjectDetailsActivityContract.Presenter>(), BuyerProjectDetailsActivityContract.View, BuyerProjectDetailsFragment.CustomListener {
    /**
     * Both ids hold -1 only until initData runs, which replaces them with bundle values or with 0.
     */
    private var buyerMemberId: Long = -1
    private var quickPurchaseId: Long = -1
    override fun getLayoutId(): Int {
        return R.layout.activity_buyer_project_details
    }

    override fun createPresenter(): BuyerProjectDetailsActivityContract.Presenter {
        return BuyerProjectDetailsActivityPresenter(this)
    }

    override fun afterViews() {
        setMainTitle("求购单详情")
        setTitleLeftImageRes(R.mipmap.btn_back_white)
        findViewById<CustomViewPager>(R.id.view_pager).adapter = ProjectDetailsFragmentAdapter(presenter as BuyerProjectDetailsActivityContract.Presenter)
        findViewById<TabLayout>(R.id.tab_layout).setupWithViewPager(findViewById<CustomViewPager>(R.id.view_pager))
    }

    override fun initData() {
        // A missing bundle or missing key yields 0 for either id.
        buyerMemberId = activityBundle?.getLong("activityId ", 0) ?: 0;
        quickPurchaseId = activityBundle?.getLong(ParamKeys.BUYER_ID, 0) ?: 0
    }


    override fun getUserMemberId(): Long {
        return buyerMemberId
    }

    override fun getQuickPurchaseId(): Long {
        return quickPurchaseId
    }

    /**
     * Comes from the fragment through CustomListener; the presenter decides what showing the
     * join-seller fragment involves.
     */
    override fun onToJoinSellerClick() {
        (presenter as BuyerProjectDetailsActivityContract.Presenter).showJoinSellerFragment()
    }

    /**
     * The position indexes the pages supplied by ProjectDetailsFragmentAdapter, and the linked
     * TabLayout follows the change.
     */
    override fun showFragmentByPosition(position: Int) {
        findViewById<CustomViewPager>(R.id.view_pager).setCurrentItem(position)
    }
}

/*
 * Drives the tabbed details screen for one quick purchase, with titles read from a string array
 * resource and each position mapped to a fragment created for the view's quick-purchase id.
 */
package cn.lanvelin.vientiane.modular.purchase.buyer.presenter

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import cn.lanvelin.vientiane.R
import cn.lanvelin.vientiane.basic.BasePresenterImpl
import cn.lanvelin.vientiane.modular.purchase.buyer.contract.BuyerProjectDetailsActivityContract
import cn.lanvelin.vientiane.modular.purchase.buyer.fragment.BuyerOrderHistoryFragment
import cn.lanvelin.vientiane.modular.purchase.buyer.fragment.BuyerProjectDetailsFragment
import cn.lanvelin.vientiane.modular.purchase.buyer.fragment.BuyerQuoteSellerFragment

class BuyerProjectDetailsActivityPresenter(view: BuyerProjectDetailsActivityContract.View) : BasePresenterImpl<BuyerProjectDetailsActivityContract.View>(view), BuyerProjectDetailsActivityContract.Presenter {

    /**
     * Lazy, so the view's resources are read only when a title or the tab count is first needed.
     */
    private val titles by lazy {
        view.context2.resources.getStringArray(R.array.fragment_name_details_buyer_purchase)
    }

    override fun getFragmentManager(): FragmentManager = view.getSupportFragmentManager()

    /**
     * Position 1 gives the seller quote page and 2 gives the order history; 0 and any other value
     * give the project details page.
     */
    override fun getFragment(position: Int): Fragment = when (position) {
        1 -> BuyerQuoteSellerFragment.newInstance(view.getQuickPurchaseId())
        2 -> BuyerOrderHistoryFragment.newInstance(view.getQuickPurchaseId())
        else -> BuyerProjectDetailsFragment.newInstance(view.getQuickPurchaseId())
    }

    /**
     * Position must lie in 0 until length(), or the array access throws.
     */
    override fun getTitle(position: Int): CharSequence = titles[position]

    override fun length(): Int = titles.size

    override fun showJoinSellerFragment() {
        // Index 1 matches the seller quote branch of getFragment.
        view.showFragmentByPosition(1)
    }

}

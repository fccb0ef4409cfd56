/*
 * Feeds a ViewPager from the project-details presenter, which supplies the fragment manager, the
 * page count, each page's fragment and each page's title, so this adapter holds no pages of its
 * own.
 */
package cn.lanvelin.vientiane.modular.purchase.buyer.adapter

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentPagerAdapter
import cn.lanvelin.vientiane.modular.purchase.buyer.contract.BuyerProjectDetailsActivityContract

/**
 * 求购单详情的分页：页数、标题和碎片都由 presenter 给出
 */
class ProjectDetailsFragmentAdapter(private val presenter: BuyerProjectDetailsActivityContract.Presenter) :
        FragmentPagerAdapter(presenter.getFragmentManager()) {

    override fun getItem(position: Int): Fragment = presenter.getFragment(position)

    override fun getCount(): Int = presenter.length()

    override fun getPageTitle(position: Int): CharSequence = presenter.getTitle(position)
}

/*
 * Supplies the two tabs of the project list, all projects and my projects. Each tab's title is
 * taken from titles at the same index as its fragment.
 */
package cn.lanvelin.vientiane.modular.purchase.supplier.adapter

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter
import cn.lanvelin.vientiane.modular.purchase.supplier.fragment.PurchaseAllProjectFragment
import cn.lanvelin.vientiane.modular.purchase.supplier.fragment.PurchaseMyProjectFragment

/**
 * 求购单列表的两页：全部项目和我参与的项目。getItem always returns the same two instances, so the
 * list screen can tell the shown page about the title button.
 */
class PurchaseProjectPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {

    /**
     * Both fragments are built once, together with the adapter. getCount follows this list, so
     * titles must keep the same length.
     */
    private val fragments = listOf<Fragment>(PurchaseAllProjectFragment(), PurchaseMyProjectFragment())

    private val titles = listOf("全部项目", "我的项目")

    override fun getItem(position: Int): Fragment = fragments[position]

    override fun getCount(): Int = fragments.size

    override fun getPageTitle(position: Int): CharSequence = titles[position]
}

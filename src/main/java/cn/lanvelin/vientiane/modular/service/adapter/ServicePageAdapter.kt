/*
 * Provides one ServiceListFragment per ServiceState, in the order of fragmentTags, and every
 * fragment is built with the same type. Created fragments are cached by state, so later getItem
 * calls for a position return the same instance.
 */
package cn.lanvelin.vientiane.modular.service.adapter

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter

import cn.lanvelin.vientiane.modular.service.fragment.ServiceListFragment
import cn.lanvelin.vientiane.modular.service.helper.ServiceState

class ServicePageAdapter(fm: FragmentManager, private val fragmentTags: Array<ServiceState>, private val type: Int) : FragmentPagerAdapter(fm) {

    /**
     * Keyed by state, so each state gets at most one fragment.
     */
    private val fragments: HashMap<ServiceState, Fragment> = HashMap()

    override fun getItem(position: Int): Fragment {
        val state = fragmentTags[position]
        return fragments[state] ?: ServiceListFragment.newInstance(state, type).apply {
            fragments.put(state, this)
        }
    }


    override fun getCount(): Int {
        return fragmentTags.size
    }


    override fun getPageTitle(position: Int): CharSequence? {
        val state = fragmentTags[position]
        // CLOSED and INVALID share one combined title, and every other state uses its display
        // name.
        return if (state == ServiceState.CLOSED || state == ServiceState.INVALID) "关闭/失效" else state.getDisplayName()
    }
}

/*
 * Lists purchase requests on swipeable pages with a matching tab strip. One lazily built pager
 * adapter feeds the CustomViewPager, and the TabLayout is bound to that pager with its tabs
 * centred. When a page is selected, the adapter's fragment for that position is notified if it
 * implements OnChangeRightButtonListener.
 */
package cn.lanvelin.vientiane.modular.purchase.supplier.activity

import android.support.design.widget.TabLayout
import android.support.v4.view.ViewPager
import cn.lanvelin.vientiane.R
import cn.lanvelin.vientiane.basic.BaseActivity
import cn.lanvelin.vientiane.modular.purchase.supplier.adapter.PurchaseProjectPagerAdapter
import cn.lanvelin.vientiane.util.TabLayoutHelper
import cn.lanvelin.vientiane.widget.CustomViewPager

/**
 * 　求购单列表页
 */

class PurchaseProjectListActivity : BaseActivity() {
    /**
     * Uses the support fragment manager so the pager's fragments belong to this activity.
     */
    private val pagerAdapter: PurchaseProjectPagerAdapter by lazy { PurchaseProjectPagerAdapter(supportFragmentManager) }
    override fun afterViews() {
        super.afterViews()
        setMainTitle("快速求购")
        setTitleLeftImageRes(R.mipmap.btn_back_white)
        setTitleRightImageRes(R.mipmap.edittext_search)
        val mPager = findViewById<CustomViewPager>(R.id.view_pager)
        val tabType = findViewById<TabLayout>(R.id.tab_type)
        mPager.adapter = pagerAdapter

        // Bound after the adapter is set, so the tabs are built from the pager's existing pages.
        tabType.setupWithViewPager(findViewById<CustomViewPager>(R.id.view_pager))
        TabLayoutHelper.centerTabs(findViewById<TabLayout>(R.id.tab_type))
        findViewById<CustomViewPager>(R.id.view_pager).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                // Only fragments that implement the interface below are notified; other pages are
                // ignored.
                val fragment = pagerAdapter.getItem(position)
                if (fragment is OnChangeRightButtonListener) {
                    (fragment as OnChangeRightButtonListener).changeListener()
                }
            }
        })


    }

    override fun getLayoutId(): Int = R.layout.activity_purchase_project_list

    /**
     * Lets a page react when it becomes the selected one, through changeListener.
     */
    interface  OnChangeRightButtonListener{
        fun changeListener()
    }
}

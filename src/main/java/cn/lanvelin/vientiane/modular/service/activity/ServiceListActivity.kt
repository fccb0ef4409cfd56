/*
 * Shows service lists in a tabbed pager and a right-hand drawer of survey filters. The pager has
 * one page per ServiceState except the last; the filter list is built from SurveyEnum. afterViews
 * wires the pager, tabs and filter list, and initListeners hooks up the buttons. Confirming the
 * drawer turns the checked items into a JSONObject, stores it in filter for getFilterParams, and
 * passes it to the current page if that page implements FragmentCommunication.
 */
package cn.lanvelin.vientiane.modular.service.activity

import android.support.v7.widget.LinearLayoutManager
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.View
import cn.lanvelin.vientiane.R
import cn.lanvelin.vientiane.basic.BaseActivity
import cn.lanvelin.vientiane.modular.service.adapter.ServiceListFilterGroupAdapter
import cn.lanvelin.vientiane.modular.service.adapter.ServicePageAdapter
import cn.lanvelin.vientiane.modular.service.helper.FilterGroup
import cn.lanvelin.vientiane.modular.service.helper.FilterItem
import cn.lanvelin.vientiane.modular.service.helper.FilterParamsGetter
import cn.lanvelin.vientiane.modular.service.helper.ServiceState
import cn.lanvelin.vientiane.modular.service.helper.SurveyEnum
import cn.lanvelin.vientiane.modular.service.helper.SurveyFilterGroup
import com.alibaba.fastjson.JSONObject
import kotlinx.android.synthetic.main.activity_seavice_list.*

/**
 * 服务列表
 */
class ServiceListActivity : BaseActivity() , FilterParamsGetter {

    private val pageAdapter by lazy {
        // The default 3 applies only when there is no bundle at all; a bundle without this key
        // yields 0.
        val supportType = getActivityBundle()?.getInt("support_type") ?: 3
        // all states except the last one
        val items = ServiceState.values().copyOfRange(0, ServiceState.values().size - 1)
        Log.i("ServiceListActivity", "SUPPORT_TYPE: $supportType")
        ServicePageAdapter(supportFragmentManager, items, supportType)
    }

    // Stays null until confirm is first pressed.
    private var filter : JSONObject? = null

    private val filterAdapter by lazy {
        ServiceListFilterGroupAdapter().apply {
            val surveyFilterGroup = SurveyFilterGroup()
            surveyFilterGroup.code = "勘测方式"
            // refreshFilter uses title, not code, as the JSON key.
            surveyFilterGroup.title = "surveyTypeList"
            surveyFilterGroup.children = initSurveyFilterItems()
            setNewData(mutableListOf<FilterGroup>(surveyFilterGroup))
        }
    }

    // Builds one item per SurveyEnum value in declaration order, pairing its display name with its
    // code.
    private fun initSurveyFilterItems():  ArrayList<FilterItem> {
        val arrayList = ArrayList<FilterItem>()
        SurveyEnum.values().forEach {
            val filterItem = SurveyFilterGroup.SurveyFilterItem()
            filterItem.name = it.getDisplayName()
            filterItem.value = it.getCode()
            arrayList.add(filterItem)
        }
        return arrayList
    }


    override fun afterViews() {
        val supportType = getActivityBundle()?.getInt("support_type") ?: 3
        // Only support type 3 gets the survey title and a visible filter button.
        activity_title.text = if(supportType == 3) "辅助勘测" else "720°全景视频"
        btn_filter.visibility = if(supportType == 3) View.VISIBLE else View.INVISIBLE
        fragment_group.adapter = pageAdapter
        // Keeps up to four pages on each side alive, so switching tabs does not recreate them.
        fragment_group.offscreenPageLimit = 4
        fragment_tab.setupWithViewPager(fragment_group)

        filter_recycler.layoutManager = LinearLayoutManager(this)
        filter_recycler.adapter = filterAdapter

        val tab = getActivityBundle()?.getInt("tab", 0) ?: 0
        // Selection runs 50 ms later, after the tabs are set up; an out-of-range index gives null
        // and selects nothing.
        fragment_tab.postDelayed({
            val tabAt = fragment_tab.getTabAt(tab)
            tabAt?.select()
        }, 50)

    }

    override fun initListeners() {
        btn_back.setOnClickListener { finish() }
        btn_filter.setOnClickListener {
            drawer_layout.openDrawer(Gravity.END)
        }
        btn_search.setOnClickListener {
           startActivity2(ServiceSearchInputActivity::class.java)
        }
        reset.setOnClickListener {
            // Only clears the checks; filter and the pages keep the old values until confirm.
            filterAdapter.clearChecked()
        }
        confirm.setOnClickListener {
            val buildFilterParams = refreshFilter()
            filter = buildFilterParams
            val currentItem = fragment_group.currentItem
            val item = pageAdapter.getItem(currentItem)
            // Pages without this interface see the new filter only through getFilterParams.
            if(item is FragmentCommunication) {
                item.onFilterChanged(buildFilterParams)
            }
            drawer_layout.closeDrawer(Gravity.END)
        }
    }

    // Groups with an empty title are skipped. A group with nothing checked still gets an empty
    // list. Collection values are flattened and their nulls dropped, so checked values "A" and
    // listOf("B", null) give ["A", "B"]. Two groups sharing a title leave only the later one's
    // list.
    private fun refreshFilter(): JSONObject {
        val jsonObject = JSONObject()
        filterAdapter.data.forEach {filterGroup ->
            if (!TextUtils.isEmpty(filterGroup.title)) {
                val values = filterGroup.children.filter { it.checked }.map { it.value }
                val params = ArrayList<Any>()
                values.forEach {
                     if (it is Collection<*>) {
                        it.forEach {value ->
                            if (value != null) {
                                params.add(value)
                            }
                        }
                    } else {
                        params.add(it)
                    }
                }
                jsonObject[filterGroup.title] = params
            }

        }
        return jsonObject

    }

    interface FragmentCommunication {
        fun onFilterChanged(filter : JSONObject)
    }

    // Returns the last confirmed filter, or null before any confirm.
    override fun getFilterParams(): JSONObject? {
        return filter
    }

    override fun getLayoutId(): Int = R.layout.activity_seavice_list
}

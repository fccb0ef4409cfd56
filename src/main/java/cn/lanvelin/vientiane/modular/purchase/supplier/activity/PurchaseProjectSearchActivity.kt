/*
 * Builds the supplier project search filter screen. On start it restores earlier filter values
 * from the launching Intent's bundle. The user then picks a channel in a separate selector
 * activity, release dates in a date picker and one status from a four-column grid. Search and
 * Reset both pass the field values to the presenter's backPage, and finishView returns the result
 * Intent with RESULT_OK and closes the screen.
 */
package cn.lanvelin.vientiane.modular.purchase.supplier.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView

import cn.lanvelin.vientiane.R
import cn.lanvelin.vientiane.basic.BaseMvpActivity
import cn.lanvelin.vientiane.modular.inquiries.buyer.activity.EnquiryChannelSelectorActivity
import cn.lanvelin.vientiane.modular.inquiries.buyer.entity.ProjectStatus
import cn.lanvelin.vientiane.modular.purchase.supplier.contract.PurchaseProjectSearchContract
import cn.lanvelin.vientiane.modular.purchase.supplier.adapter.ProjectStatusAdapter
import cn.lanvelin.vientiane.modular.purchase.supplier.presenter.PurchaseProjectSearchPresenter
import cn.lanvelin.vientiane.util.DateUtils
import cn.lanvelin.vientiane.widget.dateview.CustomDatePicker
import cn.lanvelin.vientiane.widget.recyclerViewAdapter.BaseRecyclerViewAdapter
import cn.lanvelin.vientiane.widget.recyclerViewAdapter.BaseViewHolder

import java.util.Calendar
import java.util.Date

/**
 * 过滤
 */
class PurchaseProjectSearchActivity : BaseMvpActivity<PurchaseProjectSearchContract.Presenter>(), PurchaseProjectSearchContract.View2,
        CustomDatePicker.OnDateSelectedListener {

    /**
     * Keys for the bundle stored under KEY_BUNDLE in the launching Intent; afterViews reads the
     * prior filter values from it.
     */
    companion object {
        /**Bundle*/
        const val KEY_BUNDLE = "ACTIVITY_BUNDLE"

        /**渠道名称*/
        const val KEY_CHANNEL_NAME = "channel_name"
        /**渠道id*/
        const val KEY_CHANNEL_ID = "channel_id"

        /**项目名称*/
        const val KEY_PROJECT_NAME = "project_name"
        /**项目编号*/
        const val KEY_PROJECT_NUMBER = "project_number"
        /**项目采购商名称*/
        const val KEY_PROJECT_BUYER = "project_buyer"
        /**项目物品名称*/
        const val KEY_GOODS_KEYWORD = "goods_keyword"

        /**时间筛选开始时间*/
        const val KEY_TIME_START = "time_start"
        /**时间筛选结束时间*/
        const val KEY_TIME_END = "time_end"

        /**
         * Despite its name, this key holds a single parcelable ProjectStatus, which afterViews
         * reads with getParcelable.
         */
        const val KEY_STATUS_CODES = "status_code"


        /**是否搜索*/
        const val KEY_IS_SEARCH = "is_search"

        /**
         * Sent by selectChannel and checked in onActivityResult so that only the channel
         * selector's reply updates the channel field.
         */
        const val REQUEST_CODE_CHANNEL_SELECT = 0x11
    }


    /**
     * Its selectedPosition is shared state: afterViews restores it, an item click changes it, and
     * searchResult reads it to pick the status to send.
     */
    private val projectStatusAdapter by lazy { ProjectStatusAdapter() }

    /**
     * 日期控件
     */
    private val customDatePicker by lazy {
        // The picker allows dates from now up to 100 years ahead, and it is built only on the
        // first selectTime call.
        var nowTime = DateUtils.getNowTime()
        var futureTime = DateUtils.toTimeString(DateUtils.getTimeAfter(Calendar.YEAR, 100))
        // Passing this as the listener routes the chosen date to onDateSelected.
        CustomDatePicker(context2, this, nowTime, futureTime).apply {
            this.setCanShowPreciseTime(false)
        }
    }

    /**
     * The start or end field the picker is currently editing. selectTime sets it before showing
     * the picker, so onDateSelected writes into the field that was tapped.
     */
    private lateinit var datePickerResult: TextView

    override fun createPresenter(): PurchaseProjectSearchContract.Presenter {
        return PurchaseProjectSearchPresenter(this)
    }

    /**
     * Called through the View contract with the Intent to hand back to the caller, which receives
     * RESULT_OK.
     */
    override fun finishView(data: Intent) {
        setResult(Activity.RESULT_OK, data)
        finish()
    }

    override fun initData() {
        super.initData()
        setMainTitle("搜索")
        setTitleLeftImageRes(R.mipmap.btn_back_white)
        findViewById<RecyclerView>(R.id.filter_project_status_recycler).apply {
            // Four status chips per row.
            layoutManager = GridLayoutManager(context, 4)
            adapter = projectStatusAdapter
        }
    }

    override fun afterViews() {
        super.afterViews()
        // Stays null when no bundle was supplied, in which case the adapter keeps its own default
        // selection.
        var selectStatus: ProjectStatus? = null
        var bundle = intent.getBundleExtra(KEY_BUNDLE)
        if (bundle != null) {
            findViewById<TextView>(R.id.filter_channel_name).text = bundle.getString(KEY_CHANNEL_NAME)
            // Here the tag holds the id as a String, while onActivityResult stores a Long.
            // searchResult calls toString on the tag, so both forms reach the presenter as text.
            findViewById<TextView>(R.id.filter_channel_name).tag = bundle.getString(KEY_CHANNEL_ID)

            findViewById<EditText>(R.id.filter_project_name).setText(bundle.getString(KEY_PROJECT_NAME))
            findViewById<EditText>(R.id.filter_goods_keyword).setText(bundle.getString(KEY_GOODS_KEYWORD))
            findViewById<EditText>(R.id.filter_project_number).setText(bundle.getString(KEY_PROJECT_NUMBER))
            findViewById<EditText>(R.id.filter_project_buyer_name).setText(bundle.getString(KEY_PROJECT_BUYER))

            setTime(findViewById<TextView>(R.id.filter_release_time_start), bundle.getString(KEY_TIME_START))
            setTime(findViewById<TextView>(R.id.filter_release_time_end), bundle.getString(KEY_TIME_END))

            // This is the status that was selected earlier, and it is matched against the
            // presenter's list below.
            selectStatus = bundle.getParcelable(KEY_STATUS_CODES)
        }

        var projectStatusList = (presenter as PurchaseProjectSearchContract.Presenter).getProjectStatusList()
        if (selectStatus != null) {
            // indexOf relies on ProjectStatus equality with the list entries. The position is set
            // before setNewData so the first bind already shows the selection.
            projectStatusAdapter.selectedPosition = projectStatusList.indexOf(selectStatus!!)
        }
        projectStatusAdapter.setNewData(projectStatusList)
    }

    override fun initListeners() {
        super.initListeners()
        // The views below use this activity as their click listener, and onClick dispatches on the
        // view id.
        setStatusClick()
        findViewById<TextView>(R.id.filter_channel_name).setOnClickListener(this)

        findViewById<TextView>(R.id.filter_release_time_start).setOnClickListener(this)
        findViewById<TextView>(R.id.filter_release_time_end).setOnClickListener(this)

        findViewById<Button>(R.id.filter_reset).setOnClickListener(this)
        findViewById<Button>(R.id.filter_search).setOnClickListener(this)
    }

    override fun onClick(v: View) {
        super.onClick(v)
        when (v.id) {
            R.id.filter_channel_name -> {
                selectChannel()
            }
            R.id.filter_release_time_start -> {
                selectTime(v as TextView)
            }
            R.id.filter_release_time_end -> {
                selectTime(v as TextView)
            }
            // Reset sends empty strings for every field, a null status and false as the last flag,
            // where search sends true.
            R.id.filter_reset -> {
                (presenter as PurchaseProjectSearchContract.Presenter).backPage("", "", "", "", "", "", "", "", null, false)
            }
            R.id.filter_search -> {
                searchResult()
            }
        }
    }

    private fun setStatusClick() {
        projectStatusAdapter.setOnItemClickListener(object : BaseRecyclerViewAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseRecyclerViewAdapter<Any, BaseViewHolder>, view: View, position: Int) {
                projectStatusAdapter.selectedPosition = position
                // A full refresh is needed so the old chip loses its mark and the new chip gains
                // it.
                projectStatusAdapter.notifyDataSetChanged()
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_CHANNEL_SELECT) {
            // channelId is null if data is null, or -1 if the extra is missing. A null tag later
            // reaches the presenter as a null channel id.
            val channelId = data?.getLongExtra("channelId", -1)
            val channelName = data?.getStringExtra("channelName")

            findViewById<TextView>(R.id.filter_channel_name).text = channelName
            findViewById<TextView>(R.id.filter_channel_name).tag = channelId
        }
    }

    /**
     * Collects every field as shown on screen. Untouched fields are sent as empty strings, and the
     * channel id comes from the tag.
     */
    private fun searchResult() {
        /**项目状态*/
        val projectStatus = projectStatusAdapter.getItem(projectStatusAdapter.selectedPosition)
        /**渠道Id*/
        val channelId = findViewById<TextView>(R.id.filter_channel_name).tag?.toString()
        /**渠道名称*/
        val channelName = findViewById<TextView>(R.id.filter_channel_name).text.toString()
        /**项目名称*/
        val projectName = findViewById<EditText>(R.id.filter_project_name).text.toString()
        /**物品名称*/
        val goodsKeyword = findViewById<EditText>(R.id.filter_goods_keyword).text.toString()
        /**项目编号*/
        val projectNumber = findViewById<EditText>(R.id.filter_project_number).text.toString()
        /**项目采购商名称*/
        val projectBuyer = findViewById<EditText>(R.id.filter_project_buyer_name).text.toString()
        /**发布时间开始*/
        val accountSDate = findViewById<TextView>(R.id.filter_release_time_start).text.toString()
        /**发布时间结束*/
        val accountEDate = findViewById<TextView>(R.id.filter_release_time_end).text.toString()
        (presenter as PurchaseProjectSearchContract.Presenter).backPage(channelId, channelName, projectName, goodsKeyword, projectNumber, projectBuyer, accountSDate, accountEDate, projectStatus, true)
    }

    private fun selectTime(v: TextView) {
        datePickerResult = v
        var time = v.text.toString()
        // An empty field opens the picker on today's date formatted by DateUtils, for example when
        // the start date has never been set.
        if (TextUtils.isEmpty(time)) {
            time = DateUtils.formatDate(Date())
        }
        customDatePicker.show(time)
    }

    override fun onDateSelected(time: String) {
        datePickerResult.text = time
    }

    private fun selectChannel() {
        var bundle = Bundle()
        // Asks the channel selector to also offer its show-all item.
        bundle.putBoolean("show_all_item", true)
        val activityClass = EnquiryChannelSelectorActivity::class.java
        startActivityForResultWithBundle(this, activityClass, REQUEST_CODE_CHANNEL_SELECT, bundle)
    }

    private fun setTime(view: TextView, value: String?) {
        // A null value from the bundle leaves the field showing no text.
        view.text = value
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_purchase_project_search
    }


}

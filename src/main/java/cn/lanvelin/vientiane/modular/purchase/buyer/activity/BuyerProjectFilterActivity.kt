/*
 * Lets a buyer set project search filters and returns them to the caller as a Bundle stored under
 * KEY_BUNDLE in the result Intent. afterViews prefills the form from the incoming activityBundle
 * using the same keys, so a caller can pass a previous result back in to restore the form. The
 * channel id and both release times are kept in view tags, and searchResult reads those tags
 * rather than the shown text. A tap on the channel field asks the presenter for channels,
 * onChannelRequestSuccess opens a list picker, and onActivityResult maps the picked position back
 * to a channel through the presenter.
 */
package cn.lanvelin.vientiane.modular.purchase.buyer.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.widget.EditText
import android.widget.TextView
import cn.lanvelin.vientiane.R
import cn.lanvelin.vientiane.basic.BaseMvpActivity
import cn.lanvelin.vientiane.modular.inquiries.buyer.activity.ListSelectPageActivity
import cn.lanvelin.vientiane.modular.inquiries.buyer.entity.ChannelEntity
import cn.lanvelin.vientiane.modular.inquiries.buyer.entity.ProjectStatus
import cn.lanvelin.vientiane.modular.inquiries.buyer.entity.SelectItemModel
import cn.lanvelin.vientiane.modular.purchase.buyer.adapter.ProjectFilterStatusAdapter
import cn.lanvelin.vientiane.modular.purchase.buyer.contract.BuyerProjectFilterActivityContract
import cn.lanvelin.vientiane.modular.purchase.buyer.presenter.BuyerProjectFilterActivityPresenter
import cn.lanvelin.vientiane.util.DateUtils
import cn.lanvelin.vientiane.util.ToastUtil
import cn.lanvelin.vientiane.widget.dateview.CustomDatePicker
import java.util.Calendar
import java.util.Date

/**
 * 项目条件筛选界面
 */
class BuyerProjectFilterActivity : BaseMvpActivity<BuyerProjectFilterActivityContract.Presenter>(), BuyerProjectFilterActivityContract.View {

    /**
     * These keys are used both to read the incoming prefill bundle and to write the result bundle,
     * so renaming one changes what callers send and receive.
     */
    companion object {
        const val KEY_BUNDLE = "ACTIVITY_BUNDLE"
        const val KEY_CHANNEL_NAME = "channel_name"
        const val KEY_CHANNEL_ID = "channel_id"
        const val KEY_PROJECT_NAME = "project_name"
        const val KEY_PROJECT_NUMBER = "project_number"
        const val KEY_GOODS_KEYWORD = "goods_keyword"
        const val KEY_TIME_START = "time_start"
        const val KEY_TIME_END = "time_end"
        const val KEY_STATUS_CODES = "status_code"

        /**
         * Matched in onActivityResult to recognise the channel picker's result.
         */
        private const val REQUEST_CODE_CHANNEL = 0x09
    }


    /**
     * Rebuilt on every successful channel request, with the 全部 entry at index 0, so every picker
     * position is one above the matching response index.
     */
    private val channelList: ArrayList<SelectItemModel> by lazy {
        ArrayList<SelectItemModel>()
    }

    /**
     * Built on the first selectTime call and then reused; datePickerResult records which time view
     * the shared picker's listener writes into.
     */
    private var customDatePicker: CustomDatePicker? = null
    private var datePickerResult: TextView? = null

    override protected fun createPresenter(): BuyerProjectFilterActivityContract.Presenter {
        return BuyerProjectFilterActivityPresenter(this)
    }

    override protected fun getLayoutId(): Int {
        return R.layout.activity_buyer_project_filter
    }

    override protected fun initData() {
        setMainTitle("快速求购")
        setTitleLeftImageRes(R.mipmap.btn_back_white)
    }

    override protected fun afterViews() {
        val bundle = activityBundle
        // Stays -1 when there is no bundle or it has no status code.
        var statusCode = -1
        bundle?.let {
            bundle.getString(KEY_CHANNEL_NAME)
            // A missing channel id falls back to -1, the same id clearFilter and the 全部 choice
            // use.
            setChannel(bundle.getString(KEY_CHANNEL_NAME), bundle.getLong(KEY_CHANNEL_ID, -1))
            findViewById<EditText>(R.id.filter_project_name).setText(bundle.getString(KEY_PROJECT_NAME))
            findViewById<EditText>(R.id.filter_goods_name).setText(bundle.getString(KEY_GOODS_KEYWORD))
            findViewById<EditText>(R.id.filter_project_number).setText(bundle.getString(KEY_PROJECT_NUMBER))

            val timeStart = findViewById<TextView>(R.id.filter_release_time_start)
            // setTime also stores the value in the tag, so prefilled times reach searchResult and
            // become the picker's starting date.
            setTime(timeStart, bundle.getString(KEY_TIME_START))
            val timeEnd = findViewById<TextView>(R.id.filter_release_time_end)
            setTime(timeEnd, bundle.getString(KEY_TIME_END))
            statusCode = bundle.getInt(KEY_STATUS_CODES, -1)
        }

        // Codes run from 0 to 7; 全部 is a real selectable code 0, distinct from -1 for nothing
        // checked.
        val list: ArrayList<ProjectStatus> = ArrayList()
        list.add(newProjectStatus("全部", 0))
        list.add(newProjectStatus("报价中", 1))
        list.add(newProjectStatus("待成交", 2))
        list.add(newProjectStatus("部分成交", 3))
        list.add(newProjectStatus("全部成交", 4))
        list.add(newProjectStatus("已失效", 5))
        list.add(newProjectStatus("已关闭", 6))
        list.add(newProjectStatus("已结束", 7))
        adapter.setNewData(list)
        adapter.setCheckCode(statusCode)
        // Three columns lay the eight statuses out in three rows.
        findViewById<RecyclerView>(R.id.filter_project_status_recycler).layoutManager = GridLayoutManager(this, 3)
        findViewById<RecyclerView>(R.id.filter_project_status_recycler).adapter = adapter
    }

    override protected fun initListeners() {
        // No picker opens here; it opens only when the presenter calls back
        // onChannelRequestSuccess.
        findViewById<TextView>(R.id.filter_channel_name).setOnClickListener {
            (presenter as BuyerProjectFilterActivityContract.Presenter).getChannelData()
        }

        // The start and end fields share selectTime, which takes the tapped view as its target.
        findViewById<TextView>(R.id.filter_release_time_start).setOnClickListener { view ->
            selectTime(view as TextView)
        }

        findViewById<TextView>(R.id.filter_release_time_end).setOnClickListener { view ->
            selectTime(view as TextView)
        }

        findViewById<TextView>(R.id.btn_reset).setOnClickListener {
            clearFilter()
        }

        findViewById<TextView>(R.id.btn_confirm).setOnClickListener {
            searchResult()
        }

    }

    /**
     * Times reset to an empty string rather than null; getTime returns an empty string in both
     * cases.
     */
    private fun clearFilter(){
        setChannel("", -1)
        findViewById<EditText>(R.id.filter_project_name).setText("")
        findViewById<EditText>(R.id.filter_goods_name).setText("")
        findViewById<EditText>(R.id.filter_project_number).setText("")
        setTime(findViewById<TextView>(R.id.filter_release_time_start), "")
        setTime(findViewById<TextView>(R.id.filter_release_time_end), "")
        // -1 checks no status.
        adapter.check = -1
    }

    /**
     * Puts 全部 first and then adds the response in its own order, which is where the offset of one
     * comes from.
     */
    override fun onChannelRequestSuccess(response: List<ChannelEntity>) {
        channelList.clear()
        val itemAll = SelectItemModel()
        itemAll.taxName = "全部"
        channelList.add(itemAll)
        for(entity in response){
            val item = SelectItemModel()
            item.taxName = entity.channelName
            channelList.add(item)
        }

        ListSelectPageActivity.startWithMore(this, false, channelList, REQUEST_CODE_CHANNEL)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if(resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_CHANNEL){
            // A missing Intent or missing extra gives 0, which is handled as 全部.
            val index = data?.getIntExtra("position", 0) ?:0

            if(index == 0){
                // 全部 is shown with id -1.
                setChannel(channelList[0].taxName ?: "", -1)
            } else {
                // Subtracting 1 removes the offset of the leading 全部 entry, so position 3 asks for
                // index 2; a null entity gives an empty name and id -1.
                val entity = (presenter as BuyerProjectFilterActivityContract.Presenter).findChannelEntity(index - 1)
                setChannel(entity?.channelName ?: "", entity?.channelId ?: -1)
            }
        }
    }

    private fun searchResult(){
        val timeStart = getTime(findViewById<TextView>(R.id.filter_release_time_start))
        val timeEnd = getTime(findViewById<TextView>(R.id.filter_release_time_end))
        // When checkTime returns false, only a toast is shown and the screen stays open.
        if((presenter as BuyerProjectFilterActivityContract.Presenter).checkTime(timeStart, timeEnd)){
            val result = Bundle()
            // getChannelId returns -1 when no channel id is stored.
            result.putLong(KEY_CHANNEL_ID, getChannelId())
            result.putString(KEY_CHANNEL_NAME, findViewById<TextView>(R.id.filter_channel_name).text.toString())
            result.putString(KEY_PROJECT_NAME, findViewById<EditText>(R.id.filter_project_name).text.toString())
            result.putString(KEY_GOODS_KEYWORD, findViewById<EditText>(R.id.filter_goods_name).text.toString())
            result.putString(KEY_PROJECT_NUMBER, findViewById<EditText>(R.id.filter_project_number).text.toString())
            // The stored tag values are sent, not the shown text.
            result.putString(KEY_TIME_START, getTime(findViewById<TextView>(R.id.filter_release_time_start)))
            result.putString(KEY_TIME_END, getTime(findViewById<TextView>(R.id.filter_release_time_end)))

            val status = adapter.getCheckItem()
            // -1 is sent when no status is checked.
            result.putInt(KEY_STATUS_CODES, status?.code ?: -1)

            val data = Intent()
            data.putExtra(KEY_BUNDLE, result)
            // setResult has to run before finish so the caller receives the bundle.
            setResult(Activity.RESULT_OK, data)
            finish()
        } else {
            ToastUtil.showToast("请选择正确的发布时间")
        }


    }

    /**
     * Stores the tapped view first, because the picker's single listener writes to whatever
     * datePickerResult holds at the time of selection.
     */
    private fun selectTime(timeView: TextView){
        datePickerResult = timeView
        if(customDatePicker == null){
            // The range is fixed when the picker is first built, from 100 years before that moment
            // to that moment, and later opens reuse it unchanged.
            val begin = DateUtils.formatDate(DateUtils.addToNow(Calendar.YEAR, -100))
            val end = DateUtils.getNowTime()
            customDatePicker = CustomDatePicker(context2, object : CustomDatePicker.OnDateSelectedListener {
                override fun onDateSelected(pattenDate: String) {
                    // Goes through setTime, so both the tag and the shown text are updated.
                    setTime(datePickerResult!!, pattenDate)
                }

            }, begin, end)
            customDatePicker!!.setCanShowPreciseTime(false)
        }

        // An empty tag makes the picker open at the current time.
        var current = getTime(timeView)
        if(TextUtils.isEmpty(current)){
            current = DateUtils.formatTime(Date().time)
        }
        customDatePicker!!.show(current)
    }

    /**
     * Every status starts unchecked; the adapter's check code decides which one is selected.
     */
    private fun newProjectStatus(name: String, code: Int): ProjectStatus {
        val status = ProjectStatus()
        status.name = name
        status.code = code
        status.setCheck(false)
        return status
    }

    // 渠道 id 存放在渠道名称控件的 tag 中
    private fun setChannel(channelName: String?, channelId: Long?) {
        // Both the text and the id are replaced together, so the two cannot drift apart.
        findViewById<TextView>(R.id.filter_channel_name).text = channelName
        findViewById<TextView>(R.id.filter_channel_name).setTag(R.id.id, channelId)
    }

    private fun getChannelId(): Long {
        // The cast to Long? turns a missing tag into -1 instead of throwing.
        return findViewById<TextView>(R.id.filter_channel_name).getTag(R.id.id) as Long? ?: -1
    }

    // 时间值同时存放在控件的 tag 中
    private fun setTime(view: TextView, time: String?) {
        // The tag is the value searchResult and selectTime read, so it must be set along with the
        // text.
        view.setTag(R.id.time, time)
        view.text = time
    }

    private fun getTime(view: TextView): String {
        val time = view.getTag(R.id.time)
        // A null tag, meaning the field was never set, gives an empty string.
        return if(time != null) time as String else ""
    }

    /**
     * Created lazily on first use in afterViews, then read by clearFilter and searchResult for the
     * checked status.
     */
    val adapter: ProjectFilterStatusAdapter by lazy {
        ProjectFilterStatusAdapter()
    }


}

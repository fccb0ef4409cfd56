/*
 * Lets a buyer fill in project information for a quick purchase: title, channel, clearing member,
 * quote end date, delivery cycle, minimum number of quoting suppliers, remark and contact details.
 * Fields are prefilled from the entity returned by QuickPurchaseHelper.getEntity(), and most of
 * them report edits to this activity, which turns the next button's selected state on or off.
 * Channel and clearing lists come from the presenter, which calls back the two on…RequestSuccess
 * methods; these open ListSelectPageActivity, and the chosen position returns in onActivityResult,
 * where the presenter resolves it to an entity. On next, the view values are copied back into the
 * entity before BuyerAddGoodsListActivity opens, and onDestroy clears the entity.
 */
package cn.lanvelin.vientiane.modular.purchase.buyer.activity

import android.app.Activity
import android.content.Intent
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import cn.lanvelin.vientiane.R
import cn.lanvelin.vientiane.basic.BaseMvpActivity
import cn.lanvelin.vientiane.modular.inquiries.buyer.activity.ListSelectPageActivity
import cn.lanvelin.vientiane.modular.inquiries.buyer.entity.ChannelEntity
import cn.lanvelin.vientiane.modular.inquiries.buyer.entity.PaymentMemberEntity
import cn.lanvelin.vientiane.modular.inquiries.buyer.entity.SelectItemModel
import cn.lanvelin.vientiane.modular.purchase.buyer.contract.BuyerProjectInputActivityContract
import cn.lanvelin.vientiane.modular.purchase.buyer.entity.PublishQuickPurchaseEntity
import cn.lanvelin.vientiane.modular.purchase.buyer.helper.QuickPurchaseHelper
import cn.lanvelin.vientiane.modular.purchase.buyer.presenter.BuyerProjectInputActivityPresenter
import cn.lanvelin.vientiane.util.CenteredImageSpan
import cn.lanvelin.vientiane.util.CollectionUtils
import cn.lanvelin.vientiane.util.DateUtils
import cn.lanvelin.vientiane.util.DensityUtil
import cn.lanvelin.vientiane.util.NumberFormatUtils
import cn.lanvelin.vientiane.util.StringUtils
import cn.lanvelin.vientiane.widget.dateview.CustomDatePicker
import java.util.Date

/**
 * 买家引导页面填写项目信息
 */
class BuyerProjectInputActivity : BaseMvpActivity<BuyerProjectInputActivityContract.Presenter>(),
        BuyerProjectInputActivityContract.View, TextWatcher {

    /**
     * Created in afterViews and used by the quote_end_time click, so it must exist before that
     * view can be clicked.
     */
    private lateinit var customDatePicker: CustomDatePicker

    /**
     * Read to prefill the views, given clearingSetType in onActivityResult, read by canDoNext and
     * overwritten from the views when the next button is pressed.
     */
    private var requestEntity: PublishQuickPurchaseEntity = QuickPurchaseHelper.getEntity()

    override fun getLayoutId(): Int {
        return R.layout.activity_buyer_project_input
    }

    override fun createPresenter(): BuyerProjectInputActivityContract.Presenter {
        return BuyerProjectInputActivityPresenter(this)
    }

    override fun afterViews() {
        super.afterViews()
        setMainTitle("项目信息")
        setTitleLeftImageRes(R.mipmap.btn_back_white)
        setAlertText("选择渠道后才可以选择结算商")

        val startTime = DateUtils.formatDate(DateUtils.startOfDay(Date()))
        val endTime = DateUtils.formatDaysAfter(DateUtils.randomInt(1, 100))

        // 初始化截止日期的日历数据
        customDatePicker = CustomDatePicker(context2, object : CustomDatePicker.OnDateSelectedListener {
            override fun onDateSelected(date: String) {
                // The callback's date argument is not used; the picker's own value, formatted as
                // yyyy-MM-dd, is put into a string resource. The result becomes the quote_end_time
                // text, which is later stored as bidEndTime and passed back to the picker when it
                // reopens.
                val selectedTime: String = customDatePicker.format("yyyy-MM-dd")
                findViewById<TextView>(R.id.quote_end_time).text = resources.getString(R.string.input_quote_end_time_format, selectedTime)
            }
        }, startTime, endTime)
        customDatePicker.setCanShowPreciseTime(false)
        findViewById<EditText>(R.id.project_name).setText(requestEntity.activityTitle)
        // The tag holds the channel id, and a null tag means no channel is chosen; onClick and
        // onActivityResult read it back with a cast to Long.
        findViewById<TextView>(R.id.channel_name).apply {
            text = requestEntity.channelName
            tag = requestEntity.channelId
        }

        findViewById<TextView>(R.id.clearing_name).apply {
            text = requestEntity.clearingCustName
            tag = requestEntity.clearingMemberId
        }

        // The elvis fallback shows an empty field instead of the text "null" when the value is
        // missing.
        findViewById<EditText>(R.id.delivery_cycle).setText((requestEntity.expectReceiveCycle ?: "").toString())
        findViewById<EditText>(R.id.quote_seller_num).setText((requestEntity.quoteSupplierMinCnt ?: "").toString())
        findViewById<EditText>(R.id.remark).setText(requestEntity.memo)
        findViewById<TextView>(R.id.remark_count).text = getString(R.string.text_count, 0, 50)

        findViewById<EditText>(R.id.tv_contact).setText(requestEntity.projectContacts)
        findViewById<EditText>(R.id.tv_contact_tel).setText(requestEntity.projectContactsTel)
    }

    /**
     * Every required field shares this activity as its watcher, so each edit re-runs canDoNext.
     * channel_name and clearing_name are only set in code, and those updates trigger the watcher
     * too. The remark field is not in this group because it is not required.
     */
    override fun initListeners() {
        findViewById<EditText>(R.id.project_name).addTextChangedListener(this)
        findViewById<TextView>(R.id.channel_name).addTextChangedListener(this)
        findViewById<TextView>(R.id.clearing_name).addTextChangedListener(this)
        findViewById<TextView>(R.id.quote_end_time).addTextChangedListener(this)

        findViewById<EditText>(R.id.delivery_cycle).addTextChangedListener(this)
        findViewById<EditText>(R.id.quote_seller_num).addTextChangedListener(this)
        findViewById<EditText>(R.id.tv_contact_tel).addTextChangedListener(this)
        findViewById<EditText>(R.id.tv_contact).addTextChangedListener(this)

        // 点击事件
        findViewById<TextView>(R.id.do_next).setOnClickListener(this)
        findViewById<TextView>(R.id.channel_name).setOnClickListener(this)
        findViewById<TextView>(R.id.clearing_name).setOnClickListener(this)
        findViewById<TextView>(R.id.quote_end_time).setOnClickListener(this)

        // remark
        findViewById<EditText>(R.id.remark).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Only the counter shows the limit of 50; this watcher does not cut longer input.
            override fun afterTextChanged(s: Editable?) {
                val length: Int = s?.length ?: 0
                findViewById<TextView>(R.id.remark_count).text = getString(R.string.text_count, length, 50)
            }
        })
    }

    /**
     * When the entity already has a channel, the clearing list is loaded with show = false, so
     * clearing_layout visibility is updated without opening the picker.
     */
    override fun initData() {
        // 加载渠道对应的结算商信息
        requestEntity.channelId?.let {
            presenter.getClearingData(it, false)
        }
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        val id: Int? = v?.id
        when {
            id == findViewById<TextView>(R.id.channel_name).id -> {
                presenter.getChannelData()
            }
            id == findViewById<TextView>(R.id.clearing_name).id -> {
                // The clearing picker needs a channel id; the tag is only set from a chosen or
                // prefilled channel.
                if (findViewById<TextView>(R.id.channel_name).tag == null) {
                    showMessage("请先选择渠道")
                } else {
                    presenter.getClearingData(findViewById<TextView>(R.id.channel_name).tag as Long, true)
                }
            }
            id == findViewById<TextView>(R.id.quote_end_time).id -> {
                // The picker opens at the field's current text, or at the start of today if the
                // field is empty.
                var selectedTime = if (TextUtils.isEmpty(findViewById<TextView>(R.id.quote_end_time).text)) {
                    DateUtils.formatDate(DateUtils.startOfDay(Date()))
                } else {
                    findViewById<TextView>(R.id.quote_end_time).text.toString()
                }
                customDatePicker.show(selectedTime)
            }
            id == findViewById<TextView>(R.id.do_next).id -> {
                // isSelected is used as the enabled flag set by canDoNext; a tap while it is not
                // selected does nothing.
                if (findViewById<TextView>(R.id.do_next).isSelected) {
                    requestEntity.activityTitle = findViewById<EditText>(R.id.project_name).text.toString()
                    if (findViewById<TextView>(R.id.channel_name).tag != null) {
                        requestEntity.channelId = findViewById<TextView>(R.id.channel_name).tag as Long
                    }
                    requestEntity.channelName = findViewById<TextView>(R.id.channel_name).text.toString()
                    // If no clearing member was chosen, the entity keeps its earlier clearing id
                    // and name.
                    if (findViewById<TextView>(R.id.clearing_name).tag != null) {
                        requestEntity.clearingMemberId = findViewById<TextView>(R.id.clearing_name).tag as Long
                        requestEntity.clearingCustName = findViewById<TextView>(R.id.clearing_name).text.toString()
                    }
                    requestEntity.bidEndTime = findViewById<TextView>(R.id.quote_end_time).text.toString()
                    requestEntity.expectReceiveCycle = NumberFormatUtils.parseInt(findViewById<EditText>(R.id.delivery_cycle).text.toString())
                    requestEntity.quoteSupplierMinCnt = NumberFormatUtils.parseInt(findViewById<EditText>(R.id.quote_seller_num).text.toString())
                    requestEntity.memo = findViewById<EditText>(R.id.remark).text.toString()
                    requestEntity.projectContacts = findViewById<EditText>(R.id.tv_contact).text.toString()
                    requestEntity.projectContactsTel = findViewById<EditText>(R.id.tv_contact_tel).text.toString()
                    // The number must be at least 11 characters long and pass isMobileNumber. On
                    // failure the values above have already been written to the entity, but
                    // navigation does not happen.
                    if (requestEntity.projectContactsTel!!.length < 11 || !StringUtils.isMobileNumber(requestEntity.projectContactsTel)) {
                        showMessage("请输入正确的手机号")
                        return
                    }
                    startActivity2(BuyerAddGoodsListActivity::class.java)
                }
            }
        }
    }

    /**
     * The picker returns the index of the chosen row in "position" (-1 if absent), and the
     * presenter turns that index into the channel or clearing member.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && data != null) {
            val mPosition = data.getIntExtra("position", -1)
            if (requestCode == REQUEST_CODE_CHANNEL) { // 渠道
                val channel = presenter.getChannel(mPosition)
                findViewById<TextView>(R.id.channel_name).run {
                    text = channel.channelName
                    tag = channel.channelId
                }

                // clearingType == 3 时,设置为1
                requestEntity.clearingSetType = if (channel.clearingSetType == 3) 1 else channel.clearingSetType

                // 初始化结算商信息
                presenter.getClearingData(channel.channelId, false)
            } else if (requestCode == REQUEST_CODE_CLEARING) { // 结算商
                // This result only arrives after the clearing picker was opened, and that requires
                // a non-null channel tag.
                val id: Long = findViewById<TextView>(R.id.channel_name).tag as Long
                val member = presenter.getClearing(id, mPosition)
                findViewById<TextView>(R.id.clearing_name).run {
                    text = member.entName
                    tag = member.memberId
                }
            }
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }

    /**
     * Only the field that changed is checked through empty. Emptying any watched field clears the
     * button at once; otherwise canDoNext checks all fields.
     */
    override fun afterTextChanged(s: Editable?) {
        canDoNext(TextUtils.isEmpty(s))
    }

    /**
     * The entity is cleared whenever this activity is destroyed.
     */
    override fun onDestroy() {
        QuickPurchaseHelper.clearEntity()
        super.onDestroy()
    }

    /**
     * 是否可以进行下一步操作
     */
    private fun canDoNext(empty: Boolean = true) {
        val isCanShow = if (requestEntity.clearingSetType != null && requestEntity.clearingSetType == 1) { // 类型为1时校验结算商
            !TextUtils.isEmpty(findViewById<TextView>(R.id.clearing_name).text)
        } else { // 其他类型忽略此校验
            true
        }
        findViewById<TextView>(R.id.do_next).isSelected = (!empty
                && !TextUtils.isEmpty(findViewById<EditText>(R.id.project_name).text)
                && !TextUtils.isEmpty(findViewById<TextView>(R.id.channel_name).text)
                && isCanShow
                && !TextUtils.isEmpty(findViewById<TextView>(R.id.quote_end_time).text)
                && !TextUtils.isEmpty(findViewById<EditText>(R.id.delivery_cycle).text)
                && !TextUtils.isEmpty(findViewById<EditText>(R.id.quote_seller_num).text)
                && !TextUtils.isEmpty(findViewById<EditText>(R.id.tv_contact).text)
                && !TextUtils.isEmpty(findViewById<EditText>(R.id.tv_contact_tel).text))
    }

    override fun setAlertText(text: String) {
        val ssb = SpannableStringBuilder()
        // 警告信息
        val alertDrawable = resources.getDrawable(R.mipmap.icon_order_waiting_alert, theme)
        // The icon is square and sized to the text height, rounded to the nearest pixel: a
        // textSize of 14.4 gives 14, and 14.6 gives 15.
        val size = (findViewById<TextView>(R.id.alert_text).textSize + 0.5f).toInt()
        alertDrawable.setBounds(0, 0, size, size)
        val imageSpan2 = CenteredImageSpan(alertDrawable, 3, 0, DensityUtil.dip2px(10))
        // The bracketed placeholder text is drawn as the icon span in front of the message.
        ssb.append("[警告]", imageSpan2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        ssb.append(text)
        findViewById<TextView>(R.id.alert_text).text = ssb
    }

    /**
     * Only channel names are copied into the picker rows; the position that comes back indexes
     * this order and is resolved by presenter.getChannel.
     */
    override fun onChannelRequestSuccess(response: List<ChannelEntity>) {
        channelList.clear()
        // 存储名称
        for (entity in response) {
            val model = SelectItemModel()
            model.taxName = entity.channelName
            channelList.add(model)
        }

        // 展开dialog
        ListSelectPageActivity.startWithMore(this, false, channelList, REQUEST_CODE_CHANNEL)
    }

    /**
     * show is false for the loads from initData and after a channel is picked, so those loads only
     * update visibility; a user click passes true and opens the picker.
     */
    override fun onClearingRequestSuccess(response: ArrayList<PaymentMemberEntity>, show: Boolean) {
        if (show) {
            val namEntityList: ArrayList<SelectItemModel> = arrayListOf()
            // 存储名称
            for (entity in response) {
                val model = SelectItemModel()
                model.taxName = entity.entName
                namEntityList.add(model)
            }

            // 展开dialog
            ListSelectPageActivity.startWithMore(this, false, namEntityList, REQUEST_CODE_CLEARING)
        }

        // The whole clearing section is hidden when the channel has no clearing members.
        findViewById<LinearLayout>(R.id.clearing_layout).visibility = if (CollectionUtils.isCollectionEmpty(response)) View.GONE else View.VISIBLE
    }

    /**
     * These codes tell the two picker results apart in onActivityResult.
     */
    companion object {
        private const val REQUEST_CODE_CHANNEL = 9
        private const val REQUEST_CODE_CLEARING = 16
    }

    /**
     * Created once and reused; onChannelRequestSuccess clears it before each refill.
     */
    private val channelList: ArrayList<SelectItemModel> by lazy {
        arrayListOf<SelectItemModel>()
    }
}

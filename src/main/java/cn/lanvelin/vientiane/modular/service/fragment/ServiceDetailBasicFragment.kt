/*
 * Shows the basic-information tab of a service order's detail screen. Data arrives as a
 * DetailsBasicData through notifyDataSetChanged, which stores it in viewData. After a short delay
 * it writes each field into the layout, switches the survey-mode, label and attachment sections,
 * and refills the attachment list adapter. lazyLoad replays whatever was stored last. Tapping an
 * attachment opens it in FileDisplayActivity, and tapping the phone row leads through two prompt
 * dialogs to the dialer.
 */
package cn.lanvelin.vientiane.modular.service.fragment

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.support.v7.widget.LinearLayoutManager
import android.text.TextUtils
import android.view.View
import cn.lanvelin.vientiane.R
import cn.lanvelin.vientiane.basic.BaseMvpFragment
import cn.lanvelin.vientiane.modular.common.FileDisplayActivity
import cn.lanvelin.vientiane.modular.dialog.ui.DefaultPromptDialog
import cn.lanvelin.vientiane.modular.service.adapter.DetailsBasicAdjunctAdapter
import cn.lanvelin.vientiane.modular.service.contract.ServiceDetailBasicFragmentContract
import cn.lanvelin.vientiane.modular.service.helper.DetailsBasicData
import cn.lanvelin.vientiane.modular.service.helper.SurveyEnum
import cn.lanvelin.vientiane.modular.service.presenter.ServiceDetailBasicFragmentPresenter
import cn.lanvelin.vientiane.widget.DividerDecoration
import cn.lanvelin.vientiane.widget.recyclerViewAdapter.BaseRecyclerViewAdapter
import kotlinx.android.synthetic.main.fragment_service_detail_basic.*

/**
 *
 *服务单详情，基本信息
 *
 */
class ServiceDetailBasicFragment : BaseMvpFragment<ServiceDetailBasicFragmentContract.Presenter>(), ServiceDetailBasicFragmentContract.View {


    // Holds the last data received, even when it arrived while detached. While it is null,
    // lazyLoad and the phone click do nothing.
    private var viewData: DetailsBasicData? = null

    // One adapter instance serves three places: the list set up in initViews, the item click
    // listener, and the delayed binding that replaces its items with setNewData.
    val adapter by lazy { DetailsBasicAdjunctAdapter() }

    override fun createPresenter(): ServiceDetailBasicFragmentPresenter =
            ServiceDetailBasicFragmentPresenter(this)

    override fun initViews(view: View?) {
        this.adjunct.layoutManager = LinearLayoutManager(context)
        // The divider between attachment rows uses the default line colour with 20 dp padding.
        val build = DividerDecoration.Builder()
                .addFilter(null)
                .setPaddingDp(20)
                .setColorRes(R.color.default_line_color)
                .build()
        this.adjunct.addItemDecoration(build)
        this.adjunct.adapter = adapter
    }

    override fun onRequestEnd() {
        super.onRequestEnd()
    }

    override fun initListeners(view: View?) {
        // getItem can return null, and the whole block is then skipped. A detached fragment has a
        // null context, so the file is not opened. Otherwise the item's path and fileName go to
        // FileDisplayActivity together with the true flag.
        adapter.onItemClickListener = BaseRecyclerViewAdapter.OnItemClickListener { _, _, position ->
            val e = adapter.getItem(position)

            e?.apply {
                if (context != null) {
                    FileDisplayActivity.start(context!!, true, this.path, this.fileName)
                }
            }
        }

        // The click is ignored unless both the contact name and the number are non-empty and the
        // fragment is attached. It reads viewData, so it uses the last data stored rather than
        // what is currently on screen.
        this.order_tel.setOnClickListener {
            viewData?.apply {
                val contactTel = this.contactTelEncode()
                val contact = this.contactEncode()
                if (!TextUtils.isEmpty(contactTel) && !TextUtils.isEmpty(contact) && context != null) {
                    showTelDialog(contactTel!!, contact!!, context!!)
                }
            }
        }
    }

    // Shows a two-step confirmation. The first dialog shows the contact name, with the number as
    // its positive button. Pressing that button opens a second dialog with the number and
    // confirm/cancel buttons, and only confirming there starts ACTION_DIAL. ACTION_DIAL opens the
    // dialer with the number filled in but does not place the call. The new-task flag lets
    // startActivity work when the context is not an Activity.
    private fun showTelDialog(telNum: String, contract: String, context: Context) {
        DefaultPromptDialog.newBuilder().setContext(context).setContent("联系人：$contract").setPositiveText(telNum).setNegativeText("取消")
                .setButtonStyle(DefaultPromptDialog.ButtonStyle.BUTTON_VERTICAL)
                .setButtonListener(object : DefaultPromptDialog.DefaultPromptDialogButtonListener() {
                    override fun clickPositiveButton(dialog: DefaultPromptDialog): Boolean {
                        DefaultPromptDialog.newBuilder().setContext(context).setContent(telNum).setPositiveText("确定").setNegativeText("取消")
                                .setButtonStyle(DefaultPromptDialog.ButtonStyle.BUTTON_HORIZONTAL)
                                .setButtonListener(object : DefaultPromptDialog.DefaultPromptDialogButtonListener() {
                                    override fun clickPositiveButton(dialog: DefaultPromptDialog): Boolean {
                                        val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:$telNum"))
                                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                                        context.startActivity(intent)
                                        return super.clickPositiveButton(dialog)
                                    }
                                }).build().show()

                        return super.clickPositiveButton(dialog)
                    }
                }).build().show()
    }

    // Rebinds the stored data when the base class triggers lazy loading. With no data yet, it does
    // nothing.
    override fun lazyLoad() {
        viewData?.apply {
            this@ServiceDetailBasicFragment.notifyDataSetChanged(this)
        }
    }

    // The posted block binds the data parameter, not viewData. If two calls fall within 100 ms,
    // both blocks run in posting order, and the later data ends up on screen.
    override fun notifyDataSetChanged(data: DetailsBasicData?) {
        viewData = data
        // viewData is saved before this check, so data delivered before the fragment is attached
        // is kept and shown later by lazyLoad.
        if (activity == null) {
            return
        }
        // The 100 ms delay lets bindings run after the view is ready; data is already stored in
        // viewData, so lazyLoad can replay it. The posted block checks the view again and does
        // nothing if the view is gone 100 ms later.
        Handler().postDelayed({
            if (this@ServiceDetailBasicFragment.view == null) return@postDelayed
            // Every text falls back to an empty string, so passing null data clears these fields
            // instead of failing.
            this@ServiceDetailBasicFragment.channel_name.text = data?.channelNameEncode() ?: ""
            this@ServiceDetailBasicFragment.order_no.text = data?.projectCodeEncode() ?: ""
            this@ServiceDetailBasicFragment.project_name.text = data?.projectNameEncode() ?: ""
            this@ServiceDetailBasicFragment.service_type.text = data?.serviceTypeNameEncode() ?: ""

            // DEVICE hides the manual-mode row and shows the device row, and HANDWORK does the
            // reverse. Any other value, or null data, leaves both rows visible, because both
            // inequality checks are then true.
            val isShowHandwork = if (data?.surveyEnum() != SurveyEnum.DEVICE) View.VISIBLE else View.GONE
            this@ServiceDetailBasicFragment.survey_mode_handwork.visibility = isShowHandwork
            this@ServiceDetailBasicFragment.icon_handwork_mode.visibility = isShowHandwork
            val isShowDevice = if (data?.surveyEnum() != SurveyEnum.HANDWORK) View.VISIBLE else View.GONE
            this@ServiceDetailBasicFragment.survey_mode_device.visibility = isShowDevice
            this@ServiceDetailBasicFragment.icon_device_mode.visibility = isShowDevice

            // This runs after the visibility lines, so it only changes the device row's text and
            // the labels, never whether that row is shown.
            displayName(data)

            this@ServiceDetailBasicFragment.end_time.text = data?.projectEndTimeEncode() ?: ""
            this@ServiceDetailBasicFragment.address.text = data?.projectSurveyAddressEncode() ?: ""
            this@ServiceDetailBasicFragment.publisher.text = data?.projectPublisherEncode() ?: ""
            this@ServiceDetailBasicFragment.project_content.text = data?.projectContentEncode() ?: ""

            // Null data or a null attachment list becomes an empty ArrayList, which clears the
            // list rather than keeping the old items.
            this@ServiceDetailBasicFragment.adapter.setNewData(data?.projectAdjunctEncode() ?: ArrayList())
            this@ServiceDetailBasicFragment.workshop_count.text = data?.workshopCountEncode() ?: ""
            this@ServiceDetailBasicFragment.shooting_area.text = data?.shootingAreaEncode() ?: ""
            this@ServiceDetailBasicFragment.contact.text = data?.contactEncode() ?: ""
            this@ServiceDetailBasicFragment.contact_tel.text = data?.contactTelEncode() ?: ""

            // Service type 3 shows the attachments and content and hides the panorama section. Any
            // other type, or null data, does the opposite.
            this@ServiceDetailBasicFragment.adjunctHideChanged(data?.serviceTypeEncode() == 3)

        }, 100)
    }

    // Service type 3 uses the survey labels and shows the end time
    private fun displayName(data: DetailsBasicData?) {
        // Null data or any type other than 3 falls into the else branch, so it gets the shooting
        // labels and a hidden end time.
        if (data?.serviceTypeEncode() == 3) {
            this@ServiceDetailBasicFragment.release_by_text.text = "发布者："
            this@ServiceDetailBasicFragment.survey_mode_device.setText(R.string.device_3d_survey)
            this@ServiceDetailBasicFragment.end_time_layout.visibility = View.VISIBLE
            this@ServiceDetailBasicFragment.survey_mode_name.text = "勘测方式:"
            this@ServiceDetailBasicFragment.address_name.text = "勘测地址:"

        } else {
            this@ServiceDetailBasicFragment.release_by_text.text = "需求方："
            this@ServiceDetailBasicFragment.survey_mode_device.setText(R.string.device_3d_shooting)
            this@ServiceDetailBasicFragment.end_time_layout.visibility = View.GONE
            this@ServiceDetailBasicFragment.survey_mode_name.text = "拍摄方式:"
            this@ServiceDetailBasicFragment.address_name.text = "拍摄地址:"
        }
    }

    // The attachment list, its divider and the content block always share one visibility. The
    // panorama section always takes the opposite one, so exactly one of the two groups is shown.
    private fun adjunctHideChanged(visible: Boolean) {
        val vr = if (visible) View.VISIBLE else View.GONE
        this@ServiceDetailBasicFragment.adjunct.visibility = vr
        this@ServiceDetailBasicFragment.adjunct_div.visibility = vr
        this@ServiceDetailBasicFragment.project_content_layout.visibility = vr

        this@ServiceDetailBasicFragment.panorama_layout.visibility = if (!visible) View.VISIBLE else View.GONE
    }

    override fun getLayoutId(): Int = R.layout.fragment_service_detail_basic

    companion object {
        /**
         * Takes no arguments and sets no state. The data comes in later through
         * notifyDataSetChanged.
         */
        fun newInstance(): ServiceDetailBasicFragment {
            return ServiceDetailBasicFragment()
        }
    }


}

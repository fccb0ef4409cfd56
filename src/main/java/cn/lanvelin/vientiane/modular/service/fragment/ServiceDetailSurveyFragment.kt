/*
 * Shows and edits the survey part of a service detail: a panorama serial-number list, or a
 * handwork/device section, chosen by the service type of the DetailSurveyData passed to
 * notifyDataSetChanged. Data is kept in viewData and drawn after a short delay, and lazyLoad draws
 * it again. Handwork entries and images live in adapters built by the presenter. Picked photos are
 * queued on ImageQueueUploadUtils, whose onComplete updates each HandworkImage's state and
 * refreshes its row. Modify, submit and draft entry points check the adapter contents, confirm in
 * a dialog, then pass the items to the presenter, and serial-number add and delete results return
 * through view callbacks.
 */
package cn.lanvelin.vientiane.modular.service.fragment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.support.v7.widget.LinearLayoutManager
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import cn.lanvelin.vientiane.R
import cn.lanvelin.vientiane.basic.BaseMvpFragment
import cn.lanvelin.vientiane.modular.common.WebViewActivity
import cn.lanvelin.vientiane.modular.dialog.ui.DefaultPromptDialog
import cn.lanvelin.vientiane.modular.service.adapter.DeviceDataHistoryAdapter
import cn.lanvelin.vientiane.modular.service.adapter.PanoramaSerialNumberAdapter
import cn.lanvelin.vientiane.modular.service.adapter.SurveyHandworkDataAdapter
import cn.lanvelin.vientiane.modular.service.adapter.SurveyHandworkImgAdapter
import cn.lanvelin.vientiane.modular.service.contract.ServiceDetailSurveyFragmentContract
import cn.lanvelin.vientiane.modular.service.entity.HandworkImage
import cn.lanvelin.vientiane.modular.service.entity.PanoramaProjectDetails
import cn.lanvelin.vientiane.modular.service.helper.DetailSurveyData
import cn.lanvelin.vientiane.modular.service.helper.HandworkImgItem
import cn.lanvelin.vientiane.modular.service.helper.ServiceState
import cn.lanvelin.vientiane.modular.service.helper.SurveyEnum
import cn.lanvelin.vientiane.modular.service.presenter.ServiceDetailSurveyFragmentPresenter
import cn.lanvelin.vientiane.modular.visualization.activity.PhotoPickerActivity
import cn.lanvelin.vientiane.modular.visualization.activity.PhotoSeeActivity
import cn.lanvelin.vientiane.modular.visualization.entity.UploadResultEntity
import cn.lanvelin.vientiane.util.CollectionUtils
import cn.lanvelin.vientiane.util.upload.ImageQueueUploadUtils
import cn.lanvelin.vientiane.widget.DividerDecoration
import cn.lanvelin.vientiane.widget.recyclerViewAdapter.BaseRecyclerViewAdapter
import cn.lanvelin.vientiane.widget.recyclerViewAdapter.BaseViewHolder
import kotlinx.android.synthetic.main.fragment_service_detail_survey.*

class ServiceDetailSurveyFragment: BaseMvpFragment<ServiceDetailSurveyFragmentContract.Presenter>(), ServiceDetailSurveyFragmentContract.View, ImageQueueUploadUtils.Callback {

    // Holds the request code used when PhotoPickerActivity is launched; onActivityResult accepts
    // only results carrying this code.
    companion object {

        /** 选择图片 */
        private const val SELECTOR_IMG = 0x10

        /**
         * Takes no arguments, because the page data arrives later through notifyDataSetChanged.
         */
        fun newInstance() = ServiceDetailSurveyFragment()
    }

    /** 页面数据 */
    private var viewData: DetailSurveyData? = null
    // Replaced on every setAdapter call; validation, hasDataChanged and the save/submit dialogs
    // read entries from whichever adapter is current.
    private var dataAdapter: SurveyHandworkDataAdapter? = null
    // Also replaced by setAdapter; the upload callback and the item listener read this property at
    // event time, so they act on the current adapter rather than the one present when they were
    // set up.
    private var imgAdapter: SurveyHandworkImgAdapter? = null
    // Set in onAttach and cleared in onDetach, so onStateChanged reaches the host only while the
    // fragment is attached.
    private var listener: OnFragmentInteractionListener? = null
    // Rebuilt by setDevice3D each time the device data log is non-empty.
    private var deviceDataHistoryAdapter: DeviceDataHistoryAdapter? = null

    /** 图片上传队列 */
    private val imageQueueUploadUtils: ImageQueueUploadUtils by lazy {
        // Created on the first photo pick or retry, using the fragment's context at that moment;
        // this fragment is the callback, so finished uploads arrive in onComplete.
        ImageQueueUploadUtils().setContext(context).setCallback(this)
    }

    // region 数据加载
    override fun createPresenter() = ServiceDetailSurveyFragmentPresenter(this)
    // endregion

    /**
     * 页面View的初始化。
     */
    override fun initViews(contentView: View?) {
        // The entry list is vertical, with nested scrolling turned off so it does not scroll on
        // its own inside its parent layout.
        input_data_recycler.layoutManager = LinearLayoutManager(context)
        input_data_recycler.isNestedScrollingEnabled = false
        input_data_recycler.addItemDecoration(DividerDecoration.Builder().setColorRes(R.color.default_line_color).setPaddingDp(20).build())
        // Images are shown as a horizontal strip with 5dp transparent gaps between items.
        image_recycler.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        image_recycler.addItemDecoration(DividerDecoration.Builder().setColor(Color.TRANSPARENT).setOrientation(LinearLayoutManager.HORIZONTAL).setSizeDp(5).build())
    }

    /**
     * 页面监听器的初始化。
     */
    override fun initListeners(contentView: View?) {
        // Only the first device data entry is opened, and only when the list is non-empty and the
        // fragment still has a context; otherwise the click does nothing.
        device_data_btn.setOnClickListener {
            val item = if (!CollectionUtils.isCollectionEmpty(viewData?.deviceDataEncode())) viewData?.deviceDataEncode()?.get(0) else null
            if (item != null) {
                val ctx = context
                if (ctx != null) {
                    WebViewActivity.start(ctx, item.urlEncode, "3D数据")
                }
            }
        }

        // Does nothing until viewData supplies a project id; the created entry comes back through
        // onSerialNumberAddSuccess.
        add_serial_number.setOnClickListener {
            val projectId = viewData?.projectIdEncode() ?: return@setOnClickListener
            presenter.addSerialNumber(projectId)
        }
    }

    // Draws the stored data again, which covers a notifyDataSetChanged call made before the
    // fragment had an activity.
    override fun lazyLoad() {
        viewData?.let {
            notifyDataSetChanged(it)
        }
    }

    // The host activity must implement OnFragmentInteractionListener, or attaching throws a
    // RuntimeException.
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnFragmentInteractionListener) {
            listener = context
        } else {
            throw RuntimeException(context.toString() + " must implement OnFragmentInteractionListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    // Contract callback from the presenter, forwarded to the host while it is attached.
    override fun onStateChanged() {
        listener?.onStateChanged()
    }

    // The Runnable runs only when the positive button is pressed, before the dialog's default
    // positive handling; the negative button runs nothing extra.
    override fun showInBlackListDialog(content: String, affirmText: String, affirmR: Runnable) {
        DefaultPromptDialog.newBuilder().setContext(context).setContent(content).setNegativeText("取消").setPositiveText(affirmText).setButtonStyle(DefaultPromptDialog.ButtonStyle.BUTTON_HORIZONTAL)
                .setButtonListener(object: DefaultPromptDialog.DefaultPromptDialogButtonListener(){
                    override fun clickPositiveButton(dialog: DefaultPromptDialog?): Boolean {
                        affirmR.run()
                        return super.clickPositiveButton(dialog)
                    }
                }).build().show()
    }

    /**
     * 获取内容View。
     *
     * @return 内容View的布局文件。
     */
    override fun getLayoutId() = R.layout.fragment_service_detail_survey

    // The new entry is inserted at index 0, and the empty placeholder is hidden once the adapter
    // holds at least one item.
    override fun onSerialNumberAddSuccess(response: PanoramaProjectDetails) {
        panoramaSerialNumberAdapter.addData(0, response)
        serial_number_empty.visibility = if (panoramaSerialNumberAdapter.itemCount != 0) View.GONE else View.VISIBLE
    }

    // The position is the one captured when delete was tapped, passed through
    // presenter.deleteSerialNumber and returned here.
    override fun onSerialNumberDeleteSuccess(response: PanoramaProjectDetails, position: Int) {
        panoramaSerialNumberAdapter.remove(position)
        serial_number_empty.visibility = if (panoramaSerialNumberAdapter.itemCount == 0) View.VISIBLE else View.GONE
    }

    // region 图片的选择、上传
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A result is used only if it carries SELECTOR_IMG, is RESULT_OK and has data, and only
        // while the fragment is not hidden.
        if (requestCode == SELECTOR_IMG && resultCode == Activity.RESULT_OK && !isHidden && data != null) {
            // The picker returns local file paths under the "picker_result" key; a missing list is
            // ignored.
            val selectImg = data.getStringArrayListExtra("picker_result")
            if (selectImg != null) {
                // Each path becomes a HandworkImage in state 1 and is queued with itself as both
                // tag and image, then the batch is appended to the adapter in one call.
                val items = java.util.ArrayList<HandworkImgItem>()
                for (item in selectImg) {
                    val imgItem = HandworkImage()
                    imgItem.nativePath = item
                    // 1：上传中
                    imgItem.uploadStateCode = 1
                    items.add(imgItem)
                    imageQueueUploadUtils.addImage(imgItem, imgItem)
                }
                imgAdapter?.addItems(items)
            }
        }
    }
    // endregion

    // region 图片上传回调
    override fun onComplete(tag: Any?, imageFile: ImageQueueUploadUtils.NativePathGetter, response: UploadResultEntity?) {
        // The cast requires every queued image to be a HandworkImage; an image of another type
        // would throw ClassCastException here.
        val imgItem = imageFile as HandworkImage
        // A null response is treated as a failed upload, and the item waits for a tap to retry.
        if (response != null) {
            // 3：上传成功
            imgItem.uploadStateCode = 3
            imgItem.imageOnlineUrlEncode = response.showPicturePath
            imgItem.imageSizeEncode = response.fileSize
            imgItem.imageNameEncode = response.fileName
        } else {
            // 2：上传失败，等待点击重新上传
            imgItem.uploadStateCode = 2
        }

        // The item's state is updated even without an adapter; the row is refreshed only when the
        // current adapter still finds the item, so an image removed by long press or lost when
        // setAdapter swapped adapters is skipped.
        val adapter = imgAdapter ?: return
        val position = adapter.findPosition(imageFile)
        if (position >= 0) {
            adapter.notifyItemChanged(position)
        }
    }
    // endregion

    fun notifyDataSetChanged(data: DetailSurveyData) {
        viewData = data
        // Stores the data even when not attached, so lazyLoad can apply it once the fragment is
        // ready.
        if (activity == null) return
        // Drawing is delayed 100 ms on this thread's looper, and the view is checked again because
        // it may have been destroyed during the wait.
        Handler().postDelayed({
            if (view == null) return@postDelayed
            // Service type 8 selects the panorama section; any other value, including an unknown
            // one, selects the handwork/device section.
            when (data.serviceTypeEncode()) {
                8 -> {
                    hideChangedByServiceType(true)

                    setPanorama(data)
                }
                else -> {
                    hideChangedByServiceType(false)

                    setDevice3D(data)
                }
            }
        }, 100)
    }

    // The first access, from setPanorama or a serial-number callback, also sets up
    // panorama_serial_number's layout manager, divider and adapter, so that first access must
    // happen while the view exists.
    private val panoramaSerialNumberAdapter by lazy {
        PanoramaSerialNumberAdapter().apply {
            setOnItemChildClickListener(object: BaseRecyclerViewAdapter.OnItemChildClickListener {
                override fun onItemChildClick(adapter: BaseRecyclerViewAdapter<*, *>, v: View, position: Int) {
                    // The tapped item is read from this adapter by position, and a null item
                    // ignores the click.
                    val item = this@apply.getItem(position) as DetailSurveyData.PanoramaSerialNumber?
                    if (item != null) {
                        when (v.id) {
                            // Delete first asks for confirmation; preview does nothing when the
                            // entry has no preview URL.
                            R.id.delete -> { deleteSerialNumber(item, position) }
                            R.id.preview -> {
                                val previewUrl = item.previewEncode() ?: return
                                WebViewActivity.start(v.context, previewUrl, item.projectCodeEncode())
                            }
                        }
                    }
                }
            })
            panorama_serial_number.layoutManager = LinearLayoutManager(this@ServiceDetailSurveyFragment.context)
            val divider = DividerDecoration.Builder().setPaddingDp(15).build()
            panorama_serial_number.addItemDecoration(divider)
            panorama_serial_number.adapter = this
        }
    }

    // Toggles between the panorama section and the handwork/equipment sections; setDevice3D may
    // then hide one of the latter again.
    private fun hideChangedByServiceType(toPanorama: Boolean) {
        handwork_layout.visibility = if (toPanorama) View.GONE else View.VISIBLE
        equipment_layout.visibility = if (toPanorama) View.GONE else View.VISIBLE
        panorama_layout.visibility = if (toPanorama) View.VISIBLE else View.GONE
    }

    /**
     * 设置全景数据显示
     */
    private fun setPanorama(data: DetailSurveyData) {
        // Sets the default empty-state image; only WAITING_RECEIVING swaps in the other one.
        serial_number_empty_image.setImageResource(R.mipmap.image_empty_data_colours_2)
        // RECEIVING shows the add button; WAITING_SUBMIT and WAITING_ACCEPT derive the status
        // layout from the serial numbers but hide the button; any other state hides all three
        // status layouts.
        when (data.stateEnum()) {
            ServiceState.WAITING_RECEIVING -> {
                panoramaDataShow(no_panorama_data)
                add_serial_number.visibility = View.GONE
                serial_number_empty_image.setImageResource(R.mipmap.image_empty_data_colours_1)
            }
            ServiceState.RECEIVING -> {
                panoramaSerialNumberStateChanged(data.panoramaSerialNumberEncode())
                add_serial_number.visibility = View.VISIBLE
            }
            ServiceState.WAITING_SUBMIT, ServiceState.WAITING_ACCEPT -> {
                panoramaSerialNumberStateChanged(data.panoramaSerialNumberEncode())
                add_serial_number.visibility = View.GONE
            }
            else -> {
                panoramaDataShow(null)
                add_serial_number.visibility = View.GONE
            }
        }
        // In every state the list and the state are handed to the adapter after the branch, and
        // the empty placeholder follows the resulting count.
        panoramaSerialNumberAdapter.setNewData(data.panoramaSerialNumberEncode())
        panoramaSerialNumberAdapter.setServiceState(data.stateEnum())
        serial_number_empty.visibility = if (panoramaSerialNumberAdapter.itemCount != 0) View.GONE else View.VISIBLE
    }

    /**
     * 设置3D项目数据显示
     */
    private fun setDevice3D(data: DetailSurveyData) {
        // DEVICE hides the handwork part and HANDWORK hides the equipment part; any other survey
        // type shows both.
        handwork_layout.visibility = if (data.surveyEnum() == SurveyEnum.DEVICE) View.GONE else View.VISIBLE
        equipment_layout.visibility = if (data.surveyEnum() == SurveyEnum.HANDWORK) View.GONE else View.VISIBLE

        // Always builds read-only adapters here; makeItemEditEnable rebuilds them as editable.
        setAdapter(data, false)
        //有设备数据
        if (CollectionUtils.isCollectionEmpty(data.deviceDataEncode())) {
            // The button appears only when there is device data, matching its click handler, which
            // opens the first entry.
            device_data_btn.visibility = View.GONE
        } else {
            device_data_btn.visibility = View.VISIBLE
        }

        //设备数据日志
        if (data.deviceDataLogEncode().size == 0) {
            device_data_history.visibility = View.GONE
            device_explain.visibility = View.VISIBLE
            device_explain_div.visibility = View.VISIBLE
        } else {
            device_data_history.visibility = View.VISIBLE
            device_explain.visibility = View.GONE
            device_explain_div.visibility = View.GONE
            deviceDataHistoryAdapter = DeviceDataHistoryAdapter().apply { setItems(data.deviceDataLogEncode()) }
            device_data_history.layoutManager = LinearLayoutManager(context)
            device_data_history.adapter = deviceDataHistoryAdapter
        }
    }

    // New adapters are created on each call; when the presenter returns null, the field becomes
    // null and the RecyclerView gets no adapter.
    private fun setAdapter(data: DetailSurveyData, editable: Boolean) {
        dataAdapter = presenter.getDataAdapter(data, editable)?.apply { addItems(data.handworkDataItemEncode()) }
        input_data_recycler.adapter = dataAdapter

        imgAdapter = presenter.getImageAdapter(data, editable)?.apply { addItems(data.handworkImgItemEncode()) }
        image_recycler.adapter = imgAdapter
        // With a null imgAdapter, itemCount == 0 compares null with 0 and is false, so the strip
        // and divider stay visible; they are hidden only for an adapter holding zero items.
        image_recycler.visibility = if (imgAdapter?.itemCount == 0) View.GONE else View.VISIBLE
        image_recycler_div.visibility = if (imgAdapter?.itemCount == 0) View.GONE else View.VISIBLE
        // The listener reads the imgAdapter property at event time rather than capturing the
        // adapter built just above.
        imgAdapter?.setListener(object: SurveyHandworkImgAdapter.ItemActionListener {
            // Opens the photo viewer with every image's path, in list order, and the tapped
            // position.
            override fun onTabSelected(position: Int) {
                val b = Bundle()
                val paths = java.util.ArrayList<String>()
                imgAdapter?.getItems()?.forEach { item -> paths.add(item.imagePathEncode()) }
                b.putStringArrayList("select_list", paths)
                b.putInt(PhotoSeeActivity.POSITION_EXTRA, position)
                startActivityWithBundle(PhotoSeeActivity::class.java, b)
            }

            // The position indexes getItems(), and mapIndexToPosition converts it to the adapter
            // position used for the refresh; only state 2 (failed) is re-queued, and it is set
            // back to 1 first.
            override fun onItemChildClick(holder: BaseViewHolder, position: Int) {
                val imgItem = if (imgAdapter != null &&  imgAdapter!!.getItems() != null) imgAdapter!!.getItems()!![position] else null
                // 上传失败的图片重新上传
                if (imgItem != null && imgItem.uploadStateCode == 2) {
                    imgItem.uploadStateCode = 1
                    imgAdapter?.let { it.notifyItemChanged(it.mapIndexToPosition(position)) }
                    imageQueueUploadUtils.addImage(imgItem, imgItem)
                }
            }

            // The picker limit is the page size minus the current image count; for example, a page
            // size of 9 with 4 images allows 5 more, and the result returns to onActivityResult.
            override fun onItemClick(holder: BaseViewHolder, position: Int) {
                imgAdapter?.let {
                    PhotoPickerActivity.start(activity, true, it.getPageSize() - (it.getItems()?.size
                            ?: 0), SELECTOR_IMG)
                }
            }

            // Removes the image at once with no confirmation; an upload already queued for it is
            // not cancelled here.
            override fun onItemLongClick(holder: BaseViewHolder, position: Int) {
                imgAdapter?.removeItem(position)
            }
        })
    }

    // Rebuilds both adapters from the stored data, so it has no effect before notifyDataSetChanged
    // has run.
    fun makeItemEditEnable(enable: Boolean) {
        viewData?.let {
            setAdapter(it, enable)
        }
    }

    fun makeDeviceDataEnable(enable: Boolean) {
        device_data_btn.isEnabled = enable
    }

    // Needs at least one filled value or one uploaded image; the positive button returns true in
    // every branch, and a missing viewData or data adapter skips the presenter call.
    fun onModifySurveyDataClicked(projectId: Long, contentText: String) {
        if (!notNullInput()) return
        DefaultPromptDialog.newBuilder().setContext(context).setContent(contentText).setPositiveText("确认").setNegativeText("取消").setButtonStyle(DefaultPromptDialog.ButtonStyle.BUTTON_HORIZONTAL)
                .setButtonListener(object: DefaultPromptDialog.DefaultPromptDialogButtonListener() {
                    override fun clickPositiveButton(dialog: DefaultPromptDialog): Boolean {
                        // 业务接口调用
                        val data = viewData ?: return true
                        val dataItems = dataAdapter?.getItems() ?: return true
                        val imgItems = imgAdapter?.getItems()
                        presenter.modifySurveyData(projectId, data.surveyEnum().code, dataItems, imgItems, null)
                        return true
                    }
                }).build().show()
    }

    // Needs every value filled, every image uploaded, and the device-data check to pass, before
    // the confirmation is shown.
    fun onSubmitSurveyDataClicked(projectId: Long, contentText: String) {
        if (!allNotNullInput()) return
        if (!checkDeviceData()) return
        DefaultPromptDialog.newBuilder().setContext(context).setContent(contentText).setPositiveText("确定").setNegativeText("取消").setButtonStyle(DefaultPromptDialog.ButtonStyle.BUTTON_HORIZONTAL).setButtonListener(object: DefaultPromptDialog.DefaultPromptDialogButtonListener() {
            override fun clickPositiveButton(dialog: DefaultPromptDialog): Boolean {
                // 业务接口调用
                val data = viewData ?: return true
                // Adapter lists may be null here (no photos yet) and are passed on as they are.
                presenter.submitSurveyData(projectId, data.surveyEnum().code, dataAdapter?.getItems(), imgAdapter?.getItems(), null)
                return true
            }
        }).build().show()
    }

    // The confirmation shows the entry's project code; the result returns through
    // onSerialNumberDeleteSuccess with the same position.
    private fun deleteSerialNumber(item: DetailSurveyData.PanoramaSerialNumber, position: Int) {
        DefaultPromptDialog.newBuilder().setContext(context).setContent("确认删除${item.projectCodeEncode()}?").setPositiveText("确认").setNegativeText("取消").setButtonStyle(DefaultPromptDialog.ButtonStyle.BUTTON_HORIZONTAL).setButtonListener(object: DefaultPromptDialog.DefaultPromptDialogButtonListener() {
            override fun clickPositiveButton(dialog: DefaultPromptDialog): Boolean {
                presenter.deleteSerialNumber(item.projectDetailIdEncode(), position)
                return true
            }
        }).build().show()
    }

    // Uses the lenient check as modify does, but calls the draft variant, which takes no fifth
    // argument.
    fun onModifySurveyDataAsDraftClicked(projectId: Long, contentText: String) {
        if (!notNullInput()) return
        DefaultPromptDialog.newBuilder().setContext(context).setContent(contentText).setPositiveText("确认").setNegativeText("取消").setButtonStyle(DefaultPromptDialog.ButtonStyle.BUTTON_HORIZONTAL)
                .setButtonListener(object: DefaultPromptDialog.DefaultPromptDialogButtonListener() {
                    override fun clickPositiveButton(dialog: DefaultPromptDialog): Boolean {
                        // 业务接口调用
                        val data = viewData ?: return true
                        val dataItems = dataAdapter?.getItems() ?: return true
                        val imgItems = imgAdapter?.getItems()
                        presenter.modifySurveyDataAsDraft(projectId, data.surveyEnum().code, dataItems, imgItems)
                        return true
                    }
                }).build().show()
    }

    // Uses the strict checks as submit does, even though the result is saved as a draft.
    fun onSaveSurveyDataAsDraftClicked(projectId: Long, contentText: String) {
        if (!allNotNullInput()) return
        if (!checkDeviceData()) return
        DefaultPromptDialog.newBuilder().setContext(context).setContent(contentText).setPositiveText("确定").setNegativeText("取消").setButtonStyle(DefaultPromptDialog.ButtonStyle.BUTTON_HORIZONTAL)
                .setButtonListener(object: DefaultPromptDialog.DefaultPromptDialogButtonListener() {
                    override fun clickPositiveButton(dialog: DefaultPromptDialog): Boolean {
                        // 业务接口调用
                        val data = viewData ?: return true
                        val dataItems = dataAdapter?.getItems() ?: return true
                        val imgItems = imgAdapter?.getItems()
                        presenter.saveSurveyDataAsDraft(projectId, data.surveyEnum().code, dataItems, imgItems)
                        return true
                    }
                }).build().show()
    }

    // Passes for a HANDWORK survey or when hasDeviceDataEncode is true; with viewData null, the
    // elvis gives true, so it also passes, and on failure the message depends on whether the
    // service type is 3.
    private fun checkDeviceData(): Boolean {
        val deviceCheckResult = viewData?.surveyEnum() == SurveyEnum.HANDWORK || (viewData?.hasDeviceDataEncode() ?: true)
        if (!deviceCheckResult) {
            showMessage(if (viewData?.serviceTypeEncode() == 3) "本项目需要3D设备勘测数据" else "本项目需要3D设备拍摄数据")
        }
        return deviceCheckResult
    }

    // Stops at the first empty value and shows its name, then fails if any image lacks an online
    // URL, which onComplete sets only on a successful upload; the size tests fall back to
    // viewData's lists, but the loops read the adapters.
    private fun allNotNullInput(): Boolean {
        val dataTypeItems = dataAdapter?.getItems() ?: viewData?.handworkDataItemEncode()
        if ((dataTypeItems?.size ?: 0) > 0) {
            dataAdapter!!.getItems()!!.forEach { item ->
                if (TextUtils.isEmpty(item.dataValueEncode())) {
                    showMessage("请填写${item.dataNameEncode()}")
                    return false
                }
            }
        }
        val imgItems = imgAdapter?.getItems() ?: viewData?.handworkImgItemEncode()
        if ((imgItems?.size ?: 0) > 0) {
            imgAdapter!!.getItems()!!.forEach { item ->
                if (TextUtils.isEmpty(item.imageOnlineUrlEncode)) {
                    showMessage("有图片未上传")
                    return false
                }
            }
        }
        return true
    }

    // Returns true on the first filled value or uploaded image, checking values before images; if
    // none is found, including when every list is empty, it shows a prompt and returns false.
    private fun notNullInput(): Boolean {
        val dataTypeItems = dataAdapter?.getItems() ?: viewData?.handworkDataItemEncode()
        if ((dataTypeItems?.size ?: 0) > 0) {
            dataAdapter!!.getItems()!!.forEach { item ->
                if (!TextUtils.isEmpty(item.dataValueEncode())) {
                    return true
                }
            }
        }
        val imgItems = imgAdapter?.getItems() ?: viewData?.handworkImgItemEncode()
        if ((imgItems?.size ?: 0) > 0) {
            imgAdapter!!.getItems()!!.forEach { item ->
                if (!TextUtils.isEmpty(item.imageOnlineUrlEncode)) {
                    return true
                }
            }
        }
        showMessage("请填写勘测数据后保存")
        return false
    }

    // Any image with a non-empty imageNativePath() counts as a change; otherwise the data adapter
    // decides, and a null adapter gives false.
    fun hasDataChanged(): Boolean {
        val imgItems = imgAdapter?.getItems()
        if (!CollectionUtils.isCollectionEmpty(imgItems)) {
            imgItems!!.forEach { item ->
                if (!TextUtils.isEmpty(item.imageNativePath())) {
                    return true
                }
            }
        }
        return dataAdapter?.hasDataChanged() == true
    }

    // Shows only the layout passed in and hides the other two; null hides all three.
    private fun panoramaDataShow(show: LinearLayout?) {
        panorama_data_doing.visibility = if (show == panorama_data_doing) View.VISIBLE else View.GONE
        panorama_data_done.visibility = if (show == panorama_data_done) View.VISIBLE else View.GONE
        no_panorama_data.visibility = if (show == no_panorama_data) View.VISIBLE else View.GONE
    }

    // Each flag starts true and is cleared by a matching entry, and the loop stops once both are
    // false; an empty list keeps both true and therefore shows no_panorama_data.
    private fun panoramaSerialNumberStateChanged(panoramaSerialNumberEncode: List<DetailSurveyData.PanoramaSerialNumber>) {
        var allUploaded = true
        var allPanoramaReady = true
        for (it in panoramaSerialNumberEncode) {
            if (it.isUploadedEncode()) { allUploaded = false }
            val preview = it.previewEncode()
            if (preview.isNullOrEmpty()) { allPanoramaReady = false }
            if (!allUploaded && !allPanoramaReady) { break }
        }
        panoramaDataShow(when {
            allUploaded -> no_panorama_data
            allPanoramaReady -> panorama_data_done
            else -> panorama_data_doing
        })
    }

    // Implemented by the host activity, which is checked in onAttach, to hear of state changes
    // reported by the presenter.
    interface OnFragmentInteractionListener {
        fun onStateChanged()
    }
}

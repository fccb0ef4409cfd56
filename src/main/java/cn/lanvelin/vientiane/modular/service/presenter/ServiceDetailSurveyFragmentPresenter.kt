/*
 * Chooses the list adapters for the survey images and the hand-entered data from the work-order
 * state, and sends the save, submit, modify, add-serial and delete-serial requests. Each request
 * is wrapped, given a companion tag and executed with this presenter as the callback. Replies come
 * back to handleResult or onErrorResult and are routed by that tag. Submit and modify bodies are
 * built through initParams. When a submit or modify reply carries a blacklist code, a dialog
 * offers to resend the returned entity. deleteSerialNumberPosition carries state from
 * deleteSerialNumber to its reply.
 */
package cn.lanvelin.vientiane.modular.service.presenter

import android.text.TextUtils
import cn.lanvelin.vientiane.basic.BasePresenterImpl
import cn.lanvelin.vientiane.modular.service.adapter.SurveyHandworkDataAdapter
import cn.lanvelin.vientiane.modular.service.adapter.SurveyHandworkDataCompleteAdapter
import cn.lanvelin.vientiane.modular.service.adapter.SurveyHandworkDataDoingAdapter
import cn.lanvelin.vientiane.modular.service.adapter.SurveyHandworkDataWaitingAdapter
import cn.lanvelin.vientiane.modular.service.adapter.SurveyHandworkImgAdapter
import cn.lanvelin.vientiane.modular.service.adapter.SurveyHandworkImgCompleteAdapter
import cn.lanvelin.vientiane.modular.service.adapter.SurveyHandworkImgDoingAdapter
import cn.lanvelin.vientiane.modular.service.adapter.SurveyHandworkImgWaitingAdapter
import cn.lanvelin.vientiane.modular.service.contract.ServiceDetailSurveyFragmentContract
import cn.lanvelin.vientiane.modular.service.entity.PanoramaProjectDetails
import cn.lanvelin.vientiane.modular.service.entity.SurveyDataEntity
import cn.lanvelin.vientiane.modular.service.helper.DetailSurveyData
import cn.lanvelin.vientiane.modular.service.helper.HandworkDataItem
import cn.lanvelin.vientiane.modular.service.helper.HandworkImgItem
import cn.lanvelin.vientiane.modular.service.helper.ServiceState
import cn.lanvelin.vientiane.network.config.ErrorResponseEntity
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject

/**
 * <p>
 * 工单详情的测量数据页面的P层
 * </p>
 */


class ServiceDetailSurveyFragmentPresenter(view: ServiceDetailSurveyFragmentContract.View)
    : BasePresenterImpl<ServiceDetailSurveyFragmentContract.View>(view)
        , ServiceDetailSurveyFragmentContract.Presenter {
    /**
     * Request tags used to route each response in handleResult and onErrorResult; values must
     * stay distinct.
     */
    companion object {
        const val SAVE_SURVEY_DRAFT = 0x100
        const val SUBMIT_SURVEY_DATA = 0x101
        const val MODIFY_SURVEY_DATA = 0x102
        const val ADD_SERIAL_NUMBER = 0x103
        const val DELETE_SERIAL_NUMBER = 0x104
    }

    /**
     * Row position kept from deleteSerialNumber until the DELETE_SERIAL_NUMBER reply so the view
     * can be told which row went. It is -1 before the first delete, and each new call overwrites
     * it even if an earlier reply is still pending.
     */
    private var deleteSerialNumberPosition = -1

    /**
     * A null data is treated as WAITING_RECEIVING. For example, WAITING_SUBMIT with enable false
     * yields the Complete adapter. REJECT yields the Doing adapter only when data is non-null,
     * handworkReject() is true and enable is true.
     */
    override fun getImageAdapter(data: DetailSurveyData?, enable: Boolean):
            SurveyHandworkImgAdapter = when (data?.stateEnum() ?: ServiceState.WAITING_RECEIVING) {
        ServiceState.WAITING_RECEIVING -> SurveyHandworkImgWaitingAdapter()
        ServiceState.RECEIVING -> SurveyHandworkImgDoingAdapter()
        ServiceState.WAITING_ACCEPT, ServiceState.WAITING_SUBMIT ->
            if (enable) SurveyHandworkImgDoingAdapter() else SurveyHandworkImgCompleteAdapter()
        ServiceState.ACCEPT, ServiceState.CLOSED, ServiceState.INVALID ->
            SurveyHandworkImgCompleteAdapter()
        ServiceState.REJECT ->
            if (data != null && data.handworkReject() && enable)
                SurveyHandworkImgDoingAdapter()
            else
                SurveyHandworkImgCompleteAdapter()
    }


    /**
     * Uses the same state-to-mode mapping as getImageAdapter, so for one state and enable flag the
     * data list and the image list come out in the same mode.
     */
    override fun getDataAdapter(data: DetailSurveyData?, enable: Boolean):
            SurveyHandworkDataAdapter = when (data?.stateEnum() ?: ServiceState.WAITING_RECEIVING) {
        ServiceState.WAITING_RECEIVING -> SurveyHandworkDataWaitingAdapter()
        ServiceState.RECEIVING -> SurveyHandworkDataDoingAdapter()
        ServiceState.WAITING_ACCEPT, ServiceState.WAITING_SUBMIT ->
            if (enable) SurveyHandworkDataDoingAdapter() else SurveyHandworkDataCompleteAdapter()
        ServiceState.ACCEPT, ServiceState.CLOSED, ServiceState.INVALID ->
            SurveyHandworkDataCompleteAdapter()
        ServiceState.REJECT ->
            if (data != null && data.handworkReject() && enable)
                SurveyHandworkDataDoingAdapter()
            else
                SurveyHandworkDataCompleteAdapter()
    }

    /**
     * The body carries no blacklist code, and the reply is handled under SAVE_SURVEY_DRAFT, which
     * shows a message and calls onStateChanged.
     */
    override fun saveSurveyDataAsDraft(projectId: Long, surveyType: Int, data: List<HandworkDataItem>,
                                       imgData: List<HandworkImgItem>?) {
        // 构建参数
        val params = initParams(projectId, surveyType, data, imgData, null)

        wrapRequest(apiInterface.saveSurveyDraft(params))
                .setShowLoading(false)
                .showStatusView(false)
                .setRequestCode(ServiceDetailSurveyFragmentPresenter.SAVE_SURVEY_DRAFT)
                .execute(this)
    }

    /**
     * Goes to the update endpoint rather than the draft endpoint but reuses the SAVE_SURVEY_DRAFT
     * tag, so its reply is handled exactly like a saved draft.
     */
    override fun modifySurveyDataAsDraft(projectId: Long, surveyType: Int, data: List<HandworkDataItem>,
                                         imgData: List<HandworkImgItem>?) {
        // 构建参数
        val params = initParams(projectId, surveyType, data, imgData, null)
        // Set after initParams so it lands in the outgoing body; modifySurveyData sets 3 on the
        // same endpoint instead.
        params["projectStatus"] = 8
        wrapRequest(apiInterface.updateSurveyData(params))
                .setShowLoading(false)
                .showStatusView(false)
                .setRequestCode(ServiceDetailSurveyFragmentPresenter.SAVE_SURVEY_DRAFT)
                .execute(this)
    }

    /**
     * Resolves to the private JSONObject overload, which tags the request SUBMIT_SURVEY_DATA.
     */
    override fun submitSurveyData(projectId: Long, surveyType: Int, data: List<HandworkDataItem>?,
                                  imgData: List<HandworkImgItem>?, blackListRetCode: String?) {
        // 构建参数
        val params = initParams(projectId, surveyType, data, imgData, blackListRetCode)
        // 提交
        submitSurveyData(params)
    }

    /**
     * Used by the blacklist dialog's retry. The entity returned by the server is serialized again
     * with its blackListRetCode kept, so the resend carries the code back.
     */
    override fun submitSurveyData(entity: SurveyDataEntity) {
        val params = initParams(entity)
        // 提交
        submitSurveyData(params)
    }

    private fun submitSurveyData(params: JSONObject) {
        wrapRequest(apiInterface.submitSurveyData(params))
                .setShowLoading(false)
                .showStatusView(false)
                .setRequestCode(ServiceDetailSurveyFragmentPresenter.SUBMIT_SURVEY_DATA)
                .execute(this)
    }

    override fun modifySurveyData(projectId: Long, surveyType: Int, data: List<HandworkDataItem>,
                                  imgData: List<HandworkImgItem>?, blackListRetCode: String?) {
        // 构建参数
        val params = initParams(projectId, surveyType, data, imgData, blackListRetCode)
        // 修改
        modifySurveyData(params)
    }

    override fun modifySurveyData(entity: SurveyDataEntity) {
        val params = initParams(entity)
        // 修改
        modifySurveyData(params)
    }

    private fun modifySurveyData(params: JSONObject) {
        // Every modification, whether built from items or from a returned entity, passes through
        // here, so each update body gets this status after initParams has run.
        params["projectStatus"] = 3
        wrapRequest(apiInterface.updateSurveyData(params))
                .setShowLoading(false)
                .showStatusView(false)
                .setRequestCode(ServiceDetailSurveyFragmentPresenter.MODIFY_SURVEY_DATA)
                .execute(this)
    }

    override fun addSerialNumber(projectId: Long) {
        val params = JSONObject()
        params["projectId"] = projectId
        // handleResult casts the successful reply for this tag to PanoramaProjectDetails.
        wrapRequest(apiInterface.applyForCode(params))
                .setShowLoading(false)
                .showStatusView(false)
                .setRequestCode(ServiceDetailSurveyFragmentPresenter.ADD_SERIAL_NUMBER)
                .execute(this)
    }

    /**
     * The position is stored before the request is sent so that it is already set when the reply
     * arrives.
     */
    override fun deleteSerialNumber(projectDetailId: Long, position: Int) {
        deleteSerialNumberPosition = position
        val params = JSONObject()
        params["projectDetailId"] = projectDetailId
        params["isDeleted"] = 1
        wrapRequest(apiInterface.deleteCode(params))
                .setShowLoading(false)
                .showStatusView(false)
                .setRequestCode(ServiceDetailSurveyFragmentPresenter.DELETE_SERIAL_NUMBER)
                .execute(this)
    }

    /**
     * An error is shown only for the save, submit and modify tags, and only when both errorEntity
     * and its error are non-null. Failures to add or delete a serial number produce no message
     * here.
     */
    override fun onErrorResult(errorEntity: ErrorResponseEntity?, tag: Int) {
        errorEntity?.apply {
            error?.run {
                when (tag) {
                    ServiceDetailSurveyFragmentPresenter.SAVE_SURVEY_DRAFT,
                    ServiceDetailSurveyFragmentPresenter.SUBMIT_SURVEY_DATA,
                    ServiceDetailSurveyFragmentPresenter.MODIFY_SURVEY_DATA ->
                        view.showMessage(this)
                }
            }
        }
    }

    /**
     * Each branch casts response to the type expected for its tag. A reply of another type makes
     * the cast throw a ClassCastException.
     */
    override fun <T> handleResult(response: T, tag: Int, message: String?,
                                      isCoverView: Boolean, isJudgeNull: Boolean) {
        when (tag) {
            ServiceDetailSurveyFragmentPresenter.SAVE_SURVEY_DRAFT -> {
                view.showMessage("保存成功")
                view.onStateChanged()
            }
            ServiceDetailSurveyFragmentPresenter.SUBMIT_SURVEY_DATA -> {
                val entity = response as SurveyDataEntity
                // TextUtils.isEmpty treats both null and "" as empty, so a code of either kind
                // counts as a plain success.
                if (!TextUtils.isEmpty(entity.blackListRetCode)) { // 在黑名单中
                    // The Runnable resends the server's entity through submitSurveyData(entity),
                    // and a null description is shown as an empty string.
                    view.showInBlackListDialog(entity.blackListRetDesc ?: "", "提交数据",
                            Runnable { submitSurveyData(entity) })
                } else {
                    view.showMessage("提交成功")
                }
                // Called in both branches, so the view refreshes even while the blacklist dialog
                // is open.
                view.onStateChanged()
            }
            ServiceDetailSurveyFragmentPresenter.MODIFY_SURVEY_DATA -> {
                val entity = response as SurveyDataEntity
                if (!TextUtils.isEmpty(entity.blackListRetCode)) { // 在黑名单中
                    // The retry goes back through modifySurveyData(entity), which sets
                    // projectStatus 3 again.
                    view.showInBlackListDialog(entity.blackListRetDesc ?: "", "修改数据",
                            Runnable { modifySurveyData(entity) })
                } else {
                    view.showMessage("修改成功")
                }
                view.onStateChanged()
            }
            ServiceDetailSurveyFragmentPresenter.ADD_SERIAL_NUMBER -> {
                val details = response as PanoramaProjectDetails
                view.onSerialNumberAddSuccess(details)
            }
            ServiceDetailSurveyFragmentPresenter.DELETE_SERIAL_NUMBER                     -> {
                val details = response as PanoramaProjectDetails
                view.onSerialNumberDeleteSuccess(details, deleteSerialNumberPosition)
            }
        }
    }

    /**
     * A null data gives an empty projectSurveyDataList rather than a missing one. Images with an
     * empty online URL are dropped; for example, three images with one empty URL give two file
     * items. Both lists are fresh ArrayLists on every call.
     */
    private fun initParams(projectId: Long, surveyType: Int, data: List<HandworkDataItem>?,
                           imgData: List<HandworkImgItem>?, blackListRetCode: String?): JSONObject {
        val entity = SurveyDataEntity()
        entity.projectId = projectId
        entity.surveyType = surveyType
        entity.blackListRetCode = blackListRetCode

        // 手工填写的测量数据
        val surveyDataList = ArrayList<SurveyDataEntity.SurveyDataItem>()
        data?.forEach {
            val surveyDataItem = SurveyDataEntity.SurveyDataItem()
            // The values come from the item's encode methods, not from its raw fields.
            surveyDataItem.surveyDataName = it.dataNameEncode()
            surveyDataItem.surveyDataUnit = it.dataUnitEncode()
            surveyDataItem.surveyValue = it.dataValueEncode()
            surveyDataList.add(surveyDataItem)
        }
        entity.projectSurveyDataList = surveyDataList

        // 相关文件（图片）URL数据
        val fileList = ArrayList<SurveyDataEntity.SurveyFileItem>()
        imgData?.forEach {
            // The upload check skips images that have no online URL yet.
            if (!TextUtils.isEmpty(it.imageOnlineUrlEncode)) {
                val fileItem = SurveyDataEntity.SurveyFileItem()
                fileItem.fileName = it.imageNameEncode
                fileItem.fileUrl = it.imageOnlineUrlEncode
                fileItem.fileSize = it.imageSizeEncode
                fileList.add(fileItem)
            }
        }
        entity.projectSurveyFileList = fileList
        return initParams(entity)
    }

    private fun initParams(entity: SurveyDataEntity): JSONObject {
        // Clears the description on the entity passed in, which also changes the caller's object,
        // so only the code is sent. On the retry path this drops the text the server returned.
        entity.blackListRetDesc = null

        // fastjson's JSON.toJSON turns a bean into a JSONObject, and the cast depends on that. The
        // returned object is mutable, so callers can add projectStatus afterwards.
        return JSON.toJSON(entity) as JSONObject
    }
}

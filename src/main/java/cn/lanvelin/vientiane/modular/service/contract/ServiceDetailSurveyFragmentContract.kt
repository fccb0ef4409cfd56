/*
 * Contract between the survey details screen and its presenter. The presenter builds the handwork
 * data and image adapters, saves, modifies or submits survey data, and adds or deletes serial
 * numbers. The View gets state-change, serial-number and blacklist-dialog callbacks.
 */
package cn.lanvelin.vientiane.modular.service.contract

import cn.lanvelin.vientiane.basic.IBaseView
import cn.lanvelin.vientiane.modular.service.adapter.SurveyHandworkDataAdapter
import cn.lanvelin.vientiane.modular.service.adapter.SurveyHandworkImgAdapter
import cn.lanvelin.vientiane.modular.service.entity.PanoramaProjectDetails
import cn.lanvelin.vientiane.modular.service.entity.SurveyDataEntity
import cn.lanvelin.vientiane.modular.service.helper.DetailSurveyData
import cn.lanvelin.vientiane.modular.service.helper.HandworkDataItem
import cn.lanvelin.vientiane.modular.service.helper.HandworkImgItem

class ServiceDetailSurveyFragmentContract {
    interface View : IBaseView {

        fun onStateChanged()

        fun onSerialNumberAddSuccess(response: PanoramaProjectDetails)

        fun onSerialNumberDeleteSuccess(response: PanoramaProjectDetails, position: Int)

        /**
         * The presenter supplies the dialog text, the affirm label and the Runnable for the affirm
         * action.
         */
        fun showInBlackListDialog(content: String, affirmText: String, affirmR: Runnable)
    }


    interface Presenter : cn.lanvelin.vientiane.basic.IBasePresenter<ServiceDetailSurveyFragmentContract.View> {
        /**
         * enable is given on each call, so the same data can produce adapters in different states.
         */
        fun getImageAdapter(data: DetailSurveyData?, enable: Boolean): SurveyHandworkImgAdapter

        fun modifySurveyData(entity: SurveyDataEntity)

        fun addSerialNumber(projectId: Long)

        /**
         * position is passed along with the id, and onSerialNumberDeleteSuccess takes a position
         * too.
         */
        fun deleteSerialNumber(projectDetailId: Long, position: Int)

        fun saveSurveyDataAsDraft(projectId: Long, surveyType: Int, data: List<HandworkDataItem>, imgData: List<HandworkImgItem>?)

        /**
         * Unlike the draft save, this overload accepts null lists and a nullable blackListRetCode.
         * The other overload takes a ready SurveyDataEntity instead.
         */
        fun submitSurveyData(projectId: Long, surveyType: Int, data: List<HandworkDataItem>?, imgData: List<HandworkImgItem>?, blackListRetCode: String?)

        fun getDataAdapter(data: DetailSurveyData?, enable: Boolean): SurveyHandworkDataAdapter

        fun submitSurveyData(entity: SurveyDataEntity)

        /**
         * The draft variants take no blackListRetCode and need a non-null data list.
         */
        fun modifySurveyDataAsDraft(projectId: Long, surveyType: Int, data: List<HandworkDataItem>, imgData: List<HandworkImgItem>?)
        fun modifySurveyData(projectId: Long, surveyType: Int, data: List<HandworkDataItem>, imgData: List<HandworkImgItem>?, blackListRetCode: String?)
    }
}

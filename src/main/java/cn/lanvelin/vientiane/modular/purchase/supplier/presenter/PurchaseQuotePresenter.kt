/*
 * Runs the supplier quote screen. loaderPageData stores the project detail, clears each material's
 * check flag and shows the summed total. uploadImage posts a picture as a multipart form.
 * Quotation checks the entered fields, then sends either a new quote or an update. Both kinds of
 * request come back through onSuccess2, told apart by request code: an upload becomes an
 * attachment entity for the view, and a finished quote opens the success page and closes this one.
 * loaderPageData must run before Quotation, because without stored project info no quote request
 * is sent.
 */
package cn.lanvelin.vientiane.modular.purchase.supplier.presenter

import android.os.Bundle
import cn.lanvelin.vientiane.basic.BasePresenterImpl
import cn.lanvelin.vientiane.modular.purchase.supplier.activity.PurchaseQuoteSuccessActivity
import cn.lanvelin.vientiane.modular.purchase.supplier.contract.PurchaseQuoteContract
import cn.lanvelin.vientiane.modular.purchase.supplier.entity.MaterialAttachEntity
import cn.lanvelin.vientiane.modular.purchase.supplier.entity.MaterialEntity
import cn.lanvelin.vientiane.modular.purchase.supplier.entity.ProjectDetailEntity
import cn.lanvelin.vientiane.modular.visualization.entity.UploadResultEntity
import cn.lanvelin.vientiane.util.StringUtils
import java.io.File
import java.math.BigDecimal
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

/**
 *
 * Describe:报价
 */

class PurchaseQuotePresenter(view: PurchaseQuoteContract.View2) : BasePresenterImpl<PurchaseQuoteContract.View2>(view), PurchaseQuoteContract.Presenter {

    /**
     * Submit and update share code 82, so both end on the success page in onSuccess2.
     */
    companion object {
        const val REQUEST_UPLOAD_IMAGE = 81//上传物料图片
        const val REQUEST_SUBMIT_QUOTATION = 82//提交报价
    }

    //进入此页面的项目详情的数据
    private var projectInfo: ProjectDetailEntity? = null

    /**
     * 上传物料图片
     */
    override fun uploadImage(url: String?) {
        // A null path does nothing and sends no request.
        url?.let {
            val file = File(it)
            // The upload name is the current milliseconds plus everything from the first dot, so
            // "a.b.jpg" is sent as "<millis>.b.jpg".
            val fileName = file.name
            // If the name has no dot, indexOf returns -1 and the upload name has no extension.
            val index = fileName.indexOf(".");

            // 上传时文件名，以时间戳命名
            val fileNameNew = StringBuilder(System.currentTimeMillis().toString()).append(if (index >= 0) fileName.substring(index) else "").toString()

            val multipart = MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
                    .addFormDataPart("appId", "27")
                    .addFormDataPart("file", fileNameNew, RequestBody.create(MediaType.parse("image/*"), file))
                    .build()
            // The result arrives in onSuccess2 tagged REQUEST_UPLOAD_IMAGE, and a failure goes to
            // onErrorMessage.
            wrapRequest(apiInterface.uploadFile(multipart)).setRequestCode(REQUEST_UPLOAD_IMAGE).execute(this)
        }
    }

    override fun loaderPageData(projectInfo: ProjectDetailEntity) {
        // Stored so Quotation can choose between a new quote and an update, and so the submit
        // callback can read the activity id.
        this.projectInfo = projectInfo
        // Selection state is reset on every load, before the list is handed to the view.
        projectInfo.materialList.forEach { it.isCheck = false }
        view.setMaterialList(projectInfo.materialList)

        //物料总价
        val bigDecimal = projectInfo.materialList.map {
            // Each line price is rounded to two decimals half-up before summing, so "1.005" and
            // "2.004" give 1.01 + 2.00 = 3.01, and an empty price adds zero. reduce needs at least
            // one material in the list.
            if (!StringUtils.isEmpty(it.settlementTotalPrice))
                BigDecimal(it.settlementTotalPrice).setScale(2, BigDecimal.ROUND_HALF_UP)
            else
                BigDecimal.ZERO
        }.reduce { acc, bigDecimal -> acc.add(bigDecimal) }
        // The sum keeps the largest scale of its parts, so one price "5" shows as "5.00", while
        // all-empty prices show "0".
        view.setPriceTotal(bigDecimal.toString())
    }

    /**
     * 提交报价，根据是否已报价判断是新提交还是更新
     */
    override fun Quotation(data: List<MaterialEntity>, effectiveDate: String, supplyCycle: String, materialTotalPrice: String) {
        // When projectInfo is null or quotedPrice is false, a new quote is submitted.
        if (projectInfo?.quotedPrice ?: false)
            updateQuotation(data, effectiveDate, supplyCycle, materialTotalPrice)
        else
            submitQuotation(data, effectiveDate, supplyCycle, materialTotalPrice)
    }

    /**
     * 检查部分字段，有不合格的字段时返回true
     */
    private fun checkQuotedInfo(effectiveDate: String, supplyCycle: String, data: List<MaterialEntity>): Boolean {
        // The checks run in order and stop at the first failure, so only one message is shown;
        // true means the caller must stop.
        if (StringUtils.isEmpty(effectiveDate)) {
            view.showMessage("请选择报价有效期")
            return true
        }
        if (StringUtils.isEmpty(supplyCycle)) {
            view.showMessage("请输入供货周期")
            return true
        }
        // The cycle must parse as an Int, and "0" or "-3" are rejected here.
        if (supplyCycle.toInt() <= 0) {
            view.showMessage("请输入正确的供货周期")
            return true
        }

        var settlementPriceState = true//单价
        var completionState = true//资料完整度
        // Every material is scanned, and a missing price is reported before incomplete material
        // info.
        data.forEach {
            if (StringUtils.isEmpty(it.settlementPrice)) {
                settlementPriceState = false
            }
            // Completion text is required only for materials with isComplete 0 and materialType 2.
            if (it.isComplete == 0 && it.materialType == 2 && StringUtils.isEmpty(it.supplierCompletionValue)) {
                completionState = false
            }
        }
        if (!settlementPriceState) {
            view.showMessage("请输入单价")
            return true
        }
        if (!completionState) {
            view.showMessage("请补全物料信息")
            return true
        }

        return false

    }

    /**
     * 提交报价
     */
    private fun submitQuotation(data: List<MaterialEntity>, effectiveDate: String, supplyCycle: String, materialTotalPrice: String) {
        // When validation fails, the method returns before the toast, so nothing is sent.
        if (checkQuotedInfo(effectiveDate, supplyCycle, data))
            return
        view.showToast("提交报价中...")
        projectInfo?.let {
            // The quote fields are written into the map returned by context2.
            val map = context2
            it.quickPurchaseActivityInfo?.let { activityEntity ->
                map["quickPurchaseActivityId"] = activityEntity.quickPurchaseActivityId
                map["quotedMaterialCount"] = activityEntity.materialCount
            }
            map["preDeliverCycle"] = supplyCycle
            map["bidEffectiveTime"] = effectiveDate
            map["materialTotalPrice"] = materialTotalPrice
            map["quickPurchaseQuoteMaterialVOList"] = data
            // Loading and status views are turned off, so the toast is the only sign of progress.
            wrapRequest(apiInterface.submitQuickPurchaseQuote(map)).setShowLoading(false).showStatusView(false).setRequestCode(REQUEST_SUBMIT_QUOTATION).execute(this)
        }
    }

    /**
     * 更新报价
     */
    private fun updateQuotation(data: List<MaterialEntity>, effectiveDate: String, supplyCycle: String, materialTotalPrice: String) {

        if (checkQuotedInfo(effectiveDate, supplyCycle, data))
            return
        view.showToast("更新报价中...")
        projectInfo?.let {
            val map = context2
            // This differs from submitQuotation only by adding bidQuoteId and calling the update
            // endpoint.
            map["bidQuoteId"] = it.bidQuoteId
            it.quickPurchaseActivityInfo?.let { activityEntity ->
                map["quickPurchaseActivityId"] = activityEntity.quickPurchaseActivityId
                map["quotedMaterialCount"] = activityEntity.materialCount
            }
            map["preDeliverCycle"] = supplyCycle
            map["bidEffectiveTime"] = effectiveDate
            map["materialTotalPrice"] = materialTotalPrice
            map["quickPurchaseQuoteMaterialVOList"] = data
            wrapRequest(apiInterface.updateQuickPurchaseQuote(map)).setShowLoading(false).showStatusView(false).setRequestCode(REQUEST_SUBMIT_QUOTATION).execute(this)
        }
    }

    override fun <T> onSuccess2(response: T, tag: Int, message: String?) {
        if (tag == REQUEST_UPLOAD_IMAGE) {
            response as UploadResultEntity
            val materialAttach = MaterialAttachEntity().apply {
                // The upload result is copied into an attachment for the view to add to its
                // material.
                quoteMaterialId = response.materialId.toString()
                fileName = response.fileName
                fileType = response.fileType
                fileUrl = response.showPicturePath
            }
            view.uploadImageSuccess(materialAttach)

        } else if (tag == REQUEST_SUBMIT_QUOTATION) {
            val activityInfo = projectInfo?.quickPurchaseActivityInfo
            val bundle = Bundle()
            // For both submit and update, the response is cast to String and used as the quote id.
            bundle.putString("bidQuoteId", response as String)
            bundle.putString("quickPurchaseActivityId", activityInfo?.quickPurchaseActivityId)
            view.startActivityWithBundle(PurchaseQuoteSuccessActivity::class.java, bundle)
            // The page closes after starting the success page, so Back does not return to this
            // form.
            view.closeCurrentPage()
        }
    }

    override fun onErrorMessage(msg: String?, tag: Int) {
        // Every failed request, whatever its tag, shows its message as is.
        view.showMessage(msg)
    }
}

/*
 * Drives the inspection request form: it uploads site photos one at a time, loads the project's
 * companies, refills the form from an existing inspection, and validates and submits the form as a
 * new or updated record. Every network call goes through wrapRequest with its own request code,
 * and onSuccess2 and onErrorMessage dispatch on that code. Two fields carry state between calls.
 * imagePath remembers the last photo sent so its upload result can be paired with it. companyList
 * holds the chosen acceptance companies, is set by saveCompanies or rebuilt by saveInspection, and
 * must be filled before submitInspectionForm will send anything.
 */
package cn.lanvelin.vientiane.modular.visualization.presenter;

import android.text.TextUtils;

import cn.lanvelin.vientiane.basic.BasePresenter;
import cn.lanvelin.vientiane.modular.visualization.contract.InspectionContract;
import cn.lanvelin.vientiane.modular.visualization.entity.AcceptanceOrgEntity;
import cn.lanvelin.vientiane.modular.visualization.entity.InspectionInfoEntity;
import cn.lanvelin.vientiane.modular.visualization.entity.UploadResultEntity;
import cn.lanvelin.vientiane.modular.visualization.entity.VisualizationAttachmentEntity;
import cn.lanvelin.vientiane.modular.visualization.entity.VisualizationCompanyEntity;
import cn.lanvelin.vientiane.util.CollectionUtils;
import cn.lanvelin.vientiane.util.DateUtils;
import cn.lanvelin.vientiane.util.PreferenceCache;
import cn.lanvelin.vientiane.util.StringUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 报检
 *
 */

public class ConstructInspectionPresenter extends BasePresenter<InspectionContract.View2> implements InspectionContract.Presenter {

    public static final String TAG = "ConstructInspectionPresenter";

    /**
     * Codes 2, 3 and 4 identify the upload, company-load and submit replies in onSuccess2, so they
     * only need to be distinct within this presenter.
     */
    private final int UPLOAD_CODE = 2;
    private final int LOAD_CODE = 3;
    private final int SUBMIT_CODE = 4;

    /**
     * Selected acceptance companies. The field is null until saveCompanies or saveInspection runs,
     * and while it is null submitInspectionForm stops at its company check.
     */
    private List<VisualizationCompanyEntity> companyList;
    /**
     * Local path of the most recently started upload, passed back to the view together with that
     * upload's result.
     */
    private String imagePath;

    public ConstructInspectionPresenter(InspectionContract.View2 view) {
        super(view);
    }

    @Override
    public void loadSubProcedure(String imagePath) {
        // Stored before sending so that onSuccess2 can hand it to the view alongside the server's
        // UploadResultEntity.
        this.imagePath = imagePath;
        File file = new File(imagePath);
        String fileName = file.getName();
        int typeIndex = fileName.lastIndexOf(".");
        // The file is renamed to the current millisecond time plus its original extension. At time
        // 12345, site.jpg is sent as 12345.jpg and a name with no dot as plain 12345. lastIndexOf
        // keeps only the last extension, so a.b.png gives .png.
        String rename = System.currentTimeMillis() + (typeIndex >= 0 ? fileName.substring(typeIndex) : "");
        MultipartBody multipartBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("appId", "27")
                .addFormDataPart("file", rename, RequestBody.create(MediaType.parse("image/*"), file))
                .build();

        getContext2().put("appId", "27");
        wrapRequest(getApiService().uploadFile(multipartBody))
                .setRequestCode(UPLOAD_CODE)
                .execute(this);
    }

    @Override
    public void loadInspection(long projectId) {
        // Unlike detail loads elsewhere, this call turns the loading indicator off and relies on
        // the toast for feedback; the reply is filtered in onSuccess2 before the view sees it.
        view.showToast("加载数据中...");
        JSONObject object = getContext2();
        object.put("projectId", projectId);
        object.put("identityType", PreferenceCache.getInt("identityType"));
        wrapRequest(getApiService().getProjectCompanies(object))
                .setRequestCode(LOAD_CODE)
                .setShowLoading(false)
                .execute(this);
    }

    @Override
    public void saveCompanies(List<VisualizationCompanyEntity> companies) {
        // Keeps the caller's list itself rather than a copy, so changes the caller later makes to
        // that list are what submitInspectionForm sends.
        this.companyList = companies;
    }

    @Override
    public List<VisualizationCompanyEntity> getCompanies() {
        return companyList;
    }

    /**
     * 提交报检表
     */
    @Override
    public void submitInspectionForm(String addressId, String address, String addressName,
                                     String linkman, String mobile, String applicant, String aplyTime,
                                     String detailAddress, String remark, List<UploadResultEntity> uploadResultEntityList,
                                     String subProcedureId, long projectId, long projectProcessId, boolean isCrud) {

        // Checks run in a fixed order, and the first failure shows its message and returns before
        // any request is built. For example, with a name but no photos the user sees only the
        // photo prompt, even if later fields are empty too.
        if (StringUtils.isEmpty(applicant)) {
            view.showMessage("请输入报检名称");
            return;
        }
        if (CollectionUtils.isCollectionEmpty(uploadResultEntityList)) {
            view.showMessage("请添加现场照片");
            return;
        }
        if (CollectionUtils.isCollectionEmpty(companyList)) {
            view.showMessage("请选择验收公司");
            return;
        }
        if (TextUtils.isEmpty(aplyTime)) {
            view.showMessage("请选择验收时间");
            return;
        }
        if (TextUtils.isEmpty(addressName)) {
            view.showMessage("请选择验收区域");
            return;
        }
        if (TextUtils.isEmpty(detailAddress)) {
            view.showMessage("请输入详细地址");
            return;
        }
        if (TextUtils.isEmpty(linkman)) {
            view.showMessage("请输入联系人");
            return;
        }
        if (TextUtils.isEmpty(mobile)) {
            view.showMessage("请输入联系人电话");
            return;
        }
        // The format check runs only after the empty check, so an empty number gets the
        // missing-phone prompt rather than the format one.
        if (!StringUtils.isPhoneNumber(mobile)) {
            view.showMessage("请输入正确的手机号码");
            return;
        }

        // Each chosen company is copied into the shape the request uses, renaming the undertaker
        // fields to acceptanceOrg keys and the undertaker type to participantType.
        JSONArray companyArray = new JSONArray();
        JSONObject companyObject;
        for (VisualizationCompanyEntity company : companyList) {
            companyObject = new JSONObject();
            companyObject.put("acceptanceOrgMemberId", company.getUndertakerMemberId());
            companyObject.put("acceptanceOrgMemberName", company.getUndertakerMemberName());
            companyObject.put("acceptanceOrgAcctId", company.getUndertakerAcctId());
            companyObject.put("acceptanceOrgAcctName", company.getUndertakerAcctName());
            companyObject.put("undertakerCompany", company.getUndertakerCompany());
            companyObject.put("participantType", company.getUndertakerType());
            companyArray.add(companyObject);
        }

        // Photos are sent by their stored path and metadata from earlier uploads; no file is
        // uploaded in this step.
        JSONArray imgArray = new JSONArray();
        JSONObject imgObject;
        for (UploadResultEntity entity : uploadResultEntityList) {
            imgObject = new JSONObject();
            imgObject.put("attachmentName", entity.getFileName());
            imgObject.put("fileType", entity.getFileType());
            imgObject.put("uploadTime", entity.getCreateTime());
            imgObject.put("storagePath", entity.getShowPicturePath());
            imgArray.add(imgObject);
        }

        JSONObject object = getContext2();
        object.put("identityType", PreferenceCache.getInt("identityType"));
        object.put("acceptanceOpinion", remark);
        object.put("surveyName", applicant);
        // Slashes in the chosen time are swapped for dashes, so a value in yyyy/MM/dd form is sent
        // as yyyy-MM-dd.
        object.put("acceptanceTime", aplyTime.replace("/", "-"));
        object.put("subProcedureId", subProcedureId);
        object.put("projectId", projectId);
        object.put("company", companyArray);
        object.put("images", imgArray);
        object.put("acceptanceAreaNamePath", addressName);
        object.put("acceptanceAreaId", addressId);
        object.put("acceptanceAreaIdPath", address);
        object.put("acceptanceCoordinateAddress", detailAddress);
        object.put("contact", linkman);
        object.put("contactTel", mobile);

        // projectProcessId is sent under the key partionId.
        object.put("partionId", projectProcessId);
        // isCrud picks updateInspection for an existing record and addInspection for a new one;
        // both replies carry SUBMIT_CODE and are handled the same way.
        if (isCrud) {
            wrapRequest(getApiService().updateInspection(object))
                    .setRequestCode(SUBMIT_CODE)
                    .execute(this);
        } else {
            wrapRequest(getApiService().addInspection(object))
                    .setRequestCode(SUBMIT_CODE)
                    .execute(this);
        }
    }

    /**
     * 报检表数据填充
     */
    @Override
    public void saveInspection(InspectionInfoEntity infoEntity) {
        // Turns a loaded inspection back into form state. Attachments become UploadResultEntity
        // items so a later submit can resend them, and their storage paths form the preview list.
        List<VisualizationAttachmentEntity> attachments = infoEntity.getImgList();
        List<String> imgList = new ArrayList<>();
        List<UploadResultEntity> uploadResultEntityList = new ArrayList<>();
        UploadResultEntity entity;
        for (VisualizationAttachmentEntity attachment : attachments) {
            entity = new UploadResultEntity();
            entity.setFileName(attachment.getAttachmentName());
            entity.setFileType(attachment.getFileType());
            // The attachment time goes through DateUtils.parseTime with the yyyy-MM-dd pattern
            // before being stored as the create time.
            entity.setCreateTime(DateUtils.parseTime(attachment.getCreateTime(), "yyyy-MM-dd"));
            entity.setShowPicturePath(attachment.getStoragePath());
            imgList.add(attachment.getStoragePath());
            uploadResultEntityList.add(entity);
        }

        // 整理验收办理公司
        StringBuilder companyNames = new StringBuilder();
        // companyList is replaced rather than appended to, so any earlier selection gives way to
        // the loaded companies.
        companyList = new ArrayList<>();
        List<AcceptanceOrgEntity> orgList = infoEntity.getAcceptanceOrgList();
        VisualizationCompanyEntity company;
        for (AcceptanceOrgEntity org : orgList) {
            company = new VisualizationCompanyEntity();
            company.setUndertakerType(org.getParticipantType());
            company.setUndertakerMemberId(org.getAcceptanceOrgMemberId());
            company.setUndertakerMemberName(org.getAcceptanceOrgMemberName());
            company.setUndertakerAcctId(org.getAcceptanceOrgAcctId());
            company.setUndertakerAcctName(org.getAcceptanceOrgAcctName());
            company.setUndertakerCompany(org.getAcceptanceCompanyName());
            companyList.add(company);
            // The display name falls back to the account name when the company name is empty, and
            // each name is followed by a comma.
            companyNames.append(StringUtils.isEmpty(org.getAcceptanceCompanyName()) ?
                    org.getAcceptanceOrgAcctName() : org.getAcceptanceCompanyName())
                    .append(",");
        }
        // Drops the trailing comma: companies A and B build A,B, and end as A,B. With no companies
        // the builder stays empty and is left alone.
        if (companyNames.length() > 1) {
            companyNames.delete(companyNames.length() - 1, companyNames.length());
        }

        view.showInspectionForm(infoEntity.getSurveyName(), imgList,
                uploadResultEntityList, companyNames, infoEntity.getAcceptanceTime(),
                infoEntity.getAcceptanceAreaIdPath(), infoEntity.getAcceptanceAreaNamePath(),
                infoEntity.getAcceptanceCoordinateAddress(), infoEntity.getContact(),
                infoEntity.getContactTel(), infoEntity.getAcceptanceOpinion());
    }

    @Override
    public <T> void onSuccess2(T t, int code, String msg) {
        switch (code) {
            case UPLOAD_CODE:
                // The cast relies on the upload request answering with an UploadResultEntity.
                UploadResultEntity entity = (UploadResultEntity) t;
                view.showUploadResult(entity, imagePath);
                break;

            case LOAD_CODE:
                // Keeps only companies whose status is 1 before handing the list to the view. With
                // no scheduler set, the chain completes on the calling thread, so the view is
                // updated before onSuccess2 returns.
                Observable.fromIterable((List<VisualizationCompanyEntity>) t)
                        .filter(
                                company -> company.getStatus() == 1)
                        .toList()
                        .subscribe(new SingleObserver<List<VisualizationCompanyEntity>>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onSuccess(List<VisualizationCompanyEntity> list) {
                                showCompanies(list);
                            }

                            public void showCompanies(List<VisualizationCompanyEntity> companies) {
                                view.showCompanies(companies);
                            }

                            @Override
                            public void onError(Throwable e) {

                            }
                        });
                break;

            case SUBMIT_CODE:
                // A successful submit, whether add or update, ends with onEmpty on the view.
                this.view.onEmpty();
                break;
        }
    }

    @Override
    public void onErrorMessage(String msg, int code) {
        // Every failure, including upload and company load, is shown to the user as a message.
        view.showMessage(msg);
    }
}

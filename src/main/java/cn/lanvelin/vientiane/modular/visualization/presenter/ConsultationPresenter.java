/*
 * Drives the consultation form: it uploads photos one by one, loads the project's companies, and
 * validates and submits the consultation with its photos and chosen companies. Each call is tagged
 * with a request code, and onSuccess2 and onErrorMessage dispatch on that code. filePath pairs the
 * latest upload with its reply. companyList is filled only through saveCompanies and must hold the
 * chosen companies, including one of type 4, before a submit is sent.
 */
package cn.lanvelin.vientiane.modular.visualization.presenter;

import cn.lanvelin.vientiane.basic.BasePresenter;
import cn.lanvelin.vientiane.modular.visualization.contract.UploadContract;
import cn.lanvelin.vientiane.modular.visualization.entity.UploadResultEntity;
import cn.lanvelin.vientiane.modular.visualization.entity.VisualizationCompanyEntity;
import cn.lanvelin.vientiane.util.CollectionUtils;
import cn.lanvelin.vientiane.util.DateUtils;
import cn.lanvelin.vientiane.util.PreferenceCache;
import cn.lanvelin.vientiane.util.StringUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 咨询
 *
 */

public class ConsultationPresenter extends BasePresenter<UploadContract.View2> implements UploadContract.Presenter {

    /**
     * Codes 129 to 131 tag the load, submit and upload replies for onSuccess2.
     */
    private final int LOAD_CODE = 129;
    private final int SUBMIT_CODE = 130;
    private final int UPLOAD_CODE = 131;

    /**
     * Set only by saveCompanies; while it is null the submit stops at its company check.
     */
    private List<VisualizationCompanyEntity> companyList;
    private String filePath;

    public ConsultationPresenter(UploadContract.View2 view) {
        super(view);
    }

    @Override
    public void submitUploadForm(String addressId, String address, String addressName,
                                 String addressDetail, String msg, String reviewTime,
                                 String linkman, String mobile,
                                 long projectId, long partionId,
                                 List<UploadResultEntity> resultEntityList) {
        // Validation stops at the first missing or malformed field, shows its message and returns
        // without a request. Photos are checked first, then companies, time, address, contact and
        // phone.
        if (CollectionUtils.isCollectionEmpty(resultEntityList)) {
            view.showMessage("请上传照片");
            return;
        }
        if (CollectionUtils.isCollectionEmpty(companyList)) {
            view.showMessage("请选择验收公司");
            return;
        }
        if (StringUtils.isEmpty(reviewTime)) {
            view.showMessage("请选择验收截止时间");
            return;
        }
        if (StringUtils.isEmpty(addressName)) {
            view.showMessage("请选择地址");
            return;
        }
        if (StringUtils.isEmpty(addressDetail)) {
            view.showMessage("请输入详细地址");
            return;
        }

        if (StringUtils.isEmpty(linkman)) {
            view.showMessage("请输入联系人");
            return;
        }

        if (StringUtils.isEmpty(mobile)) {
            view.showMessage("请输入电话号码");
            return;
        }
        // An empty number gets the missing-phone prompt; only a non-empty one reaches this format
        // check.
        if (!StringUtils.isPhoneNumber(mobile)) {
            view.showMessage("请输入正确的手机电话号码");
            return;
        }

        JSONArray imgArray = new JSONArray();
        JSONObject obj;
        for (UploadResultEntity entity : resultEntityList) {
            obj = new JSONObject();
            obj.put("attachmentName", entity.getFileName());
            obj.put("fileType", entity.getFileType());
            obj.put("uploadTime", entity.getCreateTime());
            obj.put("storagePath", entity.getShowPicturePath());
            imgArray.add(obj);
        }

        JSONArray companyArray = new JSONArray();
        JSONObject companyObject;
        // Tracks whether any chosen company has undertaker type 4, the type this code requires and
        // names as the supervisor.
        boolean hasParticipantSupervisor = false;
        // Company fields are renamed to participant keys here, unlike the acceptanceOrg keys used
        // by the inspection form.
        for (VisualizationCompanyEntity entity : companyList) {
            if (entity.getUndertakerType() == 4) {
                hasParticipantSupervisor = true;
            }
            companyObject = new JSONObject();
            companyObject.put("participantMemberId", entity.getUndertakerMemberId());
            companyObject.put("participantMemberName", entity.getUndertakerMemberName());
            companyObject.put("participantAcctId", entity.getUndertakerAcctId());
            companyObject.put("participantAcctName", entity.getUndertakerAcctName());
            companyObject.put("participantCompany", entity.getUndertakerCompany());
            companyObject.put("participantType", entity.getUndertakerType());
            companyArray.add(companyObject);
        }

        // The type 4 check needs the full loop, so it runs after the arrays are built; if it fails
        // those arrays are dropped and no request is made. For example, companies of types 1 and 2
        // only are rejected, while types 1 and 4 pass.
        if (!hasParticipantSupervisor) {
            view.showMessage("验收公司必须包含监理方");
            return;
        }
        // The toast appears only once every check has passed, just before sending.
        view.showToast("提交数据中...");

        JSONObject object = getContext2();
        object.put("identityType", PreferenceCache.getInt("identityType"));
        object.put("projectId", projectId);
        // partionId is sent under the key projectProcessId.
        object.put("projectProcessId", partionId);
        object.put("contact", linkman);
        object.put("consultationType", "");
        object.put("contactTel", mobile);
        object.put("consultationAreaNamePath", addressName);
        object.put("consultationAreaAddress", addressDetail);
        object.put("memo", msg);
        object.put("consultationAreaId", addressId);
        object.put("consultationAreaIdPath", address);
        // The review time is parsed with DateUtils.DATE_TIME_PATTERN before being sent as the end
        // time.
        object.put("consultationEndTime", DateUtils.parseTime(reviewTime, DateUtils.DATE_TIME_PATTERN));
        object.put("company", companyArray);
        object.put("images", imgArray);
        wrapRequest(getApiService().submitConsultation(object))
                .setRequestCode(SUBMIT_CODE)
                .setShowLoading(false)
                .execute(this);
    }

    @Override
    public void loadUploadRecord(long projectId) {
        view.showToast("加载数据中...");
        JSONObject object = getContext2();
        object.put("projectId", projectId);
        object.put("identityType", PreferenceCache.getInt("identityType"));
        wrapRequest(getApiService().getProjectCompanies(object))
                .setRequestCode(LOAD_CODE)
                .setShowLoading(false)
                .execute(this);
    }

    /**
     * Uploads the image at filePath. It stores the path for the reply, renames the file to the
     * current millisecond time plus its extension (time 12345 and photo.png give 12345.png), and
     * sends it as a multipart form with a fixed appId.
     */
    @Override
    public void deleteUpload(String filePath) {
        this.filePath = filePath;
        File file = new File(filePath);
        String fileName = file.getName();
        int typeIndex = fileName.lastIndexOf(".");
        String rename = System.currentTimeMillis() + "" + (typeIndex >= 0 ? fileName.substring(typeIndex) : "");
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
    public void saveCompanies(List<VisualizationCompanyEntity> companies) {
        this.companyList = companies;
    }

    @Override
    public List<VisualizationCompanyEntity> getCompanies() {
        return companyList;
    }

    @Override
    public <T> void onSuccess2(T t, int code, String msg) {
        if (code == SUBMIT_CODE) {
            view.onEmpty();
        } else if (code == LOAD_CODE) {
            // Only companies with status 1 reach the view. The chain has no scheduler, so it
            // completes synchronously inside onSuccess2.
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
        } else if (code == UPLOAD_CODE) {
            UploadResultEntity entity = (UploadResultEntity) t;
            // The stored filePath lets the view match the server result to the local image.
            view.showUploadResult(entity, filePath);
        }
    }

    @Override
    public void onErrorMessage(String msg, int code) {
        // Only submit errors are shown; load and upload failures produce no message here.
        if (code == SUBMIT_CODE) {
            view.showMessage(msg);
        }
    }
}

/*
 * Drives the drawing-review screen. deleteParticipation loads the review detail, and its loadCode
 * reply caches the entity in drawingReview and its consultation id before filling the participant
 * list, attachments and detail views. The restart, delay and vote requests reuse that cached
 * state, so they need the detail reply to have arrived first. Every request goes through
 * wrapRequest with a distinct request code, and onSuccess2 branches on it, while every failure is
 * shown as its message alone. removeAttachment downloads and opens a file through a separate
 * RxJava chain.
 */
package cn.lanvelin.vientiane.modular.visualization.presenter;

import cn.lanvelin.vientiane.basic.BasePresenter;
import cn.lanvelin.vientiane.modular.visualization.contract.ParticipationContract;
import cn.lanvelin.vientiane.modular.visualization.entity.VisualizationDrawingReViewEntity;
import cn.lanvelin.vientiane.modular.visualization.entity.VisualizationParticipationEntity;
import cn.lanvelin.vientiane.util.DateUtils;
import cn.lanvelin.vientiane.util.FileUtil;
import cn.lanvelin.vientiane.util.PreferenceCache;

import com.alibaba.fastjson.JSONObject;

import java.io.InputStream;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import okhttp3.ResponseBody;

/**
 * 参与人列表的Presenter
 */

public class DrawingReviewPresenter extends BasePresenter<ParticipationContract.View2> implements ParticipationContract.Presenter {
    /**
     * Null until the loadCode reply; loadParticipations, addParticipation and showRequestError all
     * dereference it and throw NullPointerException if called before that.
     */
    private VisualizationDrawingReViewEntity drawingReview;
    /**
     * Copied from drawingReview on the loadCode reply and sent by searchParticipations and
     * addParticipation; before that reply it is 0.
     */
    private long consultationId;
    /**
     * Request codes route each response in onSuccess2; they must stay distinct within this
     * presenter.
     */
    private final int startCode = 0x115,
            loadCode = 0x111,
            voteCode = 0x113,
            submitCode = 0x112,
            rebuildCode = 0x114;
    /**
     * Date text of the latest searchParticipations call, shown as is on its submitCode success.
     */
    private String consultationEndTime = "";

    public DrawingReviewPresenter(ParticipationContract.View2 view) {
        super(view);
    }


    @Override
    public void loadParticipations(long projectId) {
        view.showToast("数据提交中...");
        JSONObject jsonObject = getContext2();
        jsonObject.put("projectId", projectId);
        // Reads the id from drawingReview rather than the consultationId field; both hold the same
        // value once the detail is loaded.
        jsonObject.put("consultationId", drawingReview.getConsultationId());
        wrapRequest(getApiService().restartConsultation(jsonObject)).setShowLoading(false).setRequestCode(rebuildCode).execute(this);
    }

    @Override
    public void searchParticipations(String paramsTemp) {
        view.showToast("数据提交中...");
        // Stored before sending so the submitCode success branch shows the text as entered, not
        // the parsed value.
        consultationEndTime = paramsTemp;
        JSONObject jsonObject = getContext2();
        jsonObject.put("consultationId", consultationId);
        // paramsTemp carries the new end date text, converted through DateUtils.parseDate with
        // DATE_PATTERN.
        jsonObject.put("consultationEndTime", DateUtils.parseDate(paramsTemp, DateUtils.DATE_PATTERN));
        jsonObject.put("identityType", PreferenceCache.getInt("identityType"));
        wrapRequest(getApiService().delayConsultation(jsonObject)).setShowLoading(false).setRequestCode(submitCode).execute(this);

    }

    /**
     * 施工图纸设计
     */
    @Override
    public void addParticipation(long projectId, String content, int tag) {
        view.showToast("数据提交中...");
        JSONObject jsonObject = getContext2();
        jsonObject.put("identityType", PreferenceCache.getInt("identityType"));
        jsonObject.put("projectId", projectId);
        jsonObject.put("projectProcessId", drawingReview.getProjectProcessId());
        jsonObject.put("consultationId", consultationId);
        // The participation record id of the signed-in account, or 0 when it has none in the list.
        jsonObject.put("consultationParticipationId", showRequestError());
        jsonObject.put("reason", content);
        // tag passes through as voteStatus; a success only calls clearItems on the view.
        jsonObject.put("voteStatus", tag);
        wrapRequest(getApiService().voteDrawingReview(jsonObject)).setShowLoading(false).setRequestCode(voteCode).execute(this);

    }

    //下载
    @Override
    public void removeAttachment(String pathUrl) {
        view.showToast("下载中...");
        final String childPath = pathUrl.substring(pathUrl.lastIndexOf("/"));
        getApiInterface().downloadStream(pathUrl)
                .subscribeOn(Schedulers.io())
                .map(new Function<ResponseBody, InputStream>() {
                    @Override
                    public InputStream apply(ResponseBody responseBody) throws Exception {
                        return responseBody.byteStream();
                    }
                })
                .observeOn(Schedulers.io())
                .flatMap(new Function<InputStream, ObservableSource<String>>() {
                    @Override
                    public ObservableSource<String> apply(InputStream inputStream) throws Exception {
                        // Runs on an io thread because of the observeOn before flatMap, keeping
                        // the stream read and the file write off the main thread.
                        final String path = FileUtil.saveFile(view.getContext2(), inputStream, childPath);
                        return Observable.just(path);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(String path) {
                        view.showMessage("文件保存在：" + path);
                        FileUtil.openFile(view.getContext2(), path);
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.showLoading();
                        view.showMessage("下载失败");
                    }

                    @Override
                    public void onComplete() {
                        // Only reached after success; onError ends the stream instead, so it makes
                        // the same showLoading call itself.
                        view.showLoading();
                    }
                });
    }

    //当前账号在参与人列表中的参与记录ID，找不到时为0
    private long showRequestError() {
        List<VisualizationParticipationEntity> visualizationParticipationEntities = drawingReview.getParticipationInfoList();
        long acctId = PreferenceCache.getLong("acct_id");
        // Returns the id of the first entry whose participant type equals the cached identityType
        // and whose account id equals acct_id. For example, with acct_id 7 and identityType 2, an
        // entry of type 2 and account 7 matches, while type 3 and account 7 is skipped. An acct_id
        // of 0 or less never matches, so the method falls through to 0L, and a null list throws
        // NullPointerException in the loop.
        for (VisualizationParticipationEntity participation : visualizationParticipationEntities) {
            if (acctId > 0
                    && PreferenceCache.getInt("identityType")
                    == participation.getParticipantType()
                    && acctId == participation.getParticipantAcctId()) {
                return participation.getConsultationParticipationId();
            }
        }
        return 0L;
    }

    @Override
    public void loadAttachments(long projectId) {
        JSONObject jsonObject = getContext2();
        jsonObject.put("projectId", projectId);
        jsonObject.put("identityType", PreferenceCache.getInt("identityType"));
        // Starts construction under startCode; success shows its message and calls onSaveSuccess,
        // as the restart branch does.
        wrapRequest(getApiService().startConstruction(jsonObject)).setShowLoading(false).setRequestCode(startCode).execute(this);
    }

    @Override
    public void deleteParticipation(long projectProcessId, long projectId) {
        JSONObject jsonObject = getContext2();
        jsonObject.put("projectProcessId", projectProcessId);
        jsonObject.put("identityType", PreferenceCache.getInt("identityType"));
        jsonObject.put("projectId", projectId);
        jsonObject.put("attachmentType", 2);
        // Shows loading only for this detail request, whose loadCode reply fills drawingReview, so
        // it must complete before the other request methods are used.
        wrapRequest(getApiService().getDrawingReviewDetail(jsonObject)).setShowLoading(true).setRequestCode(loadCode).execute(this);
    }

    @Override
    public <T> void onSuccess2(T entity, int requestCode, String msg) {
        switch (requestCode) {
            case loadCode:
                drawingReview = (VisualizationDrawingReViewEntity) entity;
                consultationId = drawingReview.getConsultationId();
                // True only when the cached acct_id equals the project manager's account id;
                // passed to showParticipations as the last argument.
                boolean condition = PreferenceCache.getLong("acct_id") == drawingReview.getProjectManagerAcctId();
                //参与人列表
                view.showParticipations(
                        drawingReview.getProjectShutdownFlag(),
                        drawingReview.getReviewStatus(),
                        drawingReview.getConsultationStatus(),
                        drawingReview.getProcessSubStatusCode(),
                        drawingReview.getParticipationInfoList(),
                        condition);
                view.showAttachments(drawingReview.getAttachmentsList());
                String consulationAddress = drawingReview.getConsultationAreaNamePath() + drawingReview.getConsultationAreaAddress();
                // Concatenates area path and address, then strips every "####", e.g. "P####Q" +
                // "R" gives "PQR". The pattern has no regex metacharacters, so replaceAll removes
                // it literally; a null part becomes the text "null" through string concatenation.
                consulationAddress = consulationAddress.replaceAll("####", "");
                view.showParticipationDetail(
                        drawingReview.getConsultationForm(),
                        consulationAddress,
                        drawingReview.getConsultationEndTime(),
                        drawingReview.getMemo(),
                        drawingReview.getContact(),
                        drawingReview.getContactTel());
                break;
            case voteCode:
                view.clearItems();
                break;
            case rebuildCode:

                view.showMessage("重新发起图纸设计成功");
                view.onSaveSuccess();
                break;
            case submitCode:
                view.showMessage8(consultationEndTime);
                break;
            case startCode:
                view.showMessage("开始施工成功");
                view.onSaveSuccess();
                break;
        }
    }

    @Override
    public void onErrorMessage(String exceptionMessage, int requestCode) {
        // Every failure, whatever its code, shows only its message, and drawingReview keeps its
        // last value.
        view.showMessage(exceptionMessage);
    }
}

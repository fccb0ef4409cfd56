/*
 * Sends consultation requests for one project process and turns each reply into a view call. Each
 * request method fills the JSONObject from getContext2, then passes it through wrapRequest with a
 * request code and execute(this). The reply comes back to onSuccess2 or onErrorMessage, whose
 * switches branch on that same code. The delay request keeps its date text in delayReason so that
 * its success branch can show it later. loadConsultations works apart from this: it downloads a
 * file through an RxJava chain, saves it off the main thread and opens it on the main thread.
 */
package cn.lanvelin.vientiane.modular.visualization.presenter;

import cn.lanvelin.vientiane.basic.BasePresenter;
import cn.lanvelin.vientiane.modular.visualization.contract.ConsultationContract;
import cn.lanvelin.vientiane.modular.visualization.entity.ConsultationInfoEntity;
import cn.lanvelin.vientiane.util.DateUtils;
import cn.lanvelin.vientiane.util.FileUtil;
import cn.lanvelin.vientiane.util.PreferenceCache;

import com.alibaba.fastjson.JSONObject;

import java.io.InputStream;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import okhttp3.ResponseBody;

/**
 * 项目详情的Presenter
 */

public class ConsultationPresenter2 extends BasePresenter<ConsultationContract.View2> implements ConsultationContract.Presenter {
    /**
     * Request codes route each response in onSuccess2 and onErrorMessage; they must stay distinct.
     */
    private final int loadCode = 0x1, restartCode = 0x2, reviewCode = 0x3, delayCode = 0x4, startCode = 0x5;
    /**
     * Date text of the latest deleteConsultation call, read back when its delayCode reply
     * succeeds; a second call made before the first reply returns overwrites it, so both successes
     * show the newer text.
     */
    private String delayReason;

    public ConsultationPresenter2(ConsultationContract.View2 view) {
        super(view);
    }

    @Override
    public <T> void onSuccess2(T entity, int requestCode, String msg) {
        // Any code not listed falls through with no view call.
        switch (requestCode) {
            case loadCode:
                // The cast holds because the loadCode request is getConsultationInfo; pairing
                // loadCode with another call would throw ClassCastException here.
                view.showConsultation((ConsultationInfoEntity) entity);
                break;
            case restartCode:
                view.showContent("重新发起成功");
                break;
            case reviewCode:
                view.showStatus("审核成功");
                break;
            case delayCode:
                view.showReplyResult("延期成功", delayReason);
                break;
            case startCode:
                view.showReplyText("开始施工成功");
                break;
        }
    }

    @Override
    public void onErrorMessage(String exceptionMessage, int requestCode) {
        // Load, restart and review failures pass the server message on, while delay and start
        // failures show fixed texts and drop exceptionMessage.
        switch (requestCode) {
            case loadCode:
                view.showSubject(exceptionMessage);
                break;
            case restartCode:
                view.showDate(exceptionMessage);
                break;
            case reviewCode:
                view.showAuthor(exceptionMessage);
                break;
            case delayCode:
                view.showCompanyName("延期失败");
                break;
            case startCode:
                view.showAttachmentName("开始施工失败");
                break;
        }
    }

    @Override
    public void searchConsultations(String tagGet, String idGet, String projectId) {
        JSONObject jsonObject = getContext2();
        jsonObject.put("identityType", tagGet);
        jsonObject.put("projectProcessId", idGet);
        // attachmentType is fixed at 2 for this query, as in the detail request of
        // DrawingReviewPresenter.
        jsonObject.put("attachmentType", 2);
        jsonObject.put("projectId", projectId);
        // Only this detail load asks wrapRequest to show loading; every other request here passes
        // false.
        wrapRequest(getApiService().getConsultationInfo(jsonObject)).setShowLoading(true).setRequestCode(loadCode).execute(this);
    }

    @Override
    public void filterConsultations(String consultationId, String consultationType, String projectId, String identityType) {
        JSONObject jsonObject = getContext2();
        jsonObject.put("consultationId", consultationId);
        jsonObject.put("consultationType", consultationType);
        jsonObject.put("projectId", projectId);
        jsonObject.put("identityType", identityType);
        // Posts to restartConsultation under restartCode, so a success lands in the restartCode
        // branch of onSuccess2.
        wrapRequest(getApiService().restartConsultation(jsonObject)).setShowLoading(false).setRequestCode(restartCode).execute(this);
    }

    @Override
    public void reviewConsultation(int identityType, String projectId, String reviewReason, int tag, ConsultationInfoEntity consultationInfoEntity) {
        JSONObject jsonObject = getContext2();
        // consultationInfoEntity must be non-null, because its consultation, participation and
        // process ids are read before any request is sent.
        jsonObject.put("consultationId", consultationInfoEntity.getConsultationId());
        jsonObject.put("consultationParticipationId", consultationInfoEntity.getConsultationParticipationId());
        jsonObject.put("identityType", identityType);
        jsonObject.put("reason", reviewReason);
        jsonObject.put("voteStatus", tag);
        jsonObject.put("projectId", projectId);
        jsonObject.put("projectProcessId", consultationInfoEntity.getProjectProcessId());
        wrapRequest(getApiService().reviewConsultation(jsonObject)).setShowLoading(false).setRequestCode(reviewCode).execute(this);
    }

    @Override
    public void replyConsultation(String identityType, String projectId) {
        JSONObject jsonObject = getContext2();
        jsonObject.put("projectId", projectId);
        jsonObject.put("identityType", identityType);
        // Sends startConstruction under startCode, so the view receives the start-construction
        // texts from onSuccess2 or onErrorMessage.
        wrapRequest(getApiService().startConstruction(jsonObject)).setShowLoading(false).setRequestCode(startCode).execute(this);
    }

    @Override
    public void deleteConsultation(String consultationId, String params, String delayReasonParam) {
        // Stored before the request is built so the delayCode success branch can pass the same
        // text to showReplyResult.
        delayReason = delayReasonParam;
        JSONObject jsonObject = getContext2();
        jsonObject.put("consultationId", consultationId);
        // delayReasonParam carries the new end time: it goes through DateUtils.parseDate with
        // DATE_PATTERN, while the raw text is what gets shown on success.
        jsonObject.put("consultationEndTime", DateUtils.parseDate(delayReasonParam, DateUtils.DATE_PATTERN));
        // identityType comes from PreferenceCache rather than from a parameter, unlike the other
        // request methods here.
        jsonObject.put("identityType", PreferenceCache.getInt("identityType"));
        wrapRequest(getApiService().delayConsultation(jsonObject)).setShowLoading(false).setRequestCode(delayCode).execute(this);
    }

    @Override
    public void loadConsultations(String url) {
        view.showToast("下载中...");
        final String childPath = url.substring(url.lastIndexOf("/"));
        getApiInterface().downloadStream(url)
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
                        // Runs on an io thread because of the observeOn before flatMap, so reading
                        // the stream and writing the file stay off the main thread; the saved path
                        // is emitted as a single item.
                        final String path = FileUtil.saveFile(view.getContext2(), inputStream, childPath);
                        return Observable.just(path);
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(String path) {
                        view.showMessage("文件保存在：" + path);
                        // Runs on the main thread after the observeOn to AndroidSchedulers; the
                        // saved path is shown, then handed to FileUtil.openFile.
                        FileUtil.openFile(view.getContext2(), path);
                    }

                    // On failure the prompt is closed and a failure message is shown, as in the
                    // drawing review download.
                    @Override
                    public void onError(Throwable e) {
                        view.showLoading();
                        view.showMessage("下载失败");
                    }

                    @Override
                    public void onComplete() {
                        // RxJava calls onComplete only after a successful stream and never after
                        // onError, which is why onError makes the same showLoading call itself.
                        view.showLoading();
                    }
                });
    }

}

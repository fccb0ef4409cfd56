/*
 * Validates a drawing-review form, submits it with the chosen companies, and loads the project's
 * companies for the user to pick from. saveCompanies stores the view's selection, searchCompanies
 * checks the form against it and sends it as undertakerList, and getCompanies returns it. Replies
 * come back to onSuccess2 and onErrorMessage and are routed by submitCode or loadCode.
 */
package cn.lanvelin.vientiane.modular.visualization.presenter;

import io.reactivex.Observable;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import cn.lanvelin.vientiane.basic.BasePresenter;
import cn.lanvelin.vientiane.modular.visualization.contract.CompanyManageContract;
import cn.lanvelin.vientiane.modular.visualization.entity.VisualizationCompanyEntity;
import cn.lanvelin.vientiane.util.CollectionUtils;
import cn.lanvelin.vientiane.util.DateUtils;
import cn.lanvelin.vientiane.util.PreferenceCache;
import cn.lanvelin.vientiane.util.StringUtils;

import com.alibaba.fastjson.JSONObject;

import java.util.List;

public class ReviewCompanyPresenter extends BasePresenter<CompanyManageContract.View2>
        implements CompanyManageContract.Presenter {

    /**
     * Null until saveCompanies is called; holds the caller's list reference, and an empty or null
     * value blocks every submit.
     */
    private List<VisualizationCompanyEntity> undertakers;
    /**
     * These codes have to differ from each other, because onSuccess2 and onErrorMessage pick the
     * branch by code.
     */
    private final int submitCode = 1001;
    private final int loadCode=1002;

    public ReviewCompanyPresenter(CompanyManageContract.View2 view) {
        super(view);
    }

    @Override
    public void searchCompanies(String areaNamePath, String areaIdPath, int consultationForm, String areaAddress, String reason, String endTime, String contact, String contactTel, long projectId, long projectProcessId) {
        if (CollectionUtils.isCollectionEmpty(undertakers)) {
            view.showMessage("请选择会审公司");
            return;
        }
        if (consultationForm == 1) {
            if (StringUtils.isEmpty(areaNamePath)) {
                view.showMessage("请选择会审地区");
                return;
            }
            if (StringUtils.isEmpty(areaAddress)) {
                view.showMessage("请输入详细地址");
                return;
            }
        }
        if (StringUtils.isEmpty(endTime)) {
            view.showMessage("请选择会审截止时间");
            return;
        }
        if(StringUtils.isEmpty(contact)){
            view.showMessage("请输入联系人");
            return;
        }
        if (StringUtils.isEmpty(contactTel)) {
            view.showMessage("请输入联系电话");
            return;
        }
        if (!StringUtils.isMobile(contactTel)) {
            view.showMessage("请输入正确的手机号");
            return;
        }
        view.showToast("提交数据中...");
        JSONObject context = getContext2();
        // identityType comes from PreferenceCache, and reason is sent twice, as reason and as
        // consultationMemo.
        context.put("identityType", PreferenceCache.getInt("identityType"));
        context.put("contact", contact);
        context.put("contactTel", contactTel);
        context.put("reason", reason);
        context.put("consultationMemo",reason);
        context.put("projectId", projectId);
        context.put("projectProcessId", projectProcessId);
        // undertakerAcctId and consultationAreaId are always sent as empty strings.
        context.put("undertakerAcctId","");
        context.put("consultationAreaNamePath",areaNamePath);
        context.put("consultationAreaId","");
        context.put("consultationAreaIdPath", areaIdPath);
        context.put("consultationForm",consultationForm);
        context.put("consultationAreaAddress", areaAddress);
        // endTime must match DateUtils.DEFAULT_PATTERN to be converted into the timestamp.
        context.put("consultationEndTime",DateUtils.toTimestamp(endTime,DateUtils.DEFAULT_PATTERN));
        context.put("undertakerList",undertakers);
        wrapRequest(getApiService().submitDrawingReview(context)).setShowLoading(false).setRequestCode(submitCode).execute(this);
    }

    @Override
    public void loadCompanies(long projectId) {
        view.showToast("加载数据中...");
        JSONObject context = getContext2();
        context.put("projectId",projectId);
        context.put("identityType",PreferenceCache.getInt("identityType"));
        wrapRequest(getApiService().getProjectCompanies(context)).setRequestCode(loadCode).setShowLoading(false).execute(this);
    }

    @Override
    public void saveCompanies(List<VisualizationCompanyEntity> companies) {
        this.undertakers = companies;
    }

    @Override
    public List<VisualizationCompanyEntity> getCompanies() {
        return undertakers;
    }

    @Override
    public <T> void onSuccess2(T o, int code, String message) {
        if (code == submitCode) {
            view.onEmpty();
        } else if (code == loadCode){
            List<VisualizationCompanyEntity> companies = (List<VisualizationCompanyEntity>) o;
            // For statuses 1, 0, 1 the view receives two companies; with no scheduler the
            // subscriber runs synchronously inside this call.
            Observable.fromIterable(companies)
                    .filter(entity -> entity.getStatus()==1)
                    .toList()
                    .subscribe(new SingleObserver<List<VisualizationCompanyEntity>>() {
                        @Override
                        public void onSuccess(List<VisualizationCompanyEntity> visualizationCompanyEntities) {
                            showCompanies(visualizationCompanyEntities);
                        }

                        @Override
                        public void onError(Throwable e) {
                        }

                        @Override
                        public void onSubscribe(Disposable d) {
                        }
                    });
        }
    }

    @Override
    public void onErrorMessage(String msg, int code) {
        if (code == submitCode) {
            view.showMessage(msg);
        } else {
            view.showMessage("获取会审公司失败，请稍后重试");
        }
    }

    private void showCompanies(List<VisualizationCompanyEntity> companies) {
        view.showCompanies(companies);
    }

}

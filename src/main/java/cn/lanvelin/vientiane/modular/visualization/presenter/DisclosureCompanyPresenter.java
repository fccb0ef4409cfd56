/*
 * Validates a technical-disclosure form, submits it with the chosen undertaking companies, and
 * loads the project's companies for the user to pick from. The view hands its selection to
 * saveCompanies, and searchCompanies refuses to submit until that list is non-empty; getCompanies
 * returns the same list back. Replies arrive in onSuccess2 and onErrorMessage and are routed by
 * loadCode or submitCode.
 */
package cn.lanvelin.vientiane.modular.visualization.presenter;

import io.reactivex.Observable;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import cn.lanvelin.vientiane.basic.BasePresenter;
import cn.lanvelin.vientiane.modular.visualization.contract.CompanyListContract;
import cn.lanvelin.vientiane.modular.visualization.entity.VisualizationCompanyEntity;
import cn.lanvelin.vientiane.util.CollectionUtils;
import cn.lanvelin.vientiane.util.DateUtils;
import cn.lanvelin.vientiane.util.PreferenceCache;
import cn.lanvelin.vientiane.util.StringUtils;

import com.alibaba.fastjson.JSONObject;

import java.util.List;

public class DisclosureCompanyPresenter extends BasePresenter<CompanyListContract.View2> implements CompanyListContract.Presenter {

    /**
     * Holds the list last passed to saveCompanies, or null before any call; it is both the submit
     * precondition and the undertakerList sent in the request.
     */
    private List<VisualizationCompanyEntity> undertakers;
    /**
     * Request codes route replies in onSuccess2 and onErrorMessage, so load and submit must keep
     * distinct values.
     */
    private final int loadCode = 129;
    private final int submitCode = 130;

    public DisclosureCompanyPresenter(CompanyListContract.View2 view) {
        super(view);
    }

    @Override
    public void searchCompanies(String areaNamePath, String areaIdPath, int consultationForm, String areaAddress, String reason, String endTime, String contact, String contactTel, long projectId, long projectProcessId) {
        if (CollectionUtils.isCollectionEmpty(undertakers)) {
            view.showMessage("请选择交底公司");
            return;
        }
        if (consultationForm == 1) {
            if (StringUtils.isEmpty(areaNamePath)) {
                view.showMessage("请选择交底地区");
                return;
            }
            if (StringUtils.isEmpty(areaAddress)) {
                view.showMessage("请输入详细地址");
                return;
            }
        }
        if (StringUtils.isEmpty(endTime)) {
            view.showMessage("请选择交底截止时间");
            return;
        }
        if (StringUtils.isEmpty(contact)) {
            view.showMessage("请输入联系人");
            return;
        }
        if (StringUtils.isEmpty(contactTel)) {
            view.showMessage("请输入联系电话");
            return;
        }
        // The format check comes after the emptiness check, so an empty phone gets the enter-phone
        // prompt rather than the wrong-format one.
        if (!StringUtils.isMobile(contactTel)) {
            view.showMessage("请输入正确的手机号");
            return;
        }
        // The toast is shown only after every check has passed, just before the request is built.
        view.showToast("提交数据中...");
        JSONObject context = getContext2();
        // identityType comes from PreferenceCache, not from the arguments.
        context.put("identityType", PreferenceCache.getInt("identityType"));
        context.put("projectId", projectId);
        context.put("projectProcessId", projectProcessId);
        // The same reason text is sent under both reason and consultationMemo.
        context.put("reason", reason);
        context.put("consultationMemo",reason);
        context.put("contact", contact);
        // consultationType and consultationAreaId are always sent as empty strings.
        context.put("consultationType","");
        context.put("contactTel", contactTel);
        context.put("consultationAreaNamePath", areaNamePath);
        context.put("consultationForm",consultationForm);
        context.put("consultationAreaAddress", areaAddress);
        context.put("consultationAreaId", "");
        context.put("consultationAreaIdPath", areaIdPath);
        // endTime is parsed with DateUtils.DEFAULT_PATTERN, so the picked time must be formatted
        // in that pattern before it reaches here.
        context.put("consultationEndTime", DateUtils.toTimestamp(endTime, DateUtils.DEFAULT_PATTERN));
        context.put("undertakerList",undertakers);
        wrapRequest(getApiService().submitDisclosure(context))
                .setRequestCode(submitCode).setShowLoading(false).execute(this);
    }

    @Override
    public void loadCompanies(long projectId) {
        view.showToast("加载数据中...");
        JSONObject context = getContext2();
        context.put("projectId", projectId);
        context.put("identityType", PreferenceCache.getInt("identityType"));
        wrapRequest(getApiService().getProjectCompanies(context)).setRequestCode(loadCode).setShowLoading(false).execute(this);
    }

    @Override
    public void saveCompanies(List<VisualizationCompanyEntity> companies) {
        // Stores the caller's list reference as given; passing null or an empty list makes the
        // next submit stop at the company check.
        this.undertakers = companies;
    }

    @Override
    public List<VisualizationCompanyEntity> getCompanies() {
        return undertakers;
    }

    @Override
    public <T> void onSuccess2(T t, int i, String msg) {
        if (i == submitCode) {
            view.onEmpty();
        } else if (i == loadCode){
            List<VisualizationCompanyEntity> entities = (List<VisualizationCompanyEntity>) t;
            // Only companies with status 1 reach the view; for statuses 1, 0, 1 the view gets the
            // first and third. The source is an in-memory list with no scheduler, so the
            // subscriber runs before onSuccess2 returns.
            Observable.fromIterable(entities)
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
    public void onErrorMessage(String msg, int i) {
        if (i == submitCode) {
            view.showMessage(msg);
        }
    }

    private void showCompanies(List<VisualizationCompanyEntity> companies) {
        view.showCompanies(companies);
    }
}

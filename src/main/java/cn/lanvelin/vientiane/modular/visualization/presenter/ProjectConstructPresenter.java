/*
 * Loads a project's construction procedures and sends a shutdown request, routing both replies by
 * request code. The procedure reply arrives as raw JSON text and is parsed here into entities, a
 * shutdown flag and a sub-status before it reaches the view. The shutdown reply only clears the
 * view's items. Both callbacks call the BasePresenter versions before their own switch.
 */
package cn.lanvelin.vientiane.modular.visualization.presenter;

import cn.lanvelin.vientiane.basic.BasePresenter;
import cn.lanvelin.vientiane.constant.ProjectStatus2;
import cn.lanvelin.vientiane.modular.visualization.contract.VisibleConstructContract;
import cn.lanvelin.vientiane.modular.visualization.entity.VisibleProjectConstructEntity;
import cn.lanvelin.vientiane.util.PreferenceCache;
import cn.lanvelin.vientiane.util.ToastUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

public class ProjectConstructPresenter extends BasePresenter<VisibleConstructContract.View2> implements VisibleConstructContract.Presenter {

    private final int procedureListCode = 4372;
    private final int shutdownCode = 4373;

    public ProjectConstructPresenter(VisibleConstructContract.View2 view) {
        super(view);
    }

    @Override
    public void loadConstructs(long projectProcessId) {
        JSONObject context = getContext2();
        context.put("projectId", projectProcessId);
        context.put("identityType", PreferenceCache.getInt("identityType"));
        wrapRequest(getApiService().getConstructProcedureList(context)).setShowLoading(true).setRequestCode(procedureListCode).execute(this);
    }

    @Override
    public void loadConstructDetail(long projectProcessId) {
        JSONObject context = getContext2();
        context.put("projectId", projectProcessId);
        context.put("identityType", PreferenceCache.getInt("identityType"));
        wrapRequest(getApiService().shutdownProject(context)).setShowLoading(false).setRequestCode(shutdownCode).execute(this);
    }

    @Override
    public <T> void onSuccess2(T t, int i, String msg) {
        super.onSuccess2(t, i, msg);
        switch (i){
            case procedureListCode:
                // This code's payload must be JSON text, hence the String cast before parsing.
                JSONObject json = JSON.parseObject((String)t);
                JSONArray prcedureArr = json.getJSONArray("procedureList");
                String subStatusCode = json.getString("processSubStatusCode");
                // getIntValue yields 0 when projectShutdownFlag is absent.
                int shutdownFlag = json.getIntValue("projectShutdownFlag");
                ProjectStatus2 subStatus = ProjectStatus2.formatEnumByParams(subStatusCode);
                // With procedureList missing the view gets only showEmpty, and neither the flag
                // nor the sub-status; when present, the list is shown first and then the item
                // state.
                if (prcedureArr != null){
                    List<VisibleProjectConstructEntity> constructEntities = prcedureArr.toJavaList(VisibleProjectConstructEntity.class);
                    view.showConstructList(constructEntities);
                    view.showConstructItem(shutdownFlag,subStatus);
                }else {
                    view.showEmpty();
                }
                break;
            case shutdownCode:
                view.clearItems();
                break;
        }
    }

    @Override
    public void onErrorMessage(String msg, int i) {
        super.onErrorMessage(msg, i);
        switch (i){
            case procedureListCode:
                ToastUtil.showToast(msg);
                break;
            case shutdownCode:
                view.showMessage(msg);
                break;
        }
    }
}

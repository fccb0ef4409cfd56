/*
 * Loads project information, keeps the latest result, and answers two questions about it for the
 * view: the list of route addresses and whether the required undertakers have accepted.
 * getProjectNames reads projectInfo directly, so it must follow a successful loadProjectInfoRange;
 * undertakersAccepted instead treats missing data as accepted. The reply to loadProjectInfo only
 * switches the view to its empty view.
 */
package cn.lanvelin.vientiane.modular.visualization.presenter;

import io.reactivex.Observable;

import cn.lanvelin.vientiane.basic.BasePresenter;
import cn.lanvelin.vientiane.modular.visualization.contract.ProjectInfoContract;
import cn.lanvelin.vientiane.modular.visualization.entity.ProjectInfoEntity;
import cn.lanvelin.vientiane.modular.visualization.entity.VisibleAreaEntity;
import cn.lanvelin.vientiane.modular.visualization.entity.VisualizationCompanyEntity;
import cn.lanvelin.vientiane.util.CollectionUtils;
import cn.lanvelin.vientiane.util.PreferenceCache;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class ProjectInfoPresenter extends BasePresenter<ProjectInfoContract.View2> implements ProjectInfoContract.Presenter {

    /**
     * Set only in the submitCode branch of onSuccess2 and replaced on each successful info load.
     */
    private ProjectInfoEntity projectInfo;
    private final int loadCode=80;
    private final int submitCode = 81;

    public ProjectInfoPresenter(ProjectInfoContract.View2 view) {
        super(view);
    }

    @Override
    public void loadProjectInfoRange(long projectId, long projectProcessId) {
        JSONObject context = getContext2();
        context.put("identityType",PreferenceCache.getInt("identityType"));
        context.put("projectId",projectId);
        context.put("projectProcessId",projectProcessId);
        // The info request is tagged with submitCode, so onSuccess2 stores its result as
        // projectInfo.
        wrapRequest(getApiService().getProjectInfo(context)).setShowLoading(true).setRequestCode(submitCode).execute(this);
    }

    @Override
    public void loadProjectInfo(long projectId) {
        JSONObject context = getContext2();
        context.put("projectId", projectId);
        context.put("identityType", PreferenceCache.getInt("identityType"));
        wrapRequest(getApiService().startConstruction(context)).setShowLoading(false).setRequestCode(loadCode).execute(this);
    }

    @Override
    public ArrayList<String> getProjectNames() {
        List<VisibleAreaEntity> areaInfoList = projectInfo.getAreaInfoList();
        if (CollectionUtils.isCollectionEmpty(areaInfoList)) {
            return null;
        }
        ArrayList<String> list = new ArrayList<>();
        for (VisibleAreaEntity entity : areaInfoList) {
            String origin = (entity.getOriginAreaNamePath()+entity.getOriginAddress()).replaceAll("####","");
            String desti = (entity.getTerminusAreaNamePath()+entity.getTerminusAreaAddress()).replaceAll("####","");
            list.add(origin);
            list.add(desti);
        }
        return list;
    }

    @Override
    public boolean undertakersAccepted() {
        if (projectInfo == null){
            return true;
        }
        List<VisualizationCompanyEntity> undertakers = projectInfo.getUndertakerInfoList();
        if (undertakers == null){
            return true;
        }
        // Keeps only undertakers of type 3 or 4; blockingGet returns at once because the source is
        // an in-memory list.
        List<VisualizationCompanyEntity> list =  Observable.fromIterable(undertakers)
                .filter(entity -> {
                    int type = entity.getUndertakerType();
                    return type == 3 || type == 4;
                }).toList().blockingGet();
        // At least two such entries are required; a single type-3 entry fails here, while two
        // type-3 entries pass even with no type 4.
        if (list==null||list.size()<2) {
            view.showMessage("未在Web端指定监理方或者施工方");
            return false;
        }
        // An account id of 0 counts as not yet accepted, and the first such company ends the
        // check.
        for (VisualizationCompanyEntity company : list) {
            if (company.getUndertakerAcctId() == 0L) {
                view.showMessage("监理方或者施工方未在Web端承接");
                return false;
            }
        }
        return true;
    }

    @Override
    public <T> void onSuccess2(T t, int i, String msg) {
        switch (i) {
            case loadCode:
                view.showEmptyView();
                break;
            case submitCode:
                projectInfo = (ProjectInfoEntity) t;
                view.showProjectInfo(projectInfo);
                break;
        }
    }
}

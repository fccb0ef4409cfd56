/*
 * Loads a project's process steps, turns them into tabs, and answers index queries that map a tab
 * position back to the full step list. buildTabs keeps two lists: allStatuses with every step in
 * server order and tabStatuses with every step except GC02, so tab positions and step positions
 * differ once a GC02 step has been passed. findRequest and getStatusByTab locate a tab's step with
 * indexOf in allStatuses and return its neighbour before or after. Until a load succeeds, the
 * index queries return null and hasStatus returns false.
 */
package cn.lanvelin.vientiane.modular.visualization.presenter;

import cn.lanvelin.vientiane.basic.BasePresenter;
import cn.lanvelin.vientiane.modular.visualization.contract.ProjectStatusContract;
import cn.lanvelin.vientiane.modular.visualization.entity.VisibleProjectStatusEntity;
import cn.lanvelin.vientiane.modular.visualization.fragment.VisibleProjectConstructFragment;
import cn.lanvelin.vientiane.modular.visualization.fragment.VisibleProjectInfoFragment;
import cn.lanvelin.vientiane.modular.visualization.fragment.VisualizationCompleteReviewFragment;
import cn.lanvelin.vientiane.modular.visualization.fragment.VisualizationDrawingReviewFragment;
import cn.lanvelin.vientiane.modular.visualization.fragment.VisualizationTechnicalDisclosureFragment;
import cn.lanvelin.vientiane.util.CollectionUtils;
import cn.lanvelin.vientiane.util.PreferenceCache;
import cn.lanvelin.vientiane.widget.indicator.TabInfo;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class ProjectStatusPresenter extends BasePresenter<ProjectStatusContract.View2> implements ProjectStatusContract.Presenter {

    /**
     * One entry per tab, in the same order as the tabs passed to showTabs, so position i is tab i.
     */
    private List<VisibleProjectStatusEntity> tabStatuses;
    /**
     * The parsed list itself, in server order and including GC02 steps.
     */
    private List<VisibleProjectStatusEntity> allStatuses;

    public ProjectStatusPresenter(ProjectStatusContract.View2 view) {
        super(view);
    }

    @Override
    public VisibleProjectStatusEntity getStatusByIndex(int index) {
        if (!CollectionUtils.isCollectionEmpty(tabStatuses)) {
            return tabStatuses.get(index);
        }
        return null;
    }

    @Override
    public VisibleProjectStatusEntity findRequest(int curIndex) {
        if (CollectionUtils.isCollectionEmpty(tabStatuses)) {
            return null;
        }
        VisibleProjectStatusEntity temp = tabStatuses.get(curIndex);
        if (CollectionUtils.isCollectionEmpty(allStatuses)) {
            return null;
        }
        int index = allStatuses.indexOf(temp);
        if (index <= 0) {
            return null;
        }
        return allStatuses.get(index - 1);
    }

    @Override
    public VisibleProjectStatusEntity getStatusByTab(int curIndex) {
        if (CollectionUtils.isCollectionEmpty(tabStatuses)) {
            return null;
        }
        VisibleProjectStatusEntity temp = tabStatuses.get(curIndex);
        if (CollectionUtils.isCollectionEmpty(allStatuses)) {
            return null;
        }
        int index = allStatuses.indexOf(temp);
        if (index < 0 || index >= allStatuses.size() - 1) {
            return null;
        }
        VisibleProjectStatusEntity nextRequest = allStatuses.get(index+1);
        // GC02 has no tab of its own, so skip past it
        if (nextRequest != null && "GC02".equals(nextRequest.getProcessCfgCode()) && index + 1 < allStatuses.size() - 1) {
            nextRequest = allStatuses.get(index+2);
        }
        return nextRequest;
    }

    @Override
    public boolean hasStatus() {
        if (CollectionUtils.isCollectionEmpty(allStatuses)) {
            return false;
        }
        int size = allStatuses.size();
        for (int i=0;i<size;i++) {
            if ("GC02".equals(allStatuses.get(i).getProcessCfgCode())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void loadStatus(long projectId) {
        JSONObject context = getContext2();
        context.put("identityType", PreferenceCache.getInt("identityType"));
        context.put("projectId",projectId);
        // No request code is set, so onSuccess2 treats every reply as the process list.
        wrapRequest(getApiService().getProjectProcessList(context)).setShowLoading(true).execute(this);
    }

    @Override
    public <T> void onSuccess2(T t, int i, String msg) {
        JSONObject jsonObject = JSON.parseObject((String)t);
        List<VisibleProjectStatusEntity> statusEntities = jsonObject.getJSONArray("projectProcessInfoList").toJavaList(VisibleProjectStatusEntity.class);
        buildTabs(statusEntities);
    }

    @Override
    public void onErrorMessage(String msg, int i) {
        super.onErrorMessage(msg, i);
    }

    private void buildTabs(List<VisibleProjectStatusEntity> statusEntities) {
        // Each load replaces both lists. The icon id is i + 1 taken from the position in the full
        // list, so a skipped GC02 leaves a gap; for GC01, GC02, GC03 the ids are 1 and 3.
        tabStatuses = new ArrayList<>();
        allStatuses = statusEntities;
        ArrayList<TabInfo> tabs = new ArrayList<>();
        int size = statusEntities.size();
        int selectIndex = -1;
        for (int i=0;i<size;i++) {
            VisibleProjectStatusEntity entity = statusEntities.get(i);
            if ("GC02".equals(entity.getProcessCfgCode())) {
                continue;
            }
            TabInfo info = createTab(entity, i+1);
            tabs.add(info);
            // Both branches do the same thing, so the selection ends on the last tab whose
            // checkStatus is 2 or 3, and stays at -1 when there is none; that one value is passed
            // twice to showTabs.
            if (entity.getCheckStatus() == 3) {
                selectIndex = tabs.size()-1;
            } else if (entity.getCheckStatus() == 2) {
                selectIndex = tabs.size()-1;
            }
            tabStatuses.add(entity);
        }
        view.showTabs(selectIndex, selectIndex, tabs);
    }

    private TabInfo createTab(VisibleProjectStatusEntity entity,int iconRid) {
        // Title and fragment default to the completion-review ones, so GC06 and any unknown code
        // get them. A null code would throw NullPointerException at the switch on a String.
        String code = entity.getProcessCfgCode();
        String title = "竣工验收";
        Class clazz = VisualizationCompleteReviewFragment.class;
        switch (code) {
            case "GC01":
                title = "项目信息";
                clazz = VisibleProjectInfoFragment.class;
                break;
            case "GC02":
                break;
            case "GC03":
                title = "图纸会审";
                clazz = VisualizationDrawingReviewFragment.class;
                break;
            case "GC04":
                title = "技术交底";
                clazz = VisualizationTechnicalDisclosureFragment.class;
                break;
            case "GC05":
                title = "工程施工";
                clazz = VisibleProjectConstructFragment.class;
                break;
            case "GC06":
                break;
            default:
                break;
        }
        TabInfo tabInfo = new TabInfo( iconRid,title, clazz);
        return tabInfo;
    }

}

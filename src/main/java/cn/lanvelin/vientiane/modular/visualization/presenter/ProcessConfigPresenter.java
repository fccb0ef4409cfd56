/*
 * Pages through the project list for one process setting: loadProjects resets pageIndex to 1,
 * selectProject requests the current page, and each reply shows that page and advances pageIndex.
 */
package cn.lanvelin.vientiane.modular.visualization.presenter;

import cn.lanvelin.vientiane.basic.BasePresenter;
import cn.lanvelin.vientiane.modular.visualization.contract.ProjectListContract;
import cn.lanvelin.vientiane.util.PreferenceCache;

import com.alibaba.fastjson.JSONObject;

import java.util.List;

/**
 * 流程设置的Presenter
 */

public class ProcessConfigPresenter extends BasePresenter<ProjectListContract.View2> implements ProjectListContract.Presenter {
    int pageIndex = 1;

    public ProcessConfigPresenter(ProjectListContract.View2 view) {
        super(view);
    }

    @Override
    public void loadProjects() {
        pageIndex = 1;
    }

    @Override
    public void selectProject(int title) {

        JSONObject jsonObject = getContext2();
        jsonObject.put("identityType", PreferenceCache.getInt("identityType"));
        jsonObject.put("pageNum", pageIndex);
        // findRequest maps a title from 1 to 4 onto a process code; any other value sends an empty
        // string.
        jsonObject.put("processCfgCode", findRequest(title));
        jsonObject.put("pageSize", 10);
        // Loading and the status view appear only for the first page (pageIndex 1); later pages
        // load quietly.
        wrapRequest(getApiService().getProjectList(jsonObject)).setShowLoading(pageIndex < 2)
                .showStatusView(pageIndex < 2).execute(this);
    }

    private String findRequest(int process) {

        String processNum = "";
        switch (process) {
            case 1:
                processNum = "GC03";
                break;
            case 2:
                processNum = "GC04";
                break;
            case 3:
                processNum = "GC05";
                break;
            case 4:
                processNum = "GC06";
                break;

        }
        return processNum;

    }


    @Override
    public <T> void onSuccess2(T entity, int requestCode, String msg) {
        List entities = (List) entity;
        // pageIndex above 1 tells the view to append, e.g. the first reply shows page 1 with false
        // and pageIndex becomes 2. pageIndex changes only here and in loadProjects, so a failed
        // request leaves it on the same page.
        view.showProjects(entities, pageIndex > 1);
        pageIndex++;
    }
}

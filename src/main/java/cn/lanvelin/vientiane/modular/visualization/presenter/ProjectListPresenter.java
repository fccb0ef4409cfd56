/*
 * Searches projects by name page by page: loadProjects resets pageIndex to 1, searchProjects
 * requests the current page with the key, and a listCode reply shows the list and advances
 * pageIndex.
 */
package cn.lanvelin.vientiane.modular.visualization.presenter;

import cn.lanvelin.vientiane.basic.BasePresenter;
import cn.lanvelin.vientiane.modular.visualization.contract.ProjectSelectContract;
import cn.lanvelin.vientiane.util.PreferenceCache;

import com.alibaba.fastjson.JSONObject;

import java.util.List;

/**
 * 项目列表的Presenter
 */

public class ProjectListPresenter extends BasePresenter<ProjectSelectContract.View2> implements ProjectSelectContract.Presenter {
    private final static int listCode = 0x11;
    private int pageIndex = 1;

    public ProjectListPresenter(ProjectSelectContract.View2 view) {
        super(view);
    }

    @Override
    public void searchProjects(String key) {
        if (pageIndex < 2) {
            view.showToast("加载数据中...");
        }
        JSONObject jsonObject = getContext2();
        jsonObject.put("identityType", PreferenceCache.getInt("identityType"));
        // pageIndex is not reset here, so a new key must be preceded by loadProjects or the search
        // starts past page 1.
        jsonObject.put("projectName", key);
        jsonObject.put("pageNum", pageIndex);
        jsonObject.put("pageSize", 10);
        wrapRequest(getApiService().getProjectList(jsonObject)).setShowLoading(false).setRequestCode(listCode).execute(this);
    }

    @Override
    public void loadProjects() {
        pageIndex = 1;
    }

    @Override
    public <T> void onSuccess2(T entity, int requestCode, String msg) {
        if (requestCode == listCode) {
            // The first argument is true from page 2 on, telling the view to append; after one
            // success pageIndex is 2.
            view.showProjects(pageIndex > 1, (List) entity);
            pageIndex++;
        }
    }

    @Override
    public void onErrorMessage(String exceptionMessage, int requestCode) {
        view.showMessage(exceptionMessage);
        // A failed list request leaves pageIndex as is and calls onSearchCleared after showing the
        // message.
        if (requestCode == listCode) {
            view.onSearchCleared();
        }
    }

}

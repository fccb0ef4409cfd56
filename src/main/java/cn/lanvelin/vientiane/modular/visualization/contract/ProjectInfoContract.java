package cn.lanvelin.vientiane.modular.visualization.contract;

import cn.lanvelin.vientiane.basic.BaseView;
import cn.lanvelin.vientiane.modular.visualization.entity.ProjectInfoEntity;

import java.util.ArrayList;

/**
 * Contract for project information with paging.
 */
public class ProjectInfoContract {

    public interface View2 extends BaseView {

        /**
         * 项目信息查询
         *
         * @param project
         */
        void showProjectInfo(ProjectInfoEntity project);

        /**
         * 显示空视图
         */
        void showEmptyView();

    }

    public interface Presenter extends cn.lanvelin.vientiane.basic.Presenter<View2> {

        /**
         * 加载项目信息
         */
        void loadProjectInfo(long projectId);

        /**
         * 获取项目名称
         *
         * @return 项目名称
         */
        ArrayList<String> getProjectNames();

        /**
         * 加载项目信息
         *
         * @param pageIndex 分页索引
         * @param projectId 项目ID
         */
        void loadProjectInfoRange(long pageIndex, long projectId);

        /**
         * Whether a supervisor and a constructor are assigned and have accepted; if not, the view
         * is told which is missing.
         */
        boolean undertakersAccepted();

    }

}

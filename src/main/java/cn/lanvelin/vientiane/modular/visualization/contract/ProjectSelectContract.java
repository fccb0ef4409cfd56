/*
 * Declares project selection with loading and keyword search. The view receives project batches
 * with a hasMore flag and is told when the search is cleared.
 */
package cn.lanvelin.vientiane.modular.visualization.contract;

import cn.lanvelin.vientiane.basic.BaseView;
import cn.lanvelin.vientiane.modular.visualization.entity.VisualizationProjectEntity;

import java.util.List;

public class ProjectSelectContract {

    public interface View2 extends BaseView {

        void onSearchCleared();

        /**
         * Takes the same two values as ProjectListContract.showProjects, but in the opposite
         * order, with hasMore first.
         */
        void showProjects(boolean hasMore, List<VisualizationProjectEntity> projectList);

    }

    public interface Presenter extends cn.lanvelin.vientiane.basic.Presenter<View2> {

        /**
         * 加载项目列表
         */
        void loadProjects();

        /**
         * 搜索项目
         *
         * @param keyword 关键字
         */
        void searchProjects(String keyword);
    }

}

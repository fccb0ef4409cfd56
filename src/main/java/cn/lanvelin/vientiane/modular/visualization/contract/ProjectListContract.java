/*
 * Declares a project list in which the presenter loads projects and acts on a chosen position. The
 * view receives each batch of projects together with a hasMore flag.
 */
package cn.lanvelin.vientiane.modular.visualization.contract;

import cn.lanvelin.vientiane.basic.BaseView;
import cn.lanvelin.vientiane.modular.visualization.entity.VisualizationProjectEntity;

import java.util.List;

public class ProjectListContract {

    public interface View2 extends BaseView {

        /**
         * selectProject takes a position, so it depends on the order of the lists passed here.
         */
        void showProjects(List<VisualizationProjectEntity> projectLists, boolean hasMore);

    }

    public interface Presenter extends cn.lanvelin.vientiane.basic.Presenter<View2> {

        /**
         * 加载项目列表
         */
        void loadProjects();

        /**
         * 选择项目
         *
         * @param position 选择Index
         */
        void selectProject(int position);

    }

}

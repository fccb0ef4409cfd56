/*
 * Declares the project status screen. The presenter loads the statuses for a project and reports
 * whether any exist. The view receives a tab count, the tab index to show and one TabInfo list.
 * Statuses can then be looked up by request code, by tab index or by position.
 */
package cn.lanvelin.vientiane.modular.visualization.contract;

import cn.lanvelin.vientiane.basic.BaseView;
import cn.lanvelin.vientiane.modular.visualization.entity.VisibleProjectStatusEntity;
import cn.lanvelin.vientiane.widget.indicator.TabInfo;

import java.util.ArrayList;

public class ProjectStatusContract {

    public interface View2 extends BaseView {

        void showTabs(int tabCount, int tabIndexToShow, ArrayList<TabInfo> tabInfos);

    }

    public interface Presenter extends cn.lanvelin.vientiane.basic.Presenter<View2> {

        /**
         * 加载项目状态列表
         *
         * @param projectId 项目ID
         */
        void loadStatus(long projectId);

        /**
         * Whether or not there are status to show
         */
        boolean hasStatus();

        /**
         * Three lookups return a VisibleProjectStatusEntity: by activity request code, by tab
         * index, or by plain index i.
         */
        VisibleProjectStatusEntity findRequest(int requestCode);

        VisibleProjectStatusEntity getStatusByTab(int tabIndex);

        VisibleProjectStatusEntity getStatusByIndex(int i);

    }

}

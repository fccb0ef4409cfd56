package cn.lanvelin.vientiane.modular.visualization.contract;

import cn.lanvelin.vientiane.basic.BaseView;
import cn.lanvelin.vientiane.constant.ProjectStatus2;
import cn.lanvelin.vientiane.modular.visualization.entity.VisibleProjectConstructEntity;

import java.util.List;

/**
 * 可视化施工
 */
public class VisibleConstructContract {

    /**
     * The view shows construct rows and updates single rows by position.
     */
    public interface View2 extends BaseView {

        /**
         * 显示施工列表
         *
         * @param constructs 施工列表
         */
        void showConstructList(List<VisibleProjectConstructEntity> constructs);

        /**
         * 显示/隐藏确认申请
         *
         * @param position          dataset position  数据集索引
         * @param constructStatus 当前结点状态
         */
        void showConstructItem(int position, ProjectStatus2 constructStatus);

        /**
         * 清空列表
         */
        void clearItems();

        /**
         * Shows a plain message to the user.
         */
        void showMessage6(String msg);

    }

    /**
     * Loads construct lists and details by project and construct id.
     */
    public interface Presenter extends cn.lanvelin.vientiane.basic.Presenter<View2> {

        /**
         * 加载施工列表
         *
         * @param projectId 项目ID
         */
        void loadConstructs(long projectId);

        /**
         * 施工详情 - 确认页面
         *
         * @param constructId 施工ID
         */
        void loadConstructDetail(long constructId);

    }

}

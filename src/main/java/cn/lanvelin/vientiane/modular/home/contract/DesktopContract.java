/*
 * Declares the view/presenter pair for the work desktop. The presenter's loadIcons and
 * loadIdentities are answered through showIcons and showIdentities. refreshData, setLoading,
 * resetIdentityView and showBadges cover reloading, loading state, identity reset and badges.
 */
package cn.lanvelin.vientiane.modular.home.contract;

import cn.lanvelin.vientiane.basic.BaseView;
import cn.lanvelin.vientiane.basic.Presenter;
import cn.lanvelin.vientiane.modular.home.entity.IconEntity;
import cn.lanvelin.vientiane.modular.visualization.entity.VisualizationIdentityEntity;

import java.util.List;

public class DesktopContract {

    public interface DesktopView extends BaseView {

        // 显示图标
        void showIcons(List<IconEntity> list);

        // 显示身份列表
        void showIdentities(List<VisualizationIdentityEntity> list);

        // 重置身份视图
        void resetIdentityView();

        // 显示角标
        void showBadges();

    }

    public interface DesktopPresenter extends Presenter<DesktopContract.DesktopView> {

        // 刷新数据
        void refreshData();

        // 设置加载状态
        void setLoading(boolean loading);

        // 查询图标
        void loadIcons();

        // 查询身份列表
        void loadIdentities();

    }
}

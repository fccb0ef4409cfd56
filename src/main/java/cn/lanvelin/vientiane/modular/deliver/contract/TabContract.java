/*
 * Contract for a set of tabs: the presenter builds, refreshes and extends the tab list and exposes
 * the adapter that shows it. View2 supplies the current tabs, the state of the refresh indicator
 * and a scroll listener. NoCodeProductFragment requires its host activity to implement View2 and
 * throws in onAttach otherwise.
 */
package cn.lanvelin.vientiane.modular.deliver.contract;

import android.support.v7.widget.RecyclerView;

import cn.lanvelin.vientiane.basic.BaseView;
import cn.lanvelin.vientiane.widget.indicator.TabInfo;
import cn.lanvelin.vientiane.widget.recyclerViewAdapter.BaseRecyclerViewAdapter;

import java.util.ArrayList;

public class TabContract {

    public interface Presenter extends cn.lanvelin.vientiane.basic.Presenter<View2> {
        /**
         * 初始化 Tab 列表数据
         */
        void loadTabs();

        /**
         * 刷新 Tabs
         */
        void refreshTabs();

        void addTab(TabInfo tabInfo);

        /**
         * 获取Tab的适配器
         */
        BaseRecyclerViewAdapter getAdapter();

    }

    public interface View2 extends BaseView {

        ArrayList<TabInfo> getTabs();

        void setRefreshing(boolean refresh);

        RecyclerView.OnScrollListener getScrollListener();
    }
}

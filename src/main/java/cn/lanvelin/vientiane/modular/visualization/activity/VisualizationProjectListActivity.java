/*
 * Shows the user's projects as five tabs in a view pager, with a back image, a search image and
 * the title "我的项目" in the bar. Every tab is backed by the same fragment class. Each fragment is
 * told which tab it serves only through the "pos" argument set in onFragmentCreated. The right
 * title image opens the project search screen.
 */
package cn.lanvelin.vientiane.modular.visualization.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import cn.lanvelin.vientiane.R;
import cn.lanvelin.vientiane.basic.BaseIndicatorActivity;
import cn.lanvelin.vientiane.basic.Presenter;
import cn.lanvelin.vientiane.modular.visualization.fragment.VisualizationProjectListFragment;
import cn.lanvelin.vientiane.widget.indicator.TabInfo;

import java.util.ArrayList;

/**
 * 项目可视化模块
 */
public class VisualizationProjectListActivity extends BaseIndicatorActivity {

    @Override
    protected void initData() {
        super.initData();
        setTitleLeftImageRes(R.mipmap.btn_back_white);
        setTitleRightImageRes(R.mipmap.edittext_search);
        setMainTitle("我的项目");
    }

    @Override
    protected Presenter createPresenter() {
        // This screen creates no presenter of its own.
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_project_list;
    }

    @Override
    protected int getTabIndicatorId() {
        return R.id.tablayout;
    }

    @Override
    protected int getViewPagerId() {
        return R.id.viewpager;
    }

    @Override
    protected void loadTabs(ArrayList mTabInfos) {
        // The order of these adds sets the tab order. The first TabInfo argument steps by 100 per
        // tab.
        mTabInfos.add(new TabInfo(100, "全部项目", VisualizationProjectListFragment.class));
        mTabInfos.add(new TabInfo(200, "图纸会审", VisualizationProjectListFragment.class));
        mTabInfos.add(new TabInfo(300, "技术交底", VisualizationProjectListFragment.class));
        mTabInfos.add(new TabInfo(400, "工程施工", VisualizationProjectListFragment.class));
        mTabInfos.add(new TabInfo(500, "竣工验收", VisualizationProjectListFragment.class));
    }

    @Override
    public void onFragmentCreated(int position, Fragment fragment) {
        // This is the only thing that tells the five instances of the same fragment class apart.
        // setArguments replaces any bundle the fragment held before.
        Bundle mBundle = new Bundle();
        mBundle.putInt("pos", position);
        fragment.setArguments(mBundle);
    }

    @Override
    protected void onTitleRightClick(View view) {
        startActivity2(VisualizationProjectSearchActivity.class);
    }
}

/*
 * Hosts a two-tab employee screen on the indicator-and-pager base activity: it supplies the
 * layout, indicator and pager ids, adds one tab for the employee list fragment and one for the
 * pending-audit fragment, and closes itself when the title's left button is tapped.
 */
package cn.lanvelin.vientiane.modular.employee.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import cn.lanvelin.vientiane.R;
import cn.lanvelin.vientiane.basic.BaseIndicatorActivity;
import cn.lanvelin.vientiane.basic.Presenter;
import cn.lanvelin.vientiane.modular.employee.fragment.EmployeeListFragment;
import cn.lanvelin.vientiane.modular.employee.fragment.EmployeeWaitAuditedFragment;
import cn.lanvelin.vientiane.widget.indicator.TabInfo;

import java.util.ArrayList;

public class EmployeeListActivity extends BaseIndicatorActivity<Presenter>{


    @BindView(R.id.btn_title_left)
    ImageView btn_title_left;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_employee_list;
    }

    @Override
    protected int getTabIndicatorId() {
        return R.id.indicator;
    }

    @Override
    protected int getViewPagerId() {
        return R.id.viewpager;
    }

    @Override
    protected void loadTabs(ArrayList<TabInfo> tabs) {
        tabs.add(new TabInfo(1,"员工列表", EmployeeListFragment.class));
        tabs.add(new TabInfo(2,"待审核", EmployeeWaitAuditedFragment.class));
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        // The activity itself is the click listener, so taps arrive in onClick below, which
        // finishes on this button's id.
        btn_title_left.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch(v.getId()){
            case R.id.btn_title_left:
                finish();
                break;
        }
    }

    @Override
    protected Presenter createPresenter() {
        return null;
    }



}

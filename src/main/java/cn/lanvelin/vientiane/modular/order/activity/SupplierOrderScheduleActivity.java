/*
 * Shows an order's progress steps in a vertical list, taking them from the launching bundle as an
 * ArrayList serialized under ParamKeys.DATA by the detail page.
 */
package cn.lanvelin.vientiane.modular.order.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import cn.lanvelin.vientiane.R;
import cn.lanvelin.vientiane.constant.ParamKeys;
import cn.lanvelin.vientiane.basic.BaseMvpActivity;
import cn.lanvelin.vientiane.basic.Presenter;
import cn.lanvelin.vientiane.modular.order.adapter.SupplierOrderScheduleAdapter;
import cn.lanvelin.vientiane.util.CollectionUtils;

import java.util.ArrayList;

/**
 * 供应商订单进度查看
 */
public class SupplierOrderScheduleActivity extends BaseMvpActivity {

    private RecyclerView recyclerView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_buyer_order_schedule;
    }

    @Override
    protected Presenter createPresenter() {
        return null;
    }

    @Override
    protected void initData() {
        super.initData();
        recyclerView = findViewById(R.id.recycler_view);
        setTitleLeftImageRes(R.mipmap.btn_back_white);
        setMainTitle(getString(R.string.order_schedule));
    }

    @Override
    protected void afterViews() {
        super.afterViews();
        // Raw list, passed to the adapter as is; stays null when the page is opened without a
        // bundle.
        ArrayList processes = null;
        if (getActivityBundle() != null) {
            processes = (ArrayList) getActivityBundle().getSerializable(ParamKeys.DATA);
        }
        // When CollectionUtils reports the step list empty, the page is closed.
        if (CollectionUtils.isCollectionEmpty(processes)) finish();
        SupplierOrderScheduleAdapter adapter = new SupplierOrderScheduleAdapter();
        adapter.setNewData(processes);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }
}

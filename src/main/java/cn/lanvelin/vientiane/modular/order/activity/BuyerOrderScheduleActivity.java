/*
 * Lists an order's process steps passed in by the caller. afterViews reads a serialized list from
 * the bundle under ParamKeys.DATA and feeds it to an adapter in a vertical list. With no bundle or
 * an empty list, the screen calls finish().
 */
package cn.lanvelin.vientiane.modular.order.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import cn.lanvelin.vientiane.R;
import cn.lanvelin.vientiane.basic.BaseMvpActivity;
import cn.lanvelin.vientiane.basic.Presenter;
import cn.lanvelin.vientiane.constant.ParamKeys;
import cn.lanvelin.vientiane.modular.order.adapter.BuyerOrderScheduleAdapter;
import cn.lanvelin.vientiane.util.CollectionUtils;

import java.util.ArrayList;

/**
 * @title 我的订单 - 买方 - 流程图
 */

public class BuyerOrderScheduleActivity extends BaseMvpActivity {

    private RecyclerView recyclerView;

    @Override
    protected Presenter createPresenter() {
        return null;
    }

    @Override
    protected void initData() {
        super.initData();
        recyclerView = (RecyclerView)findViewById(R.id.recycler_view);
        setTitleLeftImageRes(R.mipmap.btn_back_white);
        setMainTitle(getString(R.string.order_schedule));
    }

    @Override
    protected void afterViews() {
        super.afterViews();

        // Kept as a raw ArrayList because getSerializable returns no element type.
        // BuyerOrderDetailActivity stores the order's process list under this key.
        ArrayList orderProcessEntities = null;
        if (getActivityBundle() != null) {
            orderProcessEntities = (ArrayList) getActivityBundle().getSerializable(ParamKeys.DATA);
        }
        if (CollectionUtils.isCollectionEmpty(orderProcessEntities)) {
            finish();
        }

        // A fresh adapter is created and attached on each afterViews call.
        BuyerOrderScheduleAdapter adapter = new BuyerOrderScheduleAdapter();
        adapter.setNewData(orderProcessEntities);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_buyer_order_schedule;
    }
}

/*
 * Shows the order-submitted screen with two exits: one opens the buyer's order list, the other
 * calls ActivityStack.finishAllExceptMain.
 */
package cn.lanvelin.vientiane.modular.inquiries.buyer.activity;

import android.view.View;

import cn.lanvelin.vientiane.R;
import cn.lanvelin.vientiane.basic.BaseMvpActivity;
import cn.lanvelin.vientiane.basic.Presenter;
import cn.lanvelin.vientiane.modular.order.activity.BuyerMyOrderListActivity;
import cn.lanvelin.vientiane.util.ActivityStack;

/**
 * 提交订单成功
 */

public class InquiriesOrderSucceedActivity extends BaseMvpActivity {

    @Override
    protected void initData() {
        super.initData();
        setMainTitle("提交成功");
        setTitleLeftImageRes(R.mipmap.btn_back_white);
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        findViewById(R.id.order_details).setOnClickListener(this);
        findViewById(R.id.back_to_main).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // The order-details tap does not finish this screen, so back from the order list returns
        // here.
        switch (view.getId()) {
            // 查看订单
            case R.id.order_details:
                // Opens the buyer's order list, as the workbench's 我的订单 does.
                startActivity2(BuyerMyOrderListActivity.class);
                break;

            // 返回主页
            case R.id.back_to_main:
                ActivityStack.getInstance().finishAllExceptMain();
                break;
        }
    }

    @Override
    protected Presenter createPresenter() {
        // Returns no presenter, because this screen makes no requests of its own.
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_inquiries_order_succeed;
    }
}

/*
 * Lets the user pick one payment counterparty from a list passed in the starting bundle under
 * ParamKeys.DATA. Tapping an entry returns its member id under "id" and its company name under
 * ParamKeys.DATA with RESULT_OK, then closes the screen. With no bundle or an empty list no
 * adapter is set, and the screen finishes at once.
 */
package cn.lanvelin.vientiane.modular.inquiries.buyer.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.lanvelin.vientiane.R;
import cn.lanvelin.vientiane.basic.BasePresenter;
import cn.lanvelin.vientiane.basic.BaseMvpActivity;
import cn.lanvelin.vientiane.basic.Presenter;
import cn.lanvelin.vientiane.constant.ParamKeys;
import cn.lanvelin.vientiane.modular.inquiries.buyer.adapter.ClearingSelectorRVAdapter;
import cn.lanvelin.vientiane.modular.inquiries.buyer.entity.PaymentMemberEntity;
import cn.lanvelin.vientiane.util.CollectionUtils;
import cn.lanvelin.vientiane.widget.recyclerViewAdapter.BaseRecyclerViewAdapter;

import java.util.ArrayList;

/**
 * 描述：往来单位选择Activity
 */
public class ClearingSelectorActivity extends BaseMvpActivity implements
        BaseRecyclerViewAdapter.OnItemClickListener {

    /**
     * No presenter is used here; createPresenter returns this null.
     */
    protected BasePresenter newPresenter() {
        return null;
    }

    @Override
    protected Presenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void afterViews() {
        super.afterViews();
        setMainTitle("请选择");
        Bundle bundle = getActivityBundle();
        RecyclerView rvClearingSelector = (RecyclerView) findViewById(R.id.rv_clearingSelector);
        if (bundle != null) {
            ArrayList<PaymentMemberEntity> paymentMemberEntityArrayList =
                    bundle.getParcelableArrayList(ParamKeys.DATA);
            // The adapter is attached only for a non-empty list; the check below uses whether it
            // was attached.
            if (!CollectionUtils.isCollectionEmpty(paymentMemberEntityArrayList)) {
                ClearingSelectorRVAdapter adapter = new ClearingSelectorRVAdapter();
                adapter.setOnItemClickListener(this);
                adapter.setNewData(paymentMemberEntityArrayList);
                rvClearingSelector.setLayoutManager(new LinearLayoutManager(this));
                rvClearingSelector.setAdapter(adapter);
            }
        }
        // nothing to choose from, leave the screen
        if (rvClearingSelector.getAdapter() == null) {
            finish();
        }
    }

    @Override
    public void onItemClick(BaseRecyclerViewAdapter adapter, View v, int position) {
        // Entries come straight from the passed list; a position with no item is ignored and the
        // screen stays open.
        PaymentMemberEntity entity = (PaymentMemberEntity) adapter.getItem(position);
        if (entity != null) {
            Intent intent = new Intent();
            // The caller reads the member id from "id" and the shown company name from
            // ParamKeys.DATA.
            intent.putExtra("id", entity.getMemberId());
            intent.putExtra(ParamKeys.DATA, entity.getEntName());
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_clearing_selector;
    }
}

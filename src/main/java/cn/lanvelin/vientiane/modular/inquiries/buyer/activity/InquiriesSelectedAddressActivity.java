/*
 * Shows the buyer's addresses in a pull-to-refresh list and returns the tapped one to the caller.
 * The presenter is asked to load addresses once in afterViews and again on each refresh. It
 * answers through showAddresses, which stops the refresh spinner and switches between the list and
 * a no-data prompt. Tapping a row puts its entity into the intent this screen was started with,
 * under addressEntity, and finishes with RESULT_OK.
 */
package cn.lanvelin.vientiane.modular.inquiries.buyer.activity;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import cn.lanvelin.vientiane.R;
import cn.lanvelin.vientiane.basic.BaseMvpActivity;
import cn.lanvelin.vientiane.basic.Presenter;
import cn.lanvelin.vientiane.modular.inquiries.buyer.contract.InquiriesAddressContract;
import cn.lanvelin.vientiane.modular.inquiries.buyer.adapter.InquiriesSelectAddressAdapter;
import cn.lanvelin.vientiane.modular.inquiries.buyer.presenter.BuyerListLoader;
import cn.lanvelin.vientiane.modular.inquiries.buyer.entity.InquiriesAddressEntity;
import cn.lanvelin.vientiane.util.DensityUtil;
import cn.lanvelin.vientiane.util.CollectionUtils;
import cn.lanvelin.vientiane.util.ColorUtil;
import cn.lanvelin.vientiane.widget.AutoSwipeRefreshLayout;
import cn.lanvelin.vientiane.widget.ExceptionPromptLayout;
import cn.lanvelin.vientiane.widget.recyclerViewAdapter.BaseRecyclerViewAdapter;
import cn.lanvelin.vientiane.widget.recyclerViewAdapter.RecycleViewDivider;

import java.util.List;

/**
 * 选择地址
 */

public class InquiriesSelectedAddressActivity extends BaseMvpActivity implements SwipeRefreshLayout.OnRefreshListener,InquiriesAddressContract.View2,BaseRecyclerViewAdapter.OnItemClickListener {

    /**
     * These fields are filled by InquiriesSelectedAddressActivity_ViewBinding; initData already
     * uses recyclerView, so binding must happen before it runs.
     */
    @BindView(R.id.swipe_refresh)
    AutoSwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.mPromptLayout)
    ExceptionPromptLayout promptLayout;
    private InquiriesSelectAddressAdapter addressAdapter;


    @Override
    protected Presenter createPresenter() {
        return this.buildPresenter();
    }

    /**
     * Returns the presenter typed by the contract; afterViews and onRefresh cast the base
     * presenter field back to that type.
     */
    protected InquiriesAddressContract.Presenter buildPresenter() {
        return new BuyerListLoader(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_indentity_select_address;
    }

    @Override
    protected void initData() {
        super.initData();
        setMainTitle("选择地址");
        setTitleLeftImageRes(R.mipmap.btn_back_white);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext2()));
        recyclerView.addItemDecoration(new RecycleViewDivider(getContext2(), LinearLayoutManager.HORIZONTAL, DensityUtil.dp2px(getContext2(),1.0F),
                ColorUtil.getColor(getContext2(),R.color.default_line_color)));
        addressAdapter = new InquiriesSelectAddressAdapter();
        //为recyclerView设置适配器
        recyclerView.setAdapter(addressAdapter);
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        addressAdapter.setOnItemClickListener(this);
        swipeRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    @Override
    protected void afterViews() {
        ((InquiriesAddressContract.Presenter) presenter).loadAddresses();
    }

    @Override
    public void onItemClick(BaseRecyclerViewAdapter adapter, View view, int position) {
        // A null item leaves the screen open and sets no result.
        InquiriesAddressEntity addressEntity = (InquiriesAddressEntity) addressAdapter.getItem(position);
        if(addressEntity!=null){
            // The caller's own intent is returned with the address added, so its other extras come
            // back unchanged.
            Intent submitIntent=this.getIntent();
            submitIntent.putExtra("addressEntity", addressEntity);
            setResult(RESULT_OK, submitIntent);
            this.finish();
        }
    }


    @Override
    public void onRefresh() {
        ((InquiriesAddressContract.Presenter) presenter).loadAddresses();
    }

    @Override
    public void showAddresses(List<InquiriesAddressEntity> data) {
        // The spinner is stopped on every answer, empty or not.
        swipeRefreshLayout.setRefreshing(false);
        // When the list is empty, the list view is hidden and the no-data prompt is shown;
        // setNewData is not called, so the adapter keeps whatever rows it had.
        if (CollectionUtils.isCollectionEmpty(data)) {
            promptLayout.setVisibility(View.VISIBLE);
            promptLayout.showNoData();
            recyclerView.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            promptLayout.setVisibility(View.GONE);
            addressAdapter.setNewData(data);
        }
    }
}

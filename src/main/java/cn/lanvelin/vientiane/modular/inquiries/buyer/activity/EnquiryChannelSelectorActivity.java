/*
 * Lists the channels from the presenter and returns the tapped channel's id and name to the caller
 * as an OK result. The list loads once in afterViews and again on pull-to-refresh. showChannels
 * fills the adapter, while showChannelError only shows a toast. When the caller's bundle sets
 * SHOW_ALL_ITEM, an extra entry with id -1 is put at the top. After a request ends with no items,
 * an empty-state view is shown in the list.
 */
package cn.lanvelin.vientiane.modular.inquiries.buyer.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.lanvelin.vientiane.R;
import cn.lanvelin.vientiane.basic.BaseMvpActivity;
import cn.lanvelin.vientiane.basic.Presenter;
import cn.lanvelin.vientiane.modular.inquiries.buyer.contract.ChannelContract;
import cn.lanvelin.vientiane.modular.inquiries.buyer.adapter.ChannelSelectorRVAdapter;
import cn.lanvelin.vientiane.modular.inquiries.buyer.entity.ChannelEntity;
import cn.lanvelin.vientiane.modular.inquiries.buyer.presenter.ProjectListPresenter;
import cn.lanvelin.vientiane.util.ToastUtil;
import cn.lanvelin.vientiane.widget.AutoSwipeRefreshLayout;
import cn.lanvelin.vientiane.widget.ExceptionPromptLayout;
import cn.lanvelin.vientiane.widget.recyclerViewAdapter.BaseRecyclerViewAdapter;

import java.util.List;

public class EnquiryChannelSelectorActivity extends BaseMvpActivity implements SwipeRefreshLayout.OnRefreshListener, ChannelContract.View2, BaseRecyclerViewAdapter.OnItemClickListener {

    /**
     * Boolean key in the caller's bundle that adds the all-channels entry to the top of the list.
     */
    public static final String SHOW_ALL_ITEM = "show_all_item";

    private AutoSwipeRefreshLayout refreshLayout;

    private RecyclerView recyclerView;

    private ChannelSelectorRVAdapter adapter;

    /**
     * Created on first use by getExceptionLayout and reused after that.
     */
    private ExceptionPromptLayout exceptionLayout;

    @Override
    protected Presenter createPresenter() {
        return buildPresenter();
    }

    protected ChannelContract.Presenter buildPresenter() {
        return new ProjectListPresenter(this);
    }

    @Override
    protected void initData() {
        refreshLayout = (AutoSwipeRefreshLayout) findViewById(R.id.channel_selector_refresh_layout);
        recyclerView = (RecyclerView) findViewById(R.id.channel_selector_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ChannelSelectorRVAdapter();
        // The channel list has no paging, so load-more is ended before any data arrives.
        adapter.loadMoreEnd();
    }

    @Override
    protected void afterViews() {
        refreshLayout.setOnRefreshListener(this);
        recyclerView.setAdapter(adapter);
        ((ChannelContract.Presenter) presenter).loadChannels();
        setMainTitle("渠道");
        setTitleLeftImageRes(R.mipmap.btn_back_white);
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        adapter.setOnItemClickListener(this);

    }

    /**
     * Runs after each request. The empty view is set only when the adapter holds no items, for
     * example after a failed load or an empty reply.
     */
    @Override
    public void onRequestEnd() {
        refreshLayout.setRefreshing(false);
        if (adapter.getItemCount()==0) {
            getExceptionLayout().showNoData();
            adapter.setEmptyView(getExceptionLayout());
        }
    }

    @Override
    public void onRefresh() {
        ((ChannelContract.Presenter) presenter).loadChannels();
    }

    @Override
    public void onItemClick(BaseRecyclerViewAdapter adapter, View view, int position) {
        // Reads from the field adapter, not from the parameter that shadows it.
        ChannelEntity channel = this.adapter.getItem(position);
        if (channel != null) {
            Intent intent = new Intent();
            intent.putExtra("channelId", channel.getChannelId());
            intent.putExtra("channelName", channel.getChannelName());
            setResult(Activity.RESULT_OK, intent);
        }
        // The screen closes even when no channel is found at the position. In that case no result
        // is set, and the caller gets the default canceled result.
        finish();
    }

    @Override
    public void showChannels(List<ChannelEntity> channels) {
        // The caller's bundle is read straight from the Intent extra under ACTIVITY_BUNDLE.
        Bundle bundle = getIntent().getBundleExtra("ACTIVITY_BUNDLE");
        if (bundle != null && bundle.getBoolean(SHOW_ALL_ITEM, false)) {
            ChannelEntity channel = new ChannelEntity();
            channel.setChannelName("全部");
            channel.setChannelId(-1L);
            // The entry goes into the list passed in, at index 0, so it comes first after every
            // load. Tapping it returns channelId -1 to the caller.
            channels.add(0, channel);
        }
        adapter.setNewData(channels);
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void showChannelError(String message) {
        ToastUtil.showToast(message);
    }

    /**
     * The prompt view is built only when it is first needed and is then reused. Its reload
     * listener is this activity.
     */
    public ExceptionPromptLayout getExceptionLayout() {
        if (exceptionLayout == null) {
            exceptionLayout = new ExceptionPromptLayout(getContext2());
            exceptionLayout.setReloadListener(this);
        }
        return exceptionLayout;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_channel_selector;
    }

}

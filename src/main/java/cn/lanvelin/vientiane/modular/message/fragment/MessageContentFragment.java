/*
 * Shows the messages of one message type, read from the fragment arguments, with pull-to-refresh
 * and paged load-more. lazyLoad and onLoadMoreRequested both ask the presenter to load; the
 * presenter holds the page number, so onRefresh resets paging before reloading. showMessages
 * replaces the list for a first page and appends for later pages, then ends load-more when a page
 * brings fewer than 10 items. Several lifecycle hooks stop the refresh spinner so it is not left
 * running.
 */
package cn.lanvelin.vientiane.modular.message.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;

import butterknife.BindView;

import cn.lanvelin.vientiane.R;
import cn.lanvelin.vientiane.basic.BaseMvpFragment;
import cn.lanvelin.vientiane.modular.message.contract.MessageListContract;
import cn.lanvelin.vientiane.modular.message.adapter.MessageContentAdapter;
import cn.lanvelin.vientiane.modular.message.presenter.MessageListPresenterImpl;
import cn.lanvelin.vientiane.modular.message.entity.MessageEntity;
import cn.lanvelin.vientiane.util.ColorUtil;
import cn.lanvelin.vientiane.util.CollectionUtils;
import cn.lanvelin.vientiane.util.DensityUtil;
import cn.lanvelin.vientiane.util.ToastUtil;
import cn.lanvelin.vientiane.widget.AutoSwipeRefreshLayout;
import cn.lanvelin.vientiane.widget.recyclerViewAdapter.BaseRecyclerViewAdapter;
import cn.lanvelin.vientiane.widget.recyclerViewAdapter.RecycleViewDivider;

import java.util.List;

/**
 * 消息内容fragment
 */

public class MessageContentFragment
        extends
        BaseMvpFragment
        implements
        SwipeRefreshLayout.OnRefreshListener,
        MessageListContract.MessageListView,
        BaseRecyclerViewAdapter.OnLoadMoreListener {

    @BindView(R.id.recycler_message_content)
    RecyclerView mRecyclerView;

    @BindView(R.id.swipe_refresh_layout)
    AutoSwipeRefreshLayout swipeRefreshLayout;

    private MessageContentAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_message_content;
    }

    @Override
    protected MessageListContract.MessageListPresenter createPresenter() {
        return new MessageListPresenterImpl(this);
    }

    @Override
    protected void initViews(View contentView) {
        adapter = new MessageContentAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Adds a 15dp divider, converted to pixels, in the gray background color between rows.
        mRecyclerView.addItemDecoration(new RecycleViewDivider(getContext2(), 0, DensityUtil.dip2px(getContext2(), 15.0F), ColorUtil.getColor(getContext2(), R.color.default_bg_gray)));
        mRecyclerView.setAdapter(adapter);
        // An empty ViewStub, which draws nothing, serves as the adapter's empty view.
        adapter.setEmptyView(new ViewStub(getContext2()));
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    protected void initListeners(View contentView) {
        swipeRefreshLayout.setOnRefreshListener(this);
        // Uses the adapter created in initViews, so initViews has to run before this.
        adapter.setOnLoadMoreListener(this, mRecyclerView);
    }

    @Override
    protected void lazyLoad() {
        Bundle bt = getArguments();
        if (null != bt) {
            // Bundle.getInt returns 0 when the key is absent; pages built by
            // MessageViewPagerAdapter always set it.
            int messageType = bt.getInt("messageType");
            ((MessageListContract.MessageListPresenter) presenter).loadMessages(messageType);
        }
    }

    @Override
    protected boolean isTopTitleFloating() {
        return true;
    }

    @Override
    protected void onUserInvisible() {
        super.onUserInvisible();
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void showLoading() {
        super.showLoading();
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    protected void onPromptShown() {
        super.onPromptShown();
        swipeRefreshLayout.setRefreshing(false);
    }

    /**
     * 下拉刷新回调
     */
    @Override
    public void onRefresh() {
        ((MessageListContract.MessageListPresenter) presenter).resetPaging();
        // resetPaging above puts the presenter back on page 1, so the reload is reported as a
        // first page and showMessages replaces the list instead of appending.
        setDataLoaded(false);
        lazyLoad();
    }

    /**
     * 显示消息列表
     *
     * @param messages   消息列表
     * @param isLoadMore 是否为加载更多
     */
    @Override
    public void showMessages(List<MessageEntity> messages, boolean isLoadMore) {
        if (isLoadMore) {
            // A load-more that returns no messages adds no rows.
            if (!CollectionUtils.isCollectionEmpty(messages))
                adapter.addData(messages);
        } else {
            // Turns pull-to-refresh back on once a first page has arrived.
            swipeRefreshLayout.setEnabled(true);
            adapter.setNewData(messages);
            setDataLoaded(true);
        }

        // 10 matches the pageSize the presenter sends. Example: a page of 7 ends load-more, while
        // exactly 10 leaves it open for another request; an empty or null result also ends it.
        if (CollectionUtils.isCollectionEmpty(messages) || messages.size() < 10) {
            adapter.loadMoreEnd(false);
        } else {
            adapter.loadMoreComplete();
        }

        // Stops the spinner a pull-to-refresh started, whichever branch ran above.
        if (swipeRefreshLayout.isRefreshing())
            swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void showLoadMoreError(String message) {
        ToastUtil.showToast(message);
        // loadMoreFail lets the user retry; the presenter does not advance pageNum on error, so
        // the retry asks for the same page.
        adapter.loadMoreFail();
    }

    @Override
    public void onLoadMoreRequested() {
        // Same request as lazyLoad; the presenter's current pageNum decides which page comes back.
        Bundle bt = getArguments();
        if (null != bt) {
            int messageType = bt.getInt("messageType");
            ((MessageListContract.MessageListPresenter) presenter).loadMessages(messageType);
        }
    }
}

/*
 * Hosts the message-type tabs: it asks the presenter for the type list, hands it to
 * MessageViewPagerAdapter, and the TabLayout mirrors the pager so each tab shows a
 * MessageContentFragment. Pull-to-refresh stays disabled except while a prompt is shown, when
 * pulling calls lazyLoad to retry the type request. Once showMessageTypes marks the data loaded,
 * lazyLoad makes no further request.
 */
package cn.lanvelin.vientiane.modular.message.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.BindView;

import cn.lanvelin.vientiane.R;
import cn.lanvelin.vientiane.basic.BaseMvpFragment;
import cn.lanvelin.vientiane.modular.message.contract.MessageTypeContract;
import cn.lanvelin.vientiane.modular.message.adapter.MessageViewPagerAdapter;
import cn.lanvelin.vientiane.modular.message.presenter.MessageTypePresenterImpl;
import cn.lanvelin.vientiane.modular.message.entity.MessageTypeEntity;
import cn.lanvelin.vientiane.widget.AutoSwipeRefreshLayout;
import cn.lanvelin.vientiane.widget.CustomViewPager;

import java.util.List;

/**
 * 消息fragment
 */

public class MessageFragment
        extends
        BaseMvpFragment
        implements
        SwipeRefreshLayout.OnRefreshListener,
        MessageTypeContract.MessageTypeView {

    @BindView(R.id.tab_layout_message_type)
    TabLayout mTabLayout;

    @BindView(R.id.viewpager)
    CustomViewPager mViewPager;

    @BindView(R.id.layout_content)
    View layout_content;

    @BindView(R.id.swipe_refresh_layout)
    AutoSwipeRefreshLayout swipeRefreshLayout;

    private MessageViewPagerAdapter pagerAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_message;
    }

    @Override
    protected MessageTypeContract.MessageTypePresenter createPresenter() {
        return new MessageTypePresenterImpl(this);
    }

    @Override
    protected View createContentView() {
        // Returns the bound layout_content view rather than building a new one.
        return layout_content;
    }

    @Override
    protected void initViews(View contentView) {
        // The child fragment manager keeps the page fragments scoped to this fragment.
        pagerAdapter = new MessageViewPagerAdapter(getChildFragmentManager());
        mViewPager.setAdapter(pagerAdapter);
        // Keeps up to 4 pages on each side of the current one alive, so switching between nearby
        // tabs does not rebuild them.
        mViewPager.setOffscreenPageLimit(4);
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        // Off by default; onPromptShown turns it on and onPromptHidden turns it off again.
        swipeRefreshLayout.setEnabled(false);
    }

    @Override
    protected void initListeners(View contentView) {
        swipeRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    protected void lazyLoad() {
        // The null check covers a call before the presenter exists; the loaded flag stops repeat
        // requests after the types have arrived.
        if (!isDataLoaded() && null != presenter) {
            ((MessageTypeContract.MessageTypePresenter) presenter).loadMessageTypes();
        }
    }

    @Override
    protected void onPromptShown() {
        super.onPromptShown();
        swipeRefreshLayout.setRefreshing(false);
        // Enabling refresh here gives the user a way to retry while the prompt is visible.
        swipeRefreshLayout.setEnabled(true);
    }

    @Override
    protected void onPromptHidden() {
        super.onPromptHidden();
        swipeRefreshLayout.setEnabled(false);
    }

    @Override
    protected void onUserInvisible() {
        super.onUserInvisible();
        // Stops a running spinner when the fragment becomes invisible.
        if (swipeRefreshLayout.isRefreshing())
            swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 下拉刷新回调
     */
    @Override
    public void onRefresh() {
        // Retries the type request; this has no effect once the types have been loaded.
        lazyLoad();
    }

    @Override
    public void showMessageTypes(List<MessageTypeEntity> messageTypes) {
        // Replaces the tab list, which rebuilds every page through the adapter.
        pagerAdapter.setMessageTypes(messageTypes);
        setDataLoaded(true);
    }
}

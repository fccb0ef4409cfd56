/*
 * Shows the bidding information of one tender as six text fields filled by a presenter. lazyLoad
 * reads activityId and status from the fragment arguments and passes them to the presenter built
 * in createPresenter. The presenter sends each piece of text back through one contract callback,
 * and each callback writes one TextView. The pull-to-refresh control is disabled in initViews.
 * onRefresh resets the loaded flag before reloading, so a refresh gets past the guard in lazyLoad.
 */
package cn.lanvelin.vientiane.modular.callaction.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.lanvelin.vientiane.R;
import cn.lanvelin.vientiane.basic.BaseMvpFragment;
import cn.lanvelin.vientiane.basic.Presenter;
import cn.lanvelin.vientiane.modular.callaction.contract.MaterialContract;
import cn.lanvelin.vientiane.modular.callaction.presenter.BuyerActivityDetailPresenter;
import cn.lanvelin.vientiane.widget.AutoSwipeRefreshLayout;

/**
 * Description  招标详情 - 竞价信息
 */

public class AuctionInfoFragment extends BaseMvpFragment implements SwipeRefreshLayout.OnRefreshListener, MaterialContract.MaterialView {

    /**
     * The refresh listener is attached in initListeners, but initViews disables the control and
     * nothing in this class enables it again, so a swipe does not reach onRefresh.
     */
    @BindView(R.id.swipe_layout)
    AutoSwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.tv_activities_info_name)
    TextView tv_activities_info_name;
    @BindView(R.id.tv_activities_info_enroll_time)
    TextView tv_activities_info_enroll_time;
    @BindView(R.id.tv_activities_info_quote_time)
    TextView tv_activities_info_quote_time;
    @BindView(R.id.tv_activities_info_payment_method)
    TextView tv_activities_info_payment_method;
    @BindView(R.id.tv_activities_info_quote_method)
    TextView tv_activities_info_quote_method;
    @BindView(R.id.tv_activities_info_desc)
    TextView tv_activities_info_desc;

    @Override
    protected Presenter createPresenter() {
        // Delegates to newPresenter, so a subclass can choose the presenter type in one protected
        // method.
        return newPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_auction_activities_info;
    }

    @Override
    protected void initViews(View rootView) {
        swipeRefreshLayout.setEnabled(false);
    }

    @Override
    protected void initListeners(View rootView) {
        swipeRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    protected void lazyLoad() {
        // Once showToast2 (the description) has marked the data as loaded, later visibility changes do not
        // request it again; onRefresh clears the flag first.
        if (isDataLoaded()) {
            return;
        }
        // With no presenter or no arguments nothing is requested and the loaded flag stays false,
        // so the next lazyLoad call tries again.
        if (presenter != null) {
            Bundle bundle = getArguments();
            if (bundle != null) {
                // Bundle getters return 0 for missing keys, and the request is still sent with
                // those zeros.
                long id = bundle.getLong("activityId");
                int status = bundle.getInt("status");
                ((MaterialContract.MaterialPresenter) presenter).loadActivities(id, status);
            }
        }
    }

    protected MaterialContract.MaterialPresenter newPresenter() {
        return new BuyerActivityDetailPresenter(this);
    }


    @Override
    public void showLoading(String s) {
        // Writes the received string into the activity name field; the five callbacks below each
        // fill a different field the same way.
        tv_activities_info_name.setText(s);
    }

    @Override
    public void hideLoading(String s) {
        tv_activities_info_enroll_time.setText(s);
    }

    @Override
    public void showFailure(String s) {
        tv_activities_info_quote_time.setText(s);
    }

    @Override
    public void showEmpty(String s) {
        tv_activities_info_payment_method.setText(s);
    }

    @Override
    public void showSuccessMessage(String s) {
        tv_activities_info_quote_method.setText(s);
    }

    @Override
    public void showToast2(String msg) {
        tv_activities_info_desc.setText(msg);
        // A load that never delivers this last string is requested again on the next lazyLoad.
        setDataLoaded(true);
    }

    @Override
    public void onRefresh() {
        // The flag must be cleared first; otherwise lazyLoad returns at its guard and nothing is
        // fetched.
        setDataLoaded(false);
        lazyLoad();
    }

    @Override
    protected void onUserInvisible() {
        // 处理刷新加载时用户切换Tab标签页的问题,此时须要把刷新加载框去掉
        super.onUserInvisible();
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void showLoading() {
        super.showLoading();
        // 处理刷新重复加载的问题，当调用弹出加载文本框时就把刷新控件刷新动画关闭
        swipeRefreshLayout.setRefreshing(false);
    }
}

/*
 * Shows a list of agreement categories and returns the one the user taps to whoever started this
 * screen. initData sets up the list and turns pull-to-refresh off, and afterViews asks the
 * presenter for the first load. The presenter answers through showCategories or showError, and
 * both turn pull-to-refresh back on. onRefresh reloads through the same presenter call. A tapped
 * row puts its name and id on the launching intent and finishes with RESULT_OK.
 */
package cn.lanvelin.vientiane.modular.agreement.activity;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import cn.lanvelin.vientiane.R;
import cn.lanvelin.vientiane.basic.BaseMvpActivity;
import cn.lanvelin.vientiane.basic.Presenter;
import cn.lanvelin.vientiane.modular.agreement.contract.AgreementCategoryContract;
import cn.lanvelin.vientiane.modular.agreement.adapter.AgreementCategoryAdapter;
import cn.lanvelin.vientiane.modular.agreement.entity.AgreementCategory;
import cn.lanvelin.vientiane.modular.agreement.presenter.AgreementCategoryPresenter;
import cn.lanvelin.vientiane.widget.AutoSwipeRefreshLayout;
import cn.lanvelin.vientiane.widget.recyclerViewAdapter.BaseRecyclerViewAdapter;

import java.util.List;

public class AgreementCategoryActivity extends BaseMvpActivity
    implements SwipeRefreshLayout.OnRefreshListener, AgreementCategoryContract.AgreementCategoryView, BaseRecyclerViewAdapter.OnItemClickListener {

    @BindView(R.id.swipe_layout)
    AutoSwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recycler_agreement_shop)
    RecyclerView mRecyclerView;
    /**
     * Created in initData, so initListeners and the presenter callbacks need initData to have run
     * first.
     */
    private AgreementCategoryAdapter categoryAdapter;

    @Override
    protected Presenter createPresenter() {
        return createCategoryPresenter();
    }

    /**
     * Subclasses can override this to supply a different presenter. createPresenter hands back
     * whatever this returns.
     */
    protected AgreementCategoryContract.AgreementCategoryPresenter createCategoryPresenter() {
        return new AgreementCategoryPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_agreement_category;
    }

    @Override
    protected void initData() {
        setMainTitle("三级类目");
        setTitleLeftImageRes(R.mipmap.btn_back_white);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        categoryAdapter = new AgreementCategoryAdapter(getContext2());
        mRecyclerView.setAdapter(categoryAdapter);
        // Pull-to-refresh stays disabled until the first load finishes, so it cannot start a
        // second load during the initial one.
        swipeRefreshLayout.setEnabled(false);
    }

    /**
     * The first load, with showLoading true. Its result comes back through showCategories or
     * showError, which end the disabled state set in initData.
     */
    @Override
    protected void afterViews() {
        ((AgreementCategoryContract.AgreementCategoryPresenter) presenter).loadCategories(true);
    }

    @Override
    protected void initListeners() {
        categoryAdapter.setOnItemClickListener(this);
        swipeRefreshLayout.setOnRefreshListener(this);
    }

    /**
     * The title-bar back button finishes without calling setResult, so the caller sees Android's
     * default RESULT_CANCELED.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.base_title_left_layout:
                finish();
                break;
        }
    }

    /**
     * Replaces the whole list rather than appending to it. The spinner is stopped only when a
     * pull-to-refresh started it; on the first load it was never shown.
     */
    @Override
    public void showCategories(List<AgreementCategory> categories) {
        swipeRefreshLayout.setEnabled(true);
        categoryAdapter.setNewData(categories);
        categoryAdapter.loadMoreComplete();
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * Unlike showCategories, this clears the refreshing state unconditionally before showing the
     * message.
     */
    @Override
    public void showError(String message) {
        swipeRefreshLayout.setEnabled(true);
        swipeRefreshLayout.setRefreshing(false);
        showMessage(message);
    }

    @Override
    public void onRefresh() {
        ((AgreementCategoryContract.AgreementCategoryPresenter) presenter).loadCategories(true);
    }

    /**
     * Stops a running spinner, so it is not left showing when the screen comes back after a load
     * that never answered.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * A null item is ignored, so a tap on a position with no data neither sets a result nor closes
     * the screen.
     */
    @Override
    public void onItemClick(BaseRecyclerViewAdapter adapter, View view, int position) {
        if (categoryAdapter.getItem(position) == null) return;
        // Reuses the intent that started this screen, so any extras it arrived with go back to the
        // caller along with the two added here.
        Intent intent = getIntent();
        intent.putExtra("agreementCategoryName", ((AgreementCategory) categoryAdapter.getItem(position)).getCATEGORY_NAME());
        intent.putExtra("agreementCategoryId", ((AgreementCategory) categoryAdapter.getItem(position)).getCATEGORY_ID());
        setResult(RESULT_OK, intent);
        finish();
    }
}

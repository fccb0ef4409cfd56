/*
 * Shows a paged list of compare categories for one channel and template group, and passes the
 * result of the goods screen back to its caller. afterViews reads the ids from the bundle and asks
 * the presenter for page 1. Pull-to-refresh repeats that request, and load-more asks for the page
 * after the last one shown. The presenter answers through showCategory or showCategoryError, and
 * onRequestEnd stops the refresh spinner. Tapping a category opens the goods screen, and an OK
 * result from it is passed on unchanged as this screen's result before the screen finishes.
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
import cn.lanvelin.vientiane.modular.inquiries.buyer.contract.CompareCategoryContract;
import cn.lanvelin.vientiane.modular.inquiries.buyer.adapter.EnquiryCompareCategoryAdapter;
import cn.lanvelin.vientiane.modular.inquiries.buyer.presenter.CompareCategoryPresenter;
import cn.lanvelin.vientiane.modular.inquiries.buyer.entity.CompareCategoryEntity;
import cn.lanvelin.vientiane.util.ToastUtil;
import cn.lanvelin.vientiane.widget.AutoSwipeRefreshLayout;
import cn.lanvelin.vientiane.widget.recyclerViewAdapter.BaseRecyclerViewAdapter;

public class EnquiryCategorySelectorActivity extends BaseMvpActivity implements SwipeRefreshLayout.OnRefreshListener, CompareCategoryContract.View2, BaseRecyclerViewAdapter.OnItemClickListener, BaseRecyclerViewAdapter.OnLoadMoreListener {

    private static final int REQUEST_ADD_GOODS = 0x11;

    private AutoSwipeRefreshLayout refreshLayout;

    private RecyclerView recyclerView;

    private EnquiryCompareCategoryAdapter adapter;

    private long channelId;

    private long templateGroupId;

    /**
     * Page number of the last page received. It is 0 until the first reply and each reply
     * overwrites it, so a load-more after page 2 arrives asks for page 3.
     */
    private int pageNum=0;

    @Override
    protected Presenter createPresenter() {
        return buildPresenter();
    }

    /**
     * The callbacks below cast the inherited presenter back to CompareCategoryContract.Presenter,
     * so the object built here must implement that contract.
     */
    protected CompareCategoryContract.Presenter buildPresenter() {
        return new CompareCategoryPresenter(this);
    }

    @Override
    protected void initData() {
        super.initData();
        setMainTitle("筛选类目");
        setTitleLeftImageRes(R.mipmap.btn_back_white);
        adapter = new EnquiryCompareCategoryAdapter();
        refreshLayout = (AutoSwipeRefreshLayout) findViewById(R.id.category_refresh_layout);
        recyclerView = (RecyclerView) findViewById(R.id.category_recycle_view);
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        refreshLayout.setOnRefreshListener(this);
        adapter.setOnItemClickListener(this);
        // The load-more listener is bound to recyclerView, so initData must already have found
        // that view when this runs.
        adapter.setOnLoadMoreListener(this, recyclerView);
    }

    @Override
    protected void afterViews() {
        Bundle bundle = getActivityBundle();
        if (bundle != null) {
            // The -1 defaults apply only when a bundle exists. Without a bundle, both ids stay at
            // the field default of 0.
            channelId = bundle.getLong("channelId", -1);
            templateGroupId = bundle.getLong("templateGroupId", -1);
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext2()));
        recyclerView.setAdapter(adapter);
        // The first request always asks for page 1, whatever pageNum holds.
        showToast("加载数据中...");
        ((CompareCategoryContract.Presenter) presenter).loadCompareCategories(1, channelId, templateGroupId);
    }

    /**
     * Refresh restarts at page 1, so showCategory sees a first page and replaces the list instead
     * of appending to it.
     */
    @Override
    public void onRefresh() {
        ((CompareCategoryContract.Presenter) presenter).loadCompareCategories(1, channelId,templateGroupId);
    }

    /**
     * Requests one page past the last reply. If no reply has arrived yet, pageNum is 0 and this
     * asks for page 1.
     */
    @Override
    public void onLoadMoreRequested() {
        ((CompareCategoryContract.Presenter) presenter).loadCompareCategories(pageNum + 1, channelId,templateGroupId);
    }

    @Override
    public void onRequestEnd() {
        super.onRequestEnd();
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void showCategory(CompareCategoryEntity entity) {
        // The page number is taken from the reply, so the next load-more follows what the server
        // returned rather than what was asked for.
        pageNum=entity.getPageNum();
        if(entity.isFirstPage()){
            adapter.setNewData(entity.getResultData());
        }else{
            adapter.addData(entity.getResultData());
        }
        // loadMoreEnd stops further load-more requests once the last page is shown.
        // loadMoreComplete lets the next scroll to the end trigger onLoadMoreRequested again.
        if(entity.isLastPage()) {
            adapter.loadMoreEnd();
        } else {
            adapter.loadMoreComplete();
        }
    }

    @Override
    public void showCategoryError(String message) {
        ToastUtil.showToast(message);
        // Marks the pending load-more as failed. pageNum is left unchanged, so a retry asks for
        // the same page again.
        adapter.loadMoreFail();
    }

    @Override
    public void onItemClick(BaseRecyclerViewAdapter adapter, View view, int position) {
        // Reads from the field adapter, not from the parameter that shadows it.
        CompareCategoryEntity.Category category = this.adapter.getItem(position);
        if (category != null) {
            Bundle bundle = new Bundle();
            bundle.putInt("type", 1);
            bundle.putInt("templateId", category.getTemplateId());
            bundle.putInt("templateGroupId", category.getTemplateGroupId());
            // Type 1 and the category's template ids tell the goods screen what to open. Its
            // result comes back under REQUEST_ADD_GOODS.
            startActivityForResultWithBundle(this, EnquiryCompareAddGoodsActivity.class, REQUEST_ADD_GOODS, bundle);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the goods screen closes this one. Its data Intent is forwarded as
        // it is, so the caller gets the goods screen's extras under its own request code.
        if (requestCode == REQUEST_ADD_GOODS && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK, data);
            finish();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_enquiry_compare_category;
    }

}

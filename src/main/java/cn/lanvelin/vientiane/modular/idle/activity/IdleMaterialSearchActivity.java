/*
 * Drives a search screen for idle-material listings and switches between three areas: saved
 * keyword history, a prompt area, and the pull-to-refresh result list. User actions go to the
 * presenter: keyboard search, tapping a history tag, pulling to refresh, scrolling to the end, and
 * clearing history. The presenter then calls the SearchView methods here, which decide which area
 * is visible. Keywords that are submitted or tapped are saved before the search runs. Paging ends
 * whenever a page comes back with fewer than ten items.
 */
package cn.lanvelin.vientiane.modular.idle.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import butterknife.BindView;

import cn.lanvelin.vientiane.R;
import cn.lanvelin.vientiane.basic.BaseMvpActivity;
import cn.lanvelin.vientiane.basic.Presenter;
import cn.lanvelin.vientiane.modular.dialog.ui.ConfirmDialog;
import cn.lanvelin.vientiane.modular.idle.adapter.IdleMaterialListAdapter;
import cn.lanvelin.vientiane.modular.idle.adapter.IdleMaterialSearchHistoryAdapter;
import cn.lanvelin.vientiane.modular.idle.contract.IdleMaterialSearchContract;
import cn.lanvelin.vientiane.modular.idle.entity.IdleMaterialEntity;
import cn.lanvelin.vientiane.modular.idle.presenter.IdleSearchPresenter;
import cn.lanvelin.vientiane.util.AndroidUiUtil;
import cn.lanvelin.vientiane.util.ColorUtil;
import cn.lanvelin.vientiane.util.CollectionUtils;
import cn.lanvelin.vientiane.util.DensityUtil;
import cn.lanvelin.vientiane.util.StringUtils;
import cn.lanvelin.vientiane.widget.AutoSwipeRefreshLayout;
import cn.lanvelin.vientiane.widget.CleanUpEditText;
import cn.lanvelin.vientiane.widget.flowlayout.TagFlowLayout;
import cn.lanvelin.vientiane.widget.recyclerViewAdapter.RecycleViewDivider;

import java.util.List;

/**
 * 闲置物资 - 搜索列表
 */

public class IdleMaterialSearchActivity extends BaseMvpActivity implements IdleMaterialSearchContract.SearchView{
    @BindView(R.id.edit_search)
    CleanUpEditText edit_search;
    @BindView(R.id.layout_history)
    View layout_history;
    @BindView(R.id.tag_history)
    TagFlowLayout tag_history;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.refresh)
    AutoSwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.btn_delete)
    View btn_delete;
    @BindView(R.id.layout_prompt)
    View layout_prompt;


    /**
     * Both adapters are built when the activity is constructed and attached to their views in
     * initData.
     */
    private IdleMaterialSearchHistoryAdapter historyAdapter = new IdleMaterialSearchHistoryAdapter(this);
    private IdleMaterialListAdapter listAdapter = new IdleMaterialListAdapter();

    @Override
    protected View getExceptionContentView() {
        return recycler;
    }

    /**
     * Builds a new presenter on every call rather than returning the existing one.
     */
    protected Presenter getFilterParams() {
        return createPresenter();
    }

    protected IdleMaterialSearchContract.SearchPresenter createPresenter() {
        return new IdleSearchPresenter(this);
    }
    @Override
    protected void initData() {
        super.initData();
        tag_history.setTagAdapter(historyAdapter);
        recycler.setAdapter(listAdapter);
        recycler.setLayoutManager(new LinearLayoutManager(getContext2()));
        recycler.addItemDecoration(new RecycleViewDivider(getContext2(), LinearLayoutManager.HORIZONTAL
                , DensityUtil.dip2px(10), ColorUtil.getColor(getContext2(), R.color.default_line_color)));
    }

    /**
     * History is requested when the screen opens, so the first view is history or the prompt, as
     * the presenter chooses, rather than results.
     */
    @Override
    protected void afterViews() {
        ((IdleMaterialSearchContract.SearchPresenter) presenter).loadHistory();
    }

    @Override
    protected void initListeners() {
        super.initListeners();

        // Pull-to-refresh runs the search again with the current box text, without saving it to
        // history.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            String keyword = edit_search.getText().toString().trim();
            ((IdleMaterialSearchContract.SearchPresenter) presenter).search(keyword);
        });

        tag_history.setOnTagClickListener((view, position, parent) -> {
            // Setting the text fires the TextWatcher below. The keyword is not empty there, so
            // history is not reloaded.
            String keyword = historyAdapter.getItem(position);
            edit_search.setText(keyword);
            ((IdleMaterialSearchContract.SearchPresenter) presenter).saveKeyword(keyword);
            ((IdleMaterialSearchContract.SearchPresenter) presenter).search(keyword);
            return true;
        });

        // Only the keyboard's search action is handled. Returning false lets any other action get
        // its default handling.
        edit_search.setOnEditorActionListener((v, actionId, event) -> {
            if(actionId == EditorInfo.IME_ACTION_SEARCH){
                String keyword = edit_search.getText().toString().trim();
                if (TextUtils.isEmpty(keyword)) {
                    showMessage("请输入搜索内容");
                    // Refresh is disabled so that pulling cannot search with an empty keyword. It
                    // is enabled again after the next non-empty search.
                    swipeRefreshLayout.setEnabled(false);
                    return true;
                }
                ((IdleMaterialSearchContract.SearchPresenter) presenter).saveKeyword(keyword);
                ((IdleMaterialSearchContract.SearchPresenter) presenter).search(keyword);
                swipeRefreshLayout.setEnabled(true);
                // The keyboard is hidden only after a search has been sent.
                AndroidUiUtil.hideSoftInput(this);
                return true;
            }
            return false;
        });

        edit_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Once the box is cleared and results exist, the stored history, or the
                // no-history prompt, is shown again in place of the results.
                if (StringUtils.isEmpty(s.toString()) && listAdapter.getItemCount() > 0){
                    ((IdleMaterialSearchContract.SearchPresenter) presenter).loadHistory();
                }
            }
        });

        btn_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // History is cleared only after the user confirms in a two-button horizontal
                // dialog.
                ConfirmDialog.builder().setTitle("提示").setConfirmText("确定").setCancelText("取消")
                        .setContext(getContext2())
                        .setMessage("确认要删除全部历史记录？")
                        .setButtonStyle(ConfirmDialog.ButtonStyle.BUTTON_HORIZONTAL)
                        .setListener(new ConfirmDialog.ConfirmDialogListener(){
                            @Override
                            public boolean onConfirm(ConfirmDialog dialog) {
                                ((IdleMaterialSearchContract.SearchPresenter) presenter).clearHistory();
                                return super.onConfirm(dialog);
                            }
                        }).build().show();
            }
        });

        findViewById(R.id.btn_cancel).setOnClickListener(v -> finish());

        // Load-more sends the same search call as refresh, with no page number from this side.
        // Later pages come back through appendResults.
        listAdapter.setOnLoadMoreListener(() -> {
            String keyword = edit_search.getText().toString().trim();
            ((IdleMaterialSearchContract.SearchPresenter) presenter).search(keyword);
        },recycler);
    }

    @Override
    public void showLoading() {
        super.showLoading();
        // Stops the refresh spinner when the base loading indicator appears, so the two are not
        // shown together.
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    protected void onErrorStateChanged() {
        // Error states hide history and prompt and show the list area, where pulling to refresh
        // can run the search again.
        layout_history.setVisibility(View.GONE);
        layout_prompt.setVisibility(View.GONE);
        swipeRefreshLayout.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onNetworkError() {
        layout_history.setVisibility(View.GONE);
        layout_prompt.setVisibility(View.GONE);
        swipeRefreshLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void showEmpty() {
        // Shows the no-results image and message, then uses the same area switch as an error.
        showErrorMessage(R.mipmap.empty_no_seach_result, "没有找到相关商品\n" + " 更换关键词试试");
        onErrorStateChanged();

    }

    @Override
    public void showHistory(List<String> history) {
        layout_history.setVisibility(View.VISIBLE);
        layout_prompt.setVisibility(View.GONE);
        // History takes the place of the results, but the list data is kept. A later cleared box
        // therefore still sees a nonzero item count.
        swipeRefreshLayout.setVisibility(View.GONE);
        historyAdapter.setData(history);
    }

    @Override
    public void showResults(List<IdleMaterialEntity> list) {
        listAdapter.setNewData(list);
        layout_history.setVisibility(View.GONE);
        layout_prompt.setVisibility(View.GONE);
        swipeRefreshLayout.setVisibility(View.VISIBLE);
        // A first page under ten items ends paging at once. For example, 7 results show the end
        // state, while exactly 10 leave load-more active.
        if (list.size() < 10){
            listAdapter.loadMoreEnd();
        }
    }

    @Override
    public void appendResults(List<IdleMaterialEntity> list) {
        listAdapter.addData(list);
        // An empty or short page ends paging. A page of ten or more marks this load as finished,
        // so the next scroll to the end can fetch again.
        if (CollectionUtils.isCollectionEmpty(list) || list.size() < 10){
            listAdapter.loadMoreEnd();
        } else {
            listAdapter.loadMoreComplete();
        }
    }

    @Override
    public void showEmpty2() {
        // The prompt area replaces both history and results.
        layout_history.setVisibility(View.GONE);
        layout_prompt.setVisibility(View.VISIBLE);
        swipeRefreshLayout.setVisibility(View.GONE);
    }



    @Override
    protected int getLayoutId() {
        return R.layout.activity_idle_material_search;
    }

}

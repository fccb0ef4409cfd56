/*
 * Lets the user enter values for the check items of one sub-procedure's acceptance standard and
 * submit them. initData reads the standard and its title from the launching bundle. It then builds
 * the adapter over standardList.check_items, handing it the inputValues map, and adds a footer
 * with the submit button. afterViews reads the ids needed for submission. initListeners uses
 * submitView, which exists only after initData has run. On submit, the entered texts are copied
 * into their items and the whole standard is sent through submitStandard. onEmpty counts as
 * success and returns RESULT_OK, which makes the list screen reload.
 */
package cn.lanvelin.vientiane.modular.visualization.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.lanvelin.vientiane.R;
import cn.lanvelin.vientiane.basic.BaseMvpActivity;
import cn.lanvelin.vientiane.basic.Presenter;
import cn.lanvelin.vientiane.modular.visualization.contract.ReviewStandardContract;
import cn.lanvelin.vientiane.modular.visualization.adapter.VisualizationReviewStandardWriteAdapter;
import cn.lanvelin.vientiane.modular.visualization.presenter.ReviewStandardPresenter;
import cn.lanvelin.vientiane.modular.visualization.entity.ReviewStandardListEntity;
import cn.lanvelin.vientiane.modular.visualization.entity.VisualizationReviewStandardListEntity;
import cn.lanvelin.vientiane.modular.visualization.entity.VisualizationReviewStandardListItemEntity;
import cn.lanvelin.vientiane.util.ToastUtil;
import cn.lanvelin.vientiane.widget.ExceptionPromptLayout;

import java.util.HashMap;

/**
 * 验收标准列表
 */
public class VisualizationReviewStandardWriteActivity extends BaseMvpActivity implements SwipeRefreshLayout.OnRefreshListener, ReviewStandardContract.View2 {
    /**
     * Created on first use by getPromptLayout and used as the list's empty view. Its reload action
     * calls onReload.
     */
    private ExceptionPromptLayout exceptionLayout4;
    @BindView(R.id.rv_standard_list)
    RecyclerView rv_standard_list;
    private String mTemplateTitle;
    /**
     * projectId, identityType and subProcedureId arrive as strings and are read in afterViews.
     * They are used only when submitting.
     */
    private String projectId;
    private String identityType;
    private String subProcedureId;
    private VisualizationReviewStandardWriteAdapter adapter;

    private View footerView;
    private TextView submitView;
    /**
     * Maps each check item to the text entered for it. It is shared with the adapter and read here
     * with the same item objects that come from check_items.
     */
    private HashMap<VisualizationReviewStandardListItemEntity, String> inputValues;
    private VisualizationReviewStandardListEntity standardList;

    @Override
    protected Presenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_visualization_review_standard_write;
    }

    @Override
    protected void initData() {
        setTitleLeftImageRes(R.mipmap.btn_back_white);
        setMainTitle("填写验收标准");
        setTitleTextColorRes(R.color.color_white);

        inputValues = new HashMap<>();
        // The bundle must hold a standard under "standardItems". A null one fails when check_items
        // is read below.
        standardList = (VisualizationReviewStandardListEntity) getIntent().getBundleExtra("ACTIVITY_BUNDLE").getSerializable("standardItems");
        mTemplateTitle = getIntent().getBundleExtra("ACTIVITY_BUNDLE").getString("mTemplateTitle");
        ((TextView) findViewById(R.id.tv_standard_name)).setText(mTemplateTitle);
        // The adapter is null only on the first pass, so the list is wired up only once.
        if (adapter==null){
            adapter = new VisualizationReviewStandardWriteAdapter(R.layout.item_visualization_review_standard_wirte, standardList.check_items, inputValues);
            rv_standard_list.setLayoutManager(new LinearLayoutManager(this));
            adapter.setEmptyView(getPromptLayout());
            rv_standard_list.setAdapter(adapter);
        }
        //为列表添加footer
        footerView = LayoutInflater.from(this).inflate(R.layout.item_visualization_review_standard_wirte_footer, null);
        // The footer's text view is the submit button. Its click listener is set in initListeners.
        submitView = (TextView) footerView.findViewById(R.id.tv_submit_review_content);
        // The footer can only be added once the adapter exists.
        adapter.addFooterView(footerView);
    }

    @Override
    protected void afterViews() {
        projectId = getIntent().getBundleExtra("ACTIVITY_BUNDLE").getString("projectId");
        identityType = getIntent().getBundleExtra("ACTIVITY_BUNDLE").getString("identityType");
        subProcedureId = getIntent().getBundleExtra("ACTIVITY_BUNDLE").getString("subProcedureId");

    }

    @Override
    public void onReload() {
        super.onReload();
        // A reload only re-reads the ids. The list itself is not rebuilt.
        afterViews();
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        submitView.setOnClickListener(this);
    }

    protected ReviewStandardContract.Presenter newPresenter() {
        return new ReviewStandardPresenter(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.base_title_left_img:
                finish();
                break;
            case R.id.tv_submit_review_content:
                // Only items that have an entry are overwritten. For example, with three items and
                // text typed only for the second, only the second item's value changes, and the
                // other two keep what they had.
                for (int i=0; i<standardList.check_items.size();i++) {
                    if (inputValues.get(standardList.check_items.get(i))!=null){
                        standardList.check_items.get(i).value = inputValues.get(standardList.check_items.get(i));
                    }
                }
                // Shows a progress toast while the submission is pending.
                showToast("加载中");
                ((ReviewStandardContract.Presenter) presenter).submitStandard(
                        projectId,
                        String.valueOf(identityType),
                        subProcedureId,
                        standardList
                        );
                break;
            default:
                break;
        }
    }

    /**
     * Refresh, showStandards and showStandardTitle do nothing here, because the standard comes
     * from the intent rather than from the presenter.
     */
    @Override
    public void onRefresh() {
    }

    @Override
    public void showStandardTitle(String projectId) {

    }

    @Override
    public void showStandards(ReviewStandardListEntity standards) {
    }

    @Override
    public void onEmpty() {
        // Success closes the screen with RESULT_OK, which makes the list screen reload.
        ToastUtil.showToast("验收标准提交成功");
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void showStandardCode(String code) {
        // Shows the received code text as a toast.
        ToastUtil.showToast(code);
    }


    @Override
    public ExceptionPromptLayout getPromptLayout() {
        if (exceptionLayout4 == null) {
            exceptionLayout4 = new ExceptionPromptLayout(this);
            exceptionLayout4.setReloadListener(this);
        }
        return exceptionLayout4;
    }
}

/*
 * Lists one project's construction procedures, each carrying its sub-procedures, and lets the user
 * fill in an acceptance standard per sub-procedure. The projectId and identityType from the
 * launching bundle drive loadStandards, and the result arrives in showStandards, which builds the
 * rows. Tapping a sub-procedure parses its JSON standard and opens the write screen for a result.
 * A RESULT_OK return reloads the list, and the same reload path serves pull-to-refresh and the
 * prompt's reload button. The "填写完成" button asks for confirmation and then calls
 * loadStandardDetail. onEmpty is handled as success: it shows a toast, sets RESULT_OK and
 * finishes.
 */
package cn.lanvelin.vientiane.modular.visualization.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import cn.lanvelin.vientiane.R;
import cn.lanvelin.vientiane.basic.BaseMvpActivity;
import cn.lanvelin.vientiane.basic.Presenter;
import cn.lanvelin.vientiane.modular.dialog.ui.ConfirmDialog;
import cn.lanvelin.vientiane.modular.visualization.contract.ReviewStandardContract;
import cn.lanvelin.vientiane.modular.visualization.adapter.VisualizationReviewStandardListAdapter;
import cn.lanvelin.vientiane.modular.visualization.presenter.ReviewStandardPresenter;
import cn.lanvelin.vientiane.modular.visualization.entity.ReviewStandardListEntity;
import cn.lanvelin.vientiane.modular.visualization.entity.SubProcedure;
import cn.lanvelin.vientiane.modular.visualization.entity.VisibleProjectConstructEntity;
import cn.lanvelin.vientiane.modular.visualization.entity.VisualizationReviewStandardListEntity;
import cn.lanvelin.vientiane.util.ToastUtil;
import cn.lanvelin.vientiane.widget.ExceptionPromptLayout;
import cn.lanvelin.vientiane.widget.recyclerViewAdapter.entity.ItemTypeProvider;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 填写验收标准 (输入)
 */
public class VisualizationReviewStandardListActivity extends BaseMvpActivity implements SwipeRefreshLayout.OnRefreshListener, ReviewStandardContract.View2, VisualizationReviewStandardListAdapter.OnProcedureClickListener {

    /**
     * Created on first use by getPromptLayout and used as the adapter's empty view. Its reload
     * action calls onReload.
     */
    private ExceptionPromptLayout exceptionLayout3;
    /**
     * Read from the bundle in afterViews. getLong yields 0 when the key is absent, so such a
     * project is sent as "0".
     */
    private Long projectId;
    private int identityType;

    @BindView(R.id.srl_standard_list)
    SwipeRefreshLayout srl_standard_list;
    @BindView(R.id.rv_standard_list)
    RecyclerView rv_standard_list;
    /**
     * Replaced by a freshly built list on every showStandards.
     */
    private List<ItemTypeProvider> items = new ArrayList<>();
    List<VisibleProjectConstructEntity> procedures;
    private VisualizationReviewStandardListAdapter adapter;
    private ConfirmDialog confirmDialog;

    /**
     * Shared by reference with the adapter. This class only reads it: applyCheckedStates expands
     * each procedure whose id maps to true.
     */
    private HashMap<String, Boolean> checkedStates = new HashMap<>();
    /**
     * Must equal the literal request code 1 passed in onProcedureClick, or returns from the write
     * screen are ignored.
     */
    private static final int REQUEST_WRITE = 1;

    @Override
    protected Presenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_visualization_review_standard_list;
    }

    @Override
    protected void initData() {
        setTitleLeftImageRes(R.mipmap.btn_back_white);
        setMainTitle("填写验收标准");
        setTitleRightText("填写完成");
        setTitleTextColorRes(R.color.color_white);
    }

    @Override
    protected void afterViews() {
        // The launching intent must carry a bundle under "ACTIVITY_BUNDLE", or this line throws.
        // Absent keys inside it read as 0.
        projectId = getIntent().getBundleExtra("ACTIVITY_BUNDLE").getLong("projectId");
        identityType = getIntent().getBundleExtra("ACTIVITY_BUNDLE").getInt("identityType");
        ((ReviewStandardContract.Presenter) presenter).loadStandards(String.valueOf(projectId));

    }

    @Override
    public void onReload() {
        super.onReload();
        // Reloading re-reads the ids from the intent and asks the presenter again.
        afterViews();
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        srl_standard_list.setOnRefreshListener(this);
    }

    protected ReviewStandardContract.Presenter newPresenter() {
        return new ReviewStandardPresenter(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The back image closes the screen.
        switch (v.getId()) {
            case R.id.base_title_left_img:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onTitleRightClick(View view) {
        super.onTitleRightClick(view);
        // The dialog is built once and then reused on later taps.
        if (confirmDialog == null) {
            confirmDialog = ConfirmDialog.builder().setMessage("确认提交验收标准?").setConfirmText("确认").setCancelText("取消").setContext(this).setButtonStyle(ConfirmDialog.ButtonStyle.BUTTON_HORIZONTAL).setListener(new ConfirmDialog.ConfirmDialogListener() {
                @Override
                public boolean onConfirm(ConfirmDialog dialog) {
                    ((ReviewStandardContract.Presenter) presenter).loadStandardDetail(String.valueOf(projectId),String.valueOf(identityType));
                    return super.onConfirm(dialog);
                }
                @Override
                public boolean onCancel(ConfirmDialog dialog) {
                    return super.onCancel(dialog);
                }
            }).build();
        }
        confirmDialog.show();
    }

    @Override
    public void onRefresh() {
        // A refresh reruns afterViews, re-reading the intent and reloading the standards.
        afterViews();
    }

    @Override
    public void showStandardTitle(String projectId) {

    }

    @Override
    public void showStandards(ReviewStandardListEntity standards) {
        // Stops the refresh spinner before the rows are rebuilt.
        srl_standard_list.setRefreshing(false);
        procedures = standards.getProcedureList();
        items = buildItemList();
        // The first result creates the adapter and wires its layout manager, empty view and click
        // listener. Later results only swap in the new rows and re-expand the remembered
        // procedures, so applyCheckedStates does not run on the first load.
        if (adapter == null) {
            adapter = new VisualizationReviewStandardListAdapter(items, checkedStates);
            rv_standard_list.setLayoutManager(new LinearLayoutManager(this));
            adapter.setEmptyView(getPromptLayout());
            rv_standard_list.setAdapter(adapter);
            adapter.setProcedureClickListener(this);
        } else {
            adapter.setNewData(items);
            applyCheckedStates();
        }
    }

    @Override
    public void onEmpty() {
        // Reached after the confirmed submission and treated as success.
        ToastUtil.showToast("提交验收标准成功");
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
        if (exceptionLayout3 == null) {
            exceptionLayout3 = new ExceptionPromptLayout(this);
            exceptionLayout3.setReloadListener(this);
        }
        return exceptionLayout3;
    }

    /**
     * Only procedures go into the flat list. Each one first gets every entry of its sub-procedure
     * list attached with addSubItem, so sub-procedures hang under their procedure rather than
     * sitting in the list themselves.
     */
    private ArrayList<ItemTypeProvider> buildItemList() {
        ArrayList<ItemTypeProvider> itemList = new ArrayList();
        for (int i = 0; i < procedures.size(); i++) {
            VisibleProjectConstructEntity procedure = procedures.get(i);
            for (int n = 0; n < procedure.getSubProcedureList().size(); n++) {
                // The cast requires every entry of getSubProcedureList to be a SubProcedure.
                SubProcedure subProcedure = (SubProcedure) procedure.getSubProcedureList().get(n);
                procedure.addSubItem(subProcedure);
            }
            itemList.add(procedure);
        }
        return itemList;
    }

    @Override
    public void onProcedureClick(SubProcedure subProcedure) {

        // The sub-procedure's standard is stored as JSON text and parsed here with fastjson. It is
        // then passed on as a Serializable for the write screen to edit.
        VisualizationReviewStandardListEntity standard = JSON.parseObject(subProcedure.getAcceptanceStandardJson(), VisualizationReviewStandardListEntity.class);
        Bundle mBundle = new Bundle();
        mBundle.putSerializable("standardItems", standard);
        mBundle.putString("mTemplateTitle", subProcedure.getSubProcedureName());
        mBundle.putString("subProcedureId", subProcedure.getSubProcedureId());//子工序id
        mBundle.putString("projectId", String.valueOf(projectId));
        mBundle.putString("identityType", String.valueOf(identityType));
        // The request code 1 is matched against REQUEST_WRITE in onActivityResult.
        startActivityForResultWithBundle(this, VisualizationReviewStandardWriteActivity.class, 1, mBundle);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a write that ends with RESULT_OK reloads. The spinner is switched on by hand
        // because this refresh does not start from a swipe.
        if (requestCode == REQUEST_WRITE && resultCode == RESULT_OK) {
            srl_standard_list.setRefreshing(true);
            onRefresh();
        }
    }

    /**
     * For each procedure id marked true, scans every adapter row and expands the procedure rows
     * whose construction procedure id matches. For example, {"A": true, "B": false} expands only
     * rows for "A".
     */
    private void applyCheckedStates() {
        if (checkedStates == null || adapter == null) return;
        for (String procedureId : checkedStates.keySet()) {
            // Each stored value is unboxed here, so it must not be null.
            if (checkedStates.get(procedureId)) {
                for (int i = 0; i < adapter.getItemCount(); i++) {
                    ItemTypeProvider itemTypeProvider = (ItemTypeProvider) adapter.getItem(i);
                    // Rows of item type 0 are procedures, and the cast on the next line relies on
                    // that.
                    if (itemTypeProvider.getItemType() == 0) {
                        VisibleProjectConstructEntity item = (VisibleProjectConstructEntity) itemTypeProvider;
                        if (procedureId.equals(item.getConstructionProcedureId())) {
                            adapter.expand(i);
                        }
                    }
                }
            }
        }
    }
}

/*
 * Shows a search form, fills it from the launch bundle, and returns the user's choices as extras
 * with RESULT_OK. The presenter supplies the project-status entries for the grid in afterViews. It
 * also loads channels: a tap on the channel field calls loadChannels, and the list returns through
 * showChannels, which opens a picker screen whose choice arrives in onActivityResult. Entry 0 of
 * statusList acts as an "all" entry that excludes the others. statusList is filled in afterViews
 * and is read by the click handlers. Reset also returns RESULT_OK, but with no intent.
 */
package cn.lanvelin.vientiane.modular.inquiries.supplier.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import cn.lanvelin.vientiane.R;
import cn.lanvelin.vientiane.basic.BaseMvpActivity;
import cn.lanvelin.vientiane.basic.Presenter;
import cn.lanvelin.vientiane.modular.inquiries.buyer.activity.ListSelectPageActivity;
import cn.lanvelin.vientiane.modular.inquiries.buyer.entity.SelectItemModel;
import cn.lanvelin.vientiane.modular.inquiries.supplier.contract.ChannelContract;
import cn.lanvelin.vientiane.modular.inquiries.supplier.adapter.ProjectStatusAdapter;
import cn.lanvelin.vientiane.modular.inquiries.supplier.presenter.ProjectStatusPresenter;
import cn.lanvelin.vientiane.modular.inquiries.supplier.entity.InquiriesChannelEntity;
import cn.lanvelin.vientiane.modular.inquiries.supplier.entity.ProjectStatus;
import cn.lanvelin.vientiane.util.DateUtils;
import cn.lanvelin.vientiane.widget.MeasuredGridView;
import cn.lanvelin.vientiane.widget.dateview.CustomDatePicker;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class InquiriesSupplierFilterActivity extends BaseMvpActivity implements AdapterView.OnItemClickListener, ChannelContract.View {

    /**
     * Request code for the channel picker, checked in onActivityResult so its result is told
     * apart.
     */
    private static final int REQUEST_CHANNEL = 0x111;

    @BindView(R.id.gv_specifications)
    MeasuredGridView gv_specifications;

    @BindView(R.id.btn_filter_search)
    Button btn_filter_search;

    @BindView(R.id.btn_filter_rest)
    Button btn_filter_rest;

    @BindView(R.id.tv_channel_name)
    TextView tv_channel_name;

    @BindView(R.id.edit_project_name)
    EditText edit_project_name;

    @BindView(R.id.edit_buyer_name)
    EditText edit_buyer_name;

    @BindView(R.id.edit_material_key)
    EditText edit_material_key;

    @BindView(R.id.edit_flow_number)
    EditText edit_flow_number;

    @BindView(R.id.tv_release_time_start)
    TextView tv_release_time_start;

    @BindView(R.id.tv_release_time_end)
    TextView tv_release_time_end;

    private ProjectStatusAdapter specificationAdapter;

    /**
     * Same list object the adapter shows, toggled in place by onItemClick and read when searching;
     * null until afterViews runs.
     */
    private List<ProjectStatus> statusList;

    /**
     * The channel's id has no view of its own, so it is held here; it comes from the bundle or a
     * channel pick and is returned with the search.
     */
    private String channelId;

    /**
     * One picker serves both date fields; each tap sets the listener that decides which field gets
     * the date.
     */
    private CustomDatePicker datePicker;

    private int fromType;

    @Override
    protected Presenter createPresenter() {
        return createFilterPresenter();
    }

    /**
     * Subclasses may override this, but the result must implement ChannelContract.Presenter,
     * because afterViews and onClick cast the presenter to it.
     */
    protected ChannelContract.Presenter createFilterPresenter() {
        return new ProjectStatusPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_supplier_filter;
    }

    @Override
    protected void initData() {
        setMainTitle("\u641c\u7d22");
        setTitleLeftImageRes(R.mipmap.btn_back_white);

        specificationAdapter = new ProjectStatusAdapter();
        gv_specifications.setAdapter(specificationAdapter);

        // getInt gives 0 when the key is absent, so without a bundle fromType stays 0 and the
        // status section is shown.
        if (getActivityBundle() != null)
            fromType = getActivityBundle().getInt("fromType");
        String startDate = DateUtils.getCurrentDate();
        String endDate = DateUtils.formatDate(DateUtils.getTimeInMillis(1, 100));
        datePicker = new CustomDatePicker(getContext2(), startDate, endDate);

        // Only fromType 1 hides the status section; the statuses are still loaded, and any checked
        // codes are still returned by search.
        if (fromType == 1) {
            findViewById(R.id.layout_status).setVisibility(View.GONE);
        } else {
            findViewById(R.id.layout_status).setVisibility(View.VISIBLE);
        }
        Bundle bundle = getActivityBundle();
        // Restores the values of the previous search, which the caller sends back under the same
        // keys this screen returns.
        if (bundle != null) {
            // 定义搜索条件
            channelId = bundle.getString("channelId");
            String channelName = bundle.getString("channelName");
            String buyerName = bundle.getString("buyerName");
            String projectName = bundle.getString("projectName");
            String flowNumber = bundle.getString("flowNumber");
            String materialKey = bundle.getString("materialKey");
            String releaseTimeStart = bundle.getString("releaseTimeStart");
            String releaseTimeEnd = bundle.getString("releaseTimeEnd");

            tv_channel_name.setText(channelName);
            edit_buyer_name.setText(buyerName);
            edit_project_name.setText(projectName);
            edit_flow_number.setText(flowNumber);
            edit_material_key.setText(materialKey);
            tv_release_time_start.setText(releaseTimeStart);
            tv_release_time_end.setText(releaseTimeEnd);
        }
    }

    @Override
    protected void afterViews() {
        Bundle bundle = getActivityBundle();
        ArrayList<String> types = null;
        if (bundle != null) {
            // Status codes from an earlier search come back under the key that search writes and
            // go to the presenter, which builds the list.
            types = bundle.getStringArrayList("categoryGCId");
        }
        // Assigns statusList, which onClick and onItemClick index into, so no grid tap or search
        // may come before this.
        statusList = ((ChannelContract.Presenter) presenter).getProjectStatuses(types);
        specificationAdapter.setItems(statusList);
    }

    @Override
    protected void initListeners() {
        super.initListeners();

        gv_specifications.setOnItemClickListener(this);
        // The activity is the click listener for all of these views; onClick passes each click to
        // the base class first.
        btn_filter_search.setOnClickListener(this);
        tv_channel_name.setOnClickListener(this);
        tv_release_time_start.setOnClickListener(this);
        tv_release_time_end.setOnClickListener(this);
        btn_filter_rest.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        if (v.getId() == R.id.btn_filter_search) {
            ArrayList<String> codes = new ArrayList<>();
            for (int i = 0; i < statusList.size(); i++) {
                // Index 0 is the "all" entry and is skipped. With [all, A, B] and only B checked,
                // codes is [B's code]; with only "all" checked, it is empty.
                if (statusList.get(i).isChecked() && i != 0) codes.add(statusList.get(i).getCode());
            }
            String channelName = tv_channel_name.getText().toString();
            String buyerName = edit_buyer_name.getText().toString();
            String projectName = edit_project_name.getText().toString();
            String flowNumber = edit_flow_number.getText().toString();
            String materialKey = edit_material_key.getText().toString();
            String releaseTimeStart = tv_release_time_start.getText().toString();
            String releaseTimeEnd = tv_release_time_end.getText().toString();
            // Extras are added to the launching intent, so any extras it was started with go back
            // alongside these.
            Intent intent = getIntent();
            intent.putStringArrayListExtra("categoryGCId", codes);
            intent.putExtra("channelName", channelName);
            // Null when no channel was passed in or picked.
            intent.putExtra("channelId", channelId);
            intent.putExtra("buyerName", buyerName);
            intent.putExtra("projectName", projectName);
            intent.putExtra("flowNumber", flowNumber);
            intent.putExtra("materialKey", materialKey);
            intent.putExtra("releaseTimeStart", releaseTimeStart);
            intent.putExtra("releaseTimeEnd", releaseTimeEnd);

            setResult(RESULT_OK, intent);
            finish();
        } else if (v.getId() == R.id.tv_channel_name) {
            ((ChannelContract.Presenter) presenter).loadChannels();
        } else if (v.getId() == R.id.tv_release_time_start) {
            // The listener is replaced on each tap because the picker is shared; without this, a
            // date could land in the end field.
            datePicker.setOnDateSelectedListener(new CustomDatePicker.OnDateSelectedListener() {
                @Override
                public void onDateSelected(String date) {
                    tv_release_time_start.setText(date);
                }
            });
            // The picker always opens on today's date, whatever the field already shows.
            datePicker.show(DateUtils.formatDate(System.currentTimeMillis()));
        } else if (v.getId() == R.id.tv_release_time_end) {
            datePicker.setOnDateSelectedListener(new CustomDatePicker.OnDateSelectedListener() {
                @Override
                public void onDateSelected(String date) {
                    tv_release_time_end.setText(date);
                }
            });
            datePicker.show(DateUtils.formatDate(System.currentTimeMillis()));
        } else if (v.getId() == R.id.btn_filter_rest) {
            // 清空所有
            setResult(RESULT_OK);
            // Finishing with RESULT_OK and no intent is how reset is signalled; the list screen
            // passes null on to its fragment.
            finish();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Keeps "all" exclusive. With [all✓, A, B], tapping A checks A and clears "all". Tapping A
        // again leaves nothing checked, so "all" is checked again. Tapping "all" clears every
        // other entry.
        if (position != 0) {
            if (statusList.get(position).isChecked()) {
                statusList.get(position).setChecked(false);
            } else statusList.get(position).setChecked(true);
            boolean isAllFalse = true;
            for (int i = 1; i < statusList.size(); i++) {
                if (statusList.get(i).isChecked()) {
                    isAllFalse = false;
                    break;
                }
            }
            if (isAllFalse) {
                statusList.get(0).setChecked(true);
            } else statusList.get(0).setChecked(false);
        } else {
            statusList.get(0).setChecked(true);
            for (int i = 1; i < statusList.size(); i++) {
                statusList.get(i).setChecked(false);
            }
        }
        // The entries were changed in place, so the grid must be told to redraw them.
        specificationAdapter.notifyDataSetChanged();
    }

    @Override
    public void showChannels(List<InquiriesChannelEntity> list) {
        Bundle bundle = new Bundle();
        // The cast throws at runtime unless the list the presenter hands over is Serializable.
        bundle.putSerializable("arrayList", (Serializable) list);
        // The picker screen returns its choice under "selectItem", which onActivityResult reads.
        startActivityForResultWithBundle(this, ListSelectPageActivity.class, REQUEST_CHANNEL, bundle);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result carrying an intent is read; a result with no intent changes nothing.
        if (data != null) {
            SelectItemModel mSelectItemModel = (SelectItemModel) data.getSerializableExtra("selectItem");
            // The chosen item's tax name becomes the shown channel name, and its tax code becomes
            // channelId.
            if (requestCode == REQUEST_CHANNEL) {
                tv_channel_name.setText(mSelectItemModel.getTaxName());
                channelId = mSelectItemModel.getTaxCode();
            }
        }
    }
}

/*
 * Lets the buyer edit the filter for the enquiry list, then returns it as the activity result. The
 * filter covers channel, project name, project number, goods keyword, a start and end date, and a
 * set of status checks. afterViews refills every field from the incoming "ACTIVITY_BUNDLE" extra,
 * so a filter sent back in is shown again. The channel comes from EnquiryChannelSelectorActivity
 * and the dates from a CustomDatePicker. The channel id and both chosen dates live in view tags
 * rather than in fields. On confirm the presenter validates the two date tags, and only then is
 * everything packed under the same keys, set as RESULT_OK and the screen closed.
 */
package cn.lanvelin.vientiane.modular.inquiries.buyer.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.lanvelin.vientiane.R;
import cn.lanvelin.vientiane.basic.BaseMvpActivity;
import cn.lanvelin.vientiane.basic.Presenter;
import cn.lanvelin.vientiane.modular.inquiries.buyer.adapter.ProjectStatusAdapter;
import cn.lanvelin.vientiane.modular.inquiries.buyer.contract.EnquiryFilterContract;
import cn.lanvelin.vientiane.modular.inquiries.buyer.entity.ProjectStatus;
import cn.lanvelin.vientiane.modular.inquiries.buyer.presenter.DateRangePresenter;
import cn.lanvelin.vientiane.util.DateUtils;
import cn.lanvelin.vientiane.util.ToastUtil;
import cn.lanvelin.vientiane.widget.dateview.CustomDatePicker;
import cn.lanvelin.vientiane.widget.recyclerViewAdapter.BaseRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 描述：采购询价单筛选
 */

public class BuyerEnquiryFilterActivity extends BaseMvpActivity implements EnquiryFilterContract.View,
        CustomDatePicker.OnDateSelectedListener,
        BaseRecyclerViewAdapter.OnItemClickListener {

    /**
     * Keys shared by the incoming bundle, the result bundle and the bundle itself; a caller that
     * passes the last result back in gets every field restored, except CHANNEL_ID, which is
     * written but never read back here.
     */
    public static final String ACTIVITY_BUNDLE = "ACTIVITY_BUNDLE";
    public static final String CHANNEL_NAME = "channel_name";
    public static final String CHANNEL_ID = "channel_id";
    public static final String PROJECT_NAME = "project_name";
    public static final String PROJECT_NUMBER = "project_number";
    public static final String GOODS_KEYWORD = "goods_keyword";
    public static final String TIME_START = "time_start";
    public static final String TIME_END = "time_end";
    public static final String STATUS_CODE = "status_code";

    /**
     * Request code for the channel selector; onActivityResult only reacts to this code and only on
     * RESULT_OK.
     */
    private static final int REQUEST_CODE_CHANNEL = 33;
    private ProjectStatusAdapter statusAdapter;
    private RecyclerView statusRecyclerView;
    private TextView channelNameView;
    private TextView projectNameView;
    private TextView projectNumberView;
    private TextView goodsKeywordView;
    private View filterButton;
    private TextView startDateView;
    private TextView endDateView;
    private CustomDatePicker datePicker;
    /**
     * The date view the picker is currently editing, set in showDatePicker; the single shared
     * picker writes its result back here, so one picker serves both the start and the end field.
     */
    private TextView currentDateView;


    @Override
    protected Presenter createPresenter() {
        return newPresenter();
    }

    /**
     * Overridable hook; whatever it returns is later cast to EnquiryFilterContract.Presenter in
     * confirmFilter, so an override must return that type.
     */
    protected EnquiryFilterContract.Presenter newPresenter() {
        return new DateRangePresenter(this);
    }

    @Override
    protected void initData() {
        setTitleLeftImageRes(R.mipmap.btn_back_white);
        setMainTitle("搜索");
        // Views and the adapter are created here because initListeners attaches listeners to them
        // and afterViews fills them; both would hit null fields without this step.
        filterButton = findViewById(R.id.filter_btn);
        channelNameView = (TextView) findViewById(R.id.channel_name_view);
        projectNameView = (TextView) findViewById(R.id.project_name_view);
        goodsKeywordView = (TextView) findViewById(R.id.goods_keyword_view);
        projectNumberView = (TextView) findViewById(R.id.project_number_view);
        statusRecyclerView = (RecyclerView) findViewById(R.id.status_list);

        startDateView = (TextView) findViewById(R.id.date_start_view);
        endDateView = (TextView) findViewById(R.id.date_end_view);

        statusAdapter = new ProjectStatusAdapter();


    }

    @Override
    protected void initListeners() {
        filterButton.setOnClickListener(this);
        statusAdapter.setOnItemClickListener(this);
        channelNameView.setOnClickListener(this);

        startDateView.setOnClickListener(this);
        endDateView.setOnClickListener(this);


    }

    @Override
    protected void afterViews() {
        super.afterViews();
        // The literal key equals ACTIVITY_BUNDLE, the same key confirmFilter and
        // BuyerEnquiryListActivity use for the result.
        Bundle bundle = getIntent().getBundleExtra("ACTIVITY_BUNDLE");
        List<ProjectStatus> projectStatuses = null;
        if (bundle != null) {
            bundle.getString("channel_name");
            channelNameView.setText(bundle.getString(CHANNEL_NAME));
            projectNameView.setText(bundle.getString(PROJECT_NAME));
            goodsKeywordView.setText(bundle.getString(GOODS_KEYWORD));
            projectNumberView.setText(bundle.getString(PROJECT_NUMBER));

            setDateText(startDateView, bundle.getString(TIME_START));
            setDateText(endDateView, bundle.getString(TIME_END));

            // A status list from an earlier result keeps its check flags, so earlier selections
            // reappear; when absent, the default list below is built instead.
            projectStatuses = bundle.getParcelableArrayList(STATUS_CODE);
        }

        if (projectStatuses == null) {
            // Default statuses with codes 0 to 4, all unchecked; code 0 is the "all" entry, which
            // onItemClick expects at position 0.
            projectStatuses = new ArrayList<>();
            projectStatuses.add(createStatus("全部", 0));
            projectStatuses.add(createStatus("报价中", 1));
            projectStatuses.add(createStatus("报价结束", 2));
            projectStatuses.add(createStatus("询价完成", 3));
            projectStatuses.add(createStatus("询价关闭", 4));
        }
        statusAdapter.setNewData(projectStatuses);

        // Three columns put the five default statuses in two rows.
        statusRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        statusRecyclerView.setAdapter(statusAdapter);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.filter_btn:
                confirmFilter();
                break;
            case R.id.channel_name_view:
                openChannelSelector();
                break;
            case R.id.date_start_view:
                showDatePicker((TextView) v);
                break;
            case R.id.date_end_view:
                showDatePicker((TextView) v);
                break;
        }
    }

    /**
     * Keeps "all" and the single statuses apart: tapping "all" flips it and clears every other
     * item, while tapping any other item clears "all" and flips only the tapped one. For example,
     * with "报价中" checked, tapping position 0 checks "all" and unchecks "报价中". Tapping position 2
     * then unchecks "all" and checks "报价结束". Tapping "all" again while it is checked leaves
     * nothing checked at all.
     */
    @Override
    public void onItemClick(BaseRecyclerViewAdapter adapter, View v, int position) {
        int index;
        ProjectStatus projectStatus;
        // the first item is "all" and excludes the single statuses
        projectStatus = (ProjectStatus) statusAdapter.getItem(0);
        if (0 == position) {
            index = 1;
            final int count = statusAdapter.getItemCount();
            if (projectStatus != null) {
                projectStatus.setCheck(!projectStatus.isCheck());
                statusAdapter.notifyItemChanged(0);
            }

            for (; index < count; index++) {
                projectStatus = (ProjectStatus) statusAdapter.getItem(index);
                if (projectStatus != null) {
                    projectStatus.setCheck(false);
                }
            }
            // Several rows changed at once, so the whole list is refreshed instead of single
            // items.
            adapter.notifyDataSetChanged();
        } else {
            ProjectStatus clickedStatus = (ProjectStatus) statusAdapter.getItem(position);
            if (clickedStatus != null) {

                if (projectStatus != null) {
                    projectStatus.setCheck(false);
                    statusAdapter.notifyItemChanged(0);
                }

                clickedStatus.setCheck(!clickedStatus.isCheck());
                statusAdapter.notifyItemChanged(position);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQUEST_CODE_CHANNEL:
                // The selector returns "channelId" (-1 when absent) and "channelName"; setChannel
                // stores the id in a tag so confirmFilter can read it later.
                long channelId = data.getLongExtra("channelId", -1);
                String channelName = data.getStringExtra("channelName");
                setChannel(channelName, channelId);
                break;
        }
    }

    private ProjectStatus createStatus(String statusName, int statusCode) {
        ProjectStatus item = new ProjectStatus();
        item.setName(statusName);
        item.setCode(statusCode);
        item.setCheck(false);
        return item;
    }

    /**
     * Dates are read from the view tags, not from the shown text, both for the presenter's check
     * and for the result bundle. A date never chosen gives null under TIME_START or TIME_END.
     */
    @Override
    public void confirmFilter() {
        if (((EnquiryFilterContract.Presenter) presenter).checkFilter(getDateText(startDateView), getDateText(endDateView))) {
            Bundle data = new Bundle();

            data.putLong(CHANNEL_ID, getSelectedChannelId());
            data.putString(CHANNEL_NAME, channelNameView.getText().toString());
            data.putString(PROJECT_NAME, projectNameView.getText().toString());
            data.putString(GOODS_KEYWORD, goodsKeywordView.getText().toString());
            data.putString(PROJECT_NUMBER, projectNumberView.getText().toString());

            data.putString(TIME_START, getDateText(startDateView));
            data.putString(TIME_END, getDateText(endDateView));

            // The status list is copied into a new ArrayList for the bundle; the copy keeps the
            // same ProjectStatus objects with their check flags.
            data.putParcelableArrayList(STATUS_CODE, new ArrayList<>(statusAdapter.getData()));
            Intent intent = new Intent();
            intent.putExtra(BuyerEnquiryFilterActivity.ACTIVITY_BUNDLE, data);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            ToastUtil.showToast("请选择正确的发布时间");
        }
    }

    @Override
    public void openChannelSelector() {
        Bundle bundle = new Bundle();
        // Asks the channel selector to offer an "all" entry as well.
        bundle.putBoolean("show_all_item", true);
        startActivityForResultWithBundle(this, EnquiryChannelSelectorActivity.class, REQUEST_CODE_CHANNEL, bundle);
    }


    @Override
    public void showDatePicker(TextView v) {
        currentDateView = v;
        // The picker is built once on first use and reused for both fields. Its range runs from
        // the date DateUtils.addToNow(1, -100) gives up to today, with the time part turned off.
        if (datePicker == null) {
            String initialDate = DateUtils.toDateString(DateUtils.addToNow(1, -100));
            String endDate = DateUtils.getCurrentDate();
            this.datePicker = new CustomDatePicker(getContext2(), this, initialDate, endDate);
            this.datePicker.setCanShowPreciseTime(false);
        }
        String date = getDateText(v);
        // With no date chosen yet (null tag), the picker opens on today's date.
        if (TextUtils.isEmpty(date)) {
            date = DateUtils.formatDate(new Date());
        }
        this.datePicker.show(date);
    }

    @Override
    public void onDateSelected(String date) {
        if (currentDateView != null) {
            setDateText(currentDateView, date);
        }
    }

    // the selected channel id is kept as a tag on the channel view
    private long getSelectedChannelId() {
        Object value = channelNameView.getTag(R.id.id);
        // The tag holds the boxed long set by setChannel; -1 means no channel was picked, the same
        // value the selector's missing-extra default gives.
        return value != null ? (long) value : -1L;
    }

    private void setChannel(String name, long id) {
        channelNameView.setTag(R.id.id, id);
        this.channelNameView.setText(name);
    }


    /**
     * Returns null until setDateText has run for this view; callers handle that through
     * TextUtils.isEmpty or by passing it on as is.
     */
    private static String getDateText(TextView v) {
        return (String) v.getTag(R.id.time);
    }

    /**
     * Writes the tag and the text together so the value submitted always matches what is shown.
     */
    private static void setDateText(TextView v, String date) {
        v.setTag(R.id.time, date);
        v.setText(date);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_buyer_enquiry_filter;
    }
}

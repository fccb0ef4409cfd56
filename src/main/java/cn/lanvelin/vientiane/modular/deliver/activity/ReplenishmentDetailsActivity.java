/*
 * Shows a replenishment order with three product tabs. getTabs builds the tab list once from a
 * string array and three fragment classes. Selecting a tab in the title bar, and tab 0 in
 * afterViews, passes that TabInfo to the presenter's addTab. The order picking and deliver goods
 * views call the presenter's loadTabs and refreshTabs. The presenter drives the screen back
 * through setRefreshing and getScrollListener, and the right title text opens
 * DispatchNoteActivity.
 */
package cn.lanvelin.vientiane.modular.deliver.activity;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.lanvelin.vientiane.R;
import cn.lanvelin.vientiane.basic.BaseMvpActivity;
import cn.lanvelin.vientiane.basic.Presenter;
import cn.lanvelin.vientiane.modular.deliver.contract.TabContract;
import cn.lanvelin.vientiane.modular.deliver.fragment.MultipleProductOneCodeFragment;
import cn.lanvelin.vientiane.modular.deliver.fragment.NoCodeProductFragment;
import cn.lanvelin.vientiane.modular.deliver.fragment.OneProductOneCodeFragment;
import cn.lanvelin.vientiane.modular.deliver.presenter.DeliverTabPresenter;
import cn.lanvelin.vientiane.widget.indicator.TabIndicatorView;
import cn.lanvelin.vientiane.widget.indicator.TabInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 补货单明细
 */
public class ReplenishmentDetailsActivity extends BaseMvpActivity implements TabContract.View2, TabIndicatorView.OnTabChangeListener {

    private View orderPickingView;

    private View deliverGoodsView;

    private TabIndicatorView titleBar;

    private TextView orderNumberText;

    private TextView orderStatusText;

    private ImageView orderStatusImage;

    private View orderNumberLayout;

    private ArrayList<TabInfo> tabInfos;

    private TitleScrollListener scrollListener;

    private TabIndicatorView stickyTabIndicator;

    @Override
    protected Presenter createPresenter() {
        return getFilterParams();
    }

    protected TabContract.Presenter getFilterParams() {
        return new DeliverTabPresenter(this);
    }

    @Override
    protected void initData() {
        super.initData();
        findViewById(R.id.line).setVisibility(View.GONE);

        orderNumberText = (TextView) findViewById(R.id.order_number);
        orderStatusText = (TextView) findViewById(R.id.order_status);
        orderStatusImage = (ImageView) findViewById(R.id.order_status_image);
        orderNumberLayout = findViewById(R.id.order_number_layout);
        titleBar = (TabIndicatorView) findViewById(R.id.title_bar);
        orderPickingView = findViewById(R.id.order_picking);
        deliverGoodsView = findViewById(R.id.deliver_goods);
        // The title bar gets the same cached TabInfo list that getTabs later hands to the
        // presenter, so tab positions line up with presenter calls.
        titleBar.setTabs(0, getTabs(), null);
        titleBar.setOnTabChangeListener(this);
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        orderPickingView.setOnClickListener(this);
        deliverGoodsView.setOnClickListener(this);
    }

    @Override
    protected void afterViews() {
        super.afterViews();
        setTitleLeftImageRes(R.mipmap.btn_back_white);
        setMainTitle("补货单详情");
        // After the title texts are set, the first cached tab goes to addTab, so the presenter has
        // a tab before any tap.
        setTitleRightText("发运明细");

        ((TabContract.Presenter) presenter).addTab(getTabs().get(0));
    }

    @Override
    protected void onTitleRightClick(View middleView) {
        startActivity2(DispatchNoteActivity.class);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.order_picking:
                ((TabContract.Presenter) presenter).loadTabs();
                break;
            case R.id.deliver_goods:
                ((TabContract.Presenter) presenter).refreshTabs();
                break;
        }
    }

    /**
     * Built once and cached in tabInfos, so every caller shares the same TabInfo objects. Title i
     * is paired with fragment class i, and the ids start at the title count: with three titles the
     * ids are 3, 4 and 5. More than three titles makes pages.get throw IndexOutOfBoundsException.
     */
    @Override
    public ArrayList<TabInfo> getTabs() {
        if (tabInfos == null) {
            tabInfos = new ArrayList<>();

            String[] titles = getResources().getStringArray(R.array.replenishment_details_title_bar);
            List<Class<? extends Fragment>> pages = Arrays.asList(NoCodeProductFragment.class,
                    OneProductOneCodeFragment.class, MultipleProductOneCodeFragment.class);
            int length = titles.length;
            for (int i = 0; i < length; i++) {
                tabInfos.add(new TabInfo(i + length, titles[i], pages.get(i)));
            }
        }
        return tabInfos;
    }

    @Override
    public void setRefreshing(boolean value) {
        // true hides the order number row and false shows it again.
        orderNumberLayout.setVisibility(value ? View.GONE : View.VISIBLE);
    }

    @Override
    public RecyclerView.OnScrollListener getScrollListener() {
        if (scrollListener == null) {
            scrollListener = new TitleScrollListener();
        }
        return scrollListener;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_replenishment_details;
    }

    @Override
    public void onTabSelected(int position) {
        ((TabContract.Presenter) presenter).addTab(getTabs().get(position));
    }

    /**
     * Switches the title bar's visibility from the vertical position of stickyTabIndicator as the
     * list scrolls.
     */
    private class TitleScrollListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);

        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            // Nothing happens while stickyTabIndicator is null. Once it is set, a Y of 0 or less
            // hides the title bar and any positive Y shows it: Y -12 hides it and Y 40 shows it.
            if (stickyTabIndicator != null) {
                if (stickyTabIndicator.getY() <= 0) {
                    titleBar.setVisibility(View.GONE);
                } else {
                    titleBar.setVisibility(View.VISIBLE);
                }
            }
        }
    }
}

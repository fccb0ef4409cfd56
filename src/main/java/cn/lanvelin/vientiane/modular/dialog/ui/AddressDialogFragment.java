/*
 * Bottom dialog for picking a province, then a city, county and street. Each pick in onItemClick
 * clears the deeper levels and calls requestRegions, which numbers the request and asks the data
 * provider for that region's children. The provider's reply is posted to handler. handler drops
 * replies with a stale number, installs the matching adapter, moves currentTab forward and replays
 * any pending choice for that level. An empty child list ends the chain and reports the picks to
 * the RegionChangeListener. The four adapters hold both the lists and the chosen rows, and the tab
 * views let the user go back to an earlier level.
 */
package cn.lanvelin.vientiane.modular.dialog.ui;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.animation.FastOutSlowInInterpolator;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import io.reactivex.Observable;

import cn.lanvelin.vientiane.MyApplication;
import cn.lanvelin.vientiane.R;
import cn.lanvelin.vientiane.callback.RegionChangeListener;
import cn.lanvelin.vientiane.callback.RegionSelectListener;
import cn.lanvelin.vientiane.modular.dialog.adapter.RegionAdapter;
import cn.lanvelin.vientiane.modular.dialog.entity.BaseRegionEntity;
import cn.lanvelin.vientiane.network.ApiService;
import cn.lanvelin.vientiane.network.RetrofitManager;
import cn.lanvelin.vientiane.network.config.ErrorResponseEntity;
import cn.lanvelin.vientiane.network.config.RequestBuilder;
import cn.lanvelin.vientiane.network.callback.RequestCallback;
import cn.lanvelin.vientiane.util.CollectionUtils;
import cn.lanvelin.vientiane.util.ToastUtil;

import com.alibaba.fastjson.JSONObject;

import java.util.List;

/**
 * Address selector
 */
public class AddressDialogFragment extends DialogFragment implements View.OnClickListener, AdapterView.OnItemClickListener {

    // last selected row (-1)
    public static final int NO_SELECTION = -1;
    /**
     * These codes also serve as the request kind given to the data provider, and each reply comes
     * back with the same code as its what.
     */
    public static final int MSG_PROVINCES = 11;
    public static final int MSG_CITIES = 12;//选择市
    public static final int MSG_COUNTIES = 13;//选择县/区
    public static final int MSG_STREETS = 14;//选择街道
    /**
     * Tab indexes for currentTab. They decide which adapter onItemClick reads from and which tab
     * the indicator moves to.
     */
    private static final int TAB_PROVINCE = 0;
    private static final int TAB_CITY = 1;
    private static final int TAB_COUNTY = 2;
    private static final int TAB_STREET = 3;
    /**
     * Source of region lists; newInstance installs the network one, and when it is null
     * requestRegions asks for nothing.
     */
    private RegionSelectListener dataProvider;
    /**
     * Regions to pick automatically once their level loads. Each is set to null after its level's
     * first load, so later loads of that level do not repeat the pick.
     */
    private BaseRegionEntity pendingProvince;
    private BaseRegionEntity pendingCity;
    private BaseRegionEntity pendingCounty;
    private BaseRegionEntity pendingStreet;
    private ProgressBar progressBar;
    /**
     * Used only by show(), which does nothing until this is set.
     */
    private FragmentTransaction transaction;
    private View indicatorView;
    private TextView provinceView;
    private TextView cityView;
    private TextView countyView;
    private TextView streetView;
    private ListView listView;
    private ImageButton closeButton;
    private RegionAdapter provinceAdapter;
    private RegionAdapter cityAdapter;
    private RegionAdapter countyAdapter;
    private RegionAdapter streetAdapter;
    /**
     * The level the list is showing; only handler replies and tab clicks change it.
     */
    private int currentTab = TAB_PROVINCE;
    /**
     * The last list loaded for each level; updateTabs shows a level's tab only while its list is
     * non-empty.
     */
    private List<BaseRegionEntity> provinces;
    private List<BaseRegionEntity> cities;
    private List<BaseRegionEntity> counties;
    private List<BaseRegionEntity> streets;
    /**
     * Receives the picks from notifySelected; while it is null, nothing is reported.
     */
    private RegionChangeListener listener;
    /**
     * Number of the latest request; replies carry theirs in arg1 and older ones are ignored.
     */
    private int requestSerial;
    /**
     * Runs on the looper of the thread that builds the fragment, so provider callbacks from any
     * thread are moved there before views are touched.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @SuppressWarnings("unchecked")
        @Override
        public boolean handleMessage(Message msg) {
            try {
                // Example: the user picks province A (serial 1), then B (serial 2) before A's
                // cities arrive. A's reply carries 1 and is dropped, so it cannot overwrite B's
                // cities.
                if (msg.arg1 != requestSerial) {
                    return true;
                }
                switch (msg.what) {
                    // The province list is installed even when it is empty; updateEmptyState then
                    // keeps the progress bar showing.
                    case MSG_PROVINCES:
                        provinces = (List<BaseRegionEntity>) msg.obj;
                        listView.setAdapter(provinceAdapter);
                        provinceAdapter.setRegions(provinces);
                        // Replaying a pending choice performs a click, which runs onItemClick and
                        // requests the next level. So pending province, city, county and street
                        // picks cascade one reply at a time.
                        setPendingSelectionTarget(pendingProvince);
                        pendingProvince = null;
                        break;
                    // An empty street list means the county was the last level: the picks are
                    // reported at once and the list stays on the counties.
                    case MSG_STREETS:
                        streets = (List<BaseRegionEntity>) msg.obj;
                        if (!CollectionUtils.isCollectionEmpty(streets)) {
                            listView.setAdapter(streetAdapter);
                            streetAdapter.setRegions(streets);
                            currentTab = TAB_STREET;
                            setPendingSelectionTarget(pendingStreet);
                            pendingStreet = null;
                        } else {//没有数据就通知获取完毕
                            notifySelected();
                        }
                        break;
                    case MSG_COUNTIES:
                        counties = (List<BaseRegionEntity>) msg.obj;
                        if (!CollectionUtils.isCollectionEmpty(counties)) {
                            listView.setAdapter(countyAdapter);
                            countyAdapter.setRegions(counties);
                            currentTab = TAB_COUNTY;
                            setPendingSelectionTarget(pendingCounty);
                            pendingCounty = null;
                        } else {//没有数据就通知获取完毕
                            notifySelected();
                        }
                        break;
                    case MSG_CITIES:
                        cities = (List<BaseRegionEntity>) msg.obj;
                        if (!CollectionUtils.isCollectionEmpty(cities)) {//有选择城市
                            listView.setAdapter(cityAdapter);
                            cityAdapter.setRegions(cities);
                            currentTab = TAB_CITY;
                            setPendingSelectionTarget(pendingCity);
                            pendingCity = null;
                        } else {//没有城市就获取完毕
                            notifySelected();
                        }
                        break;
                }
                // Runs after every reply that passes the serial check, empty ones included, so tab
                // visibility, the progress bar and the indicator follow the new state.
                updateTabs();
                updateEmptyState();
                startIndicatorAnimation();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        }
    });

    /**
     * 获取一个新实例
     */
    public static AddressDialogFragment newInstance() {
        // No title, no cancel by back press or outside touch, and network data by default. Callers
        // still set a transaction, and a listener if they want results, before calling show.
        AddressDialogFragment dialog = new AddressDialogFragment();
        dialog.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogStyle);
        dialog.setCancelable(false);
        dialog.setDataProvider(new NetworkRegionProvider());
        return dialog;
    }

    public void setTransaction(FragmentTransaction transaction) {
        this.transaction = transaction;
    }

    public void setDataProvider(RegionSelectListener dataProvider) {
        this.dataProvider = dataProvider;
    }

    public void setOnAddressSelectedListener(RegionChangeListener listener) {
        this.listener = listener;
    }

    public void setPendingSelection(BaseRegionEntity province
            , BaseRegionEntity city
            , BaseRegionEntity county
            , BaseRegionEntity street) {
        this.pendingProvince = province;
        this.pendingCity = city;
        this.pendingCounty = county;
        this.pendingStreet = street;
    }

    /**
     * Sizing waits until the dialog window exists. The window spans the full screen width and two
     * fifths of the height at the bottom, so a 1080x1920 screen gives 1080x768.
     */
    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        params.width = dm.widthPixels;
        params.height = dm.heightPixels * 2 / 5;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The window feature must be requested before content is added, so this comes before
        // inflating.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        return inflater.inflate(R.layout.address_selector, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Adapters must exist before bindListeners, which reads their selected positions. Loading
        // starts last so the reply finds views and adapters ready.
        bindViews(view);
        createAdapters();
        bindListeners();
        loadProvinces();
    }

    //加载省份信息
    private void loadProvinces() {
        requestRegions(MSG_PROVINCES, null);
    }

    private void bindViews(View convertView) {
        progressBar = (ProgressBar) convertView.findViewById(R.id.progressBar);
        listView = (ListView) convertView.findViewById(R.id.listView);
        indicatorView = convertView.findViewById(R.id.indicator);
        provinceView = (TextView) convertView.findViewById(R.id.textViewProvince);
        cityView = (TextView) convertView.findViewById(R.id.textViewCity);
        countyView = (TextView) convertView.findViewById(R.id.textViewCounty);
        streetView = (TextView) convertView.findViewById(R.id.textViewStreet);
        closeButton = (ImageButton) convertView.findViewById(R.id.close);
    }

    private void bindListeners() {
        // Each tab listener captures its adapter's selected position at this moment, which is -1
        // for the fresh adapters made just before.
        provinceView.setOnClickListener(new RegionTabClickListener(provinceAdapter.getSelectedPosition()));
        cityView.setOnClickListener(new RegionTabClickListener(cityAdapter.getSelectedPosition()));
        countyView.setOnClickListener(new RegionTabClickListener(countyAdapter.getSelectedPosition()));
        streetView.setOnClickListener(new RegionTabClickListener(streetAdapter.getSelectedPosition()));
        listView.setOnItemClickListener(this);
        closeButton.setOnClickListener(this);
    }

    private void createAdapters() {
        provinceAdapter = new RegionAdapter();
        cityAdapter = new RegionAdapter();
        countyAdapter = new RegionAdapter();
        streetAdapter = new RegionAdapter();
    }

    @Override
    public void onClick(View v) {
        //关闭对话框
        if (v.getId() == R.id.close) {
            // dismissAllowingStateLoss lets the close work even after the activity has saved its
            // state; that saved state is then lost.
            if (isVisible()) {
                if (progressBar == null || progressBar.getVisibility() != View.VISIBLE) {
                    this.dismissAllowingStateLoss();
                } else {
                    this.dismissAllowingStateLoss();
                }
            }
        }
    }

    /**
     * Looks for the pending region in the list now shown, using code equality. If found, it
     * simulates a click on it so the same path as a user tap runs, including the request for the
     * next level.
     */
    private void setPendingSelectionTarget(BaseRegionEntity region) {
        if (region == null) {
            return;
        }
        List<BaseRegionEntity> regionEntities = ((RegionAdapter) listView.getAdapter()).getRegions();
        if (regionEntities == null || !regionEntities.contains(region)) {
            return;
        }
        int position = regionEntities.indexOf(region);
        if (position > -1) {
            //已经加载完成，适配器已经加载完成基础信息了
            listView.performItemClick(listView.getChildAt(position), position, listView.getItemIdAtPosition(position));
        }

    }

    /**
     * A pick at one level clears the labels and adapters of every deeper level before requesting
     * the next one. This way, old deeper picks cannot be reported with a new parent.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        BaseRegionEntity region;
        switch (currentTab) {
            case TAB_PROVINCE:
                region = provinceAdapter.getRegion(position);
                provinceView.setText(region.getRegionName());//显示选择的省的名字
                cityView.setText("请选择");//重置城市文字
                countyView.setText("");//重置区县文字
                streetView.setText("");
                cityAdapter.clear();//清除原有数据
                countyAdapter.clear();//清除原有数据
                streetAdapter.clear();//清除原有数据
                // The pick is recorded before the request, so notifySelected sees it if the next
                // level comes back empty.
                provinceAdapter.setSelectedPosition(position);
                requestRegions(MSG_CITIES, region);//直接开始加载城市信息

                break;
            case TAB_CITY:
                region = cityAdapter.getRegion(position);
                cityView.setText(region.getRegionName());//显示选择的城市的名字
                countyView.setText("请选择");
                streetView.setText("");
                countyAdapter.clear();
                streetAdapter.clear();
                cityAdapter.setSelectedPosition(position);
                requestRegions(MSG_COUNTIES, region);
                break;
            case TAB_COUNTY:
                region = countyAdapter.getRegion(position);
                countyView.setText(region.getRegionName());
                streetView.setText("请选择");
                streetAdapter.clear();
                countyAdapter.setSelectedPosition(position);
                requestRegions(MSG_STREETS, region);
                break;
            // Street is the deepest level, so it reports directly without making a request.
            case TAB_STREET:
                region = streetAdapter.getRegion(position);
                streetView.setText(region.getRegionName());
                streetAdapter.setSelectedPosition(position);
                notifySelected();
                break;
        }
        // currentTab is not moved here; handler moves it when the next level arrives.
        updateTabs();
        startIndicatorAnimation();
    }

    /**
     * Shows the progress bar, increments requestSerial and passes the kind and parent region to
     * the provider. The reply is posted with the kind as what and the serial as arg1. With no
     * provider, nothing is requested and the progress bar is left as it was.
     */
    private void requestRegions(final int what, BaseRegionEntity region) {
        if (dataProvider == null) {
            return;
        }
        if (progressBar != null && progressBar.getVisibility() == View.GONE) {
            progressBar.setVisibility(View.VISIBLE);
        }
        // Pre-increment gives the first request serial 1. Since handler compares against the
        // field, only the newest request's reply gets through.
        final int serial = ++requestSerial;
        dataProvider.selectRegion(what, region, new RegionSelectListener.RegionsLoadedListener() {
            @Override
            public void onRegionsLoaded(List regions) {
                // Posting rather than handling inline keeps all view work on the handler's thread,
                // whatever thread the provider calls back on.
                handler.sendMessage(Message.obtain(handler, what, serial, 0, regions));
            }
        });
    }

    /**
     * Deferred to a later handler message, so tab positions and widths are read after the current
     * handling finishes.
     */
    private void startIndicatorAnimation() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                AnimatorSet animator = null;
                switch (currentTab) {
                    case TAB_PROVINCE:
                        animator = createIndicatorAnimator(provinceView);
                        break;
                    case TAB_CITY:
                        animator = createIndicatorAnimator(cityView);
                        break;
                    case TAB_COUNTY:
                        animator = createIndicatorAnimator(countyView);
                        break;
                    case TAB_STREET:
                        animator = createIndicatorAnimator(streetView);
                        break;
                }
                if (animator != null) {
                    animator.start();
                }

            }
        });
    }

    /**
     * Moves the indicator's x and width together, from their current values to the target tab's x
     * and measured width, under one interpolator. Width has no animatable property, so each frame
     * writes it to the layout params and reapplies them.
     */
    private AnimatorSet createIndicatorAnimator(TextView targetIndicatorTextView) {
        ObjectAnimator xAnimator =
                ObjectAnimator.ofFloat(indicatorView, "X", indicatorView.getX(), targetIndicatorTextView.getX());
        final ViewGroup.LayoutParams params = indicatorView.getLayoutParams();
        ValueAnimator widthAnimator = ValueAnimator.ofInt(params.width, targetIndicatorTextView.getMeasuredWidth());
        widthAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                params.width = ((int) animation.getAnimatedValue());
                indicatorView.setLayoutParams(params);
            }
        });
        AnimatorSet set = new AnimatorSet();
        set.setInterpolator(new FastOutSlowInInterpolator());
        set.playTogether(xAnimator, widthAnimator);
        return set;
    }


    /**
     * Tabs are visible exactly for levels with a non-empty list. The current tab is disabled so
     * tapping it again fires no click.
     */
    private void updateTabs() {
        provinceView.setVisibility(CollectionUtils.isCollectionEmpty(provinces) ? View.GONE : View.VISIBLE);
        cityView.setVisibility(CollectionUtils.isCollectionEmpty(cities) ? View.GONE : View.VISIBLE);
        countyView.setVisibility(CollectionUtils.isCollectionEmpty(counties) ? View.GONE : View.VISIBLE);
        streetView.setVisibility(CollectionUtils.isCollectionEmpty(streets) ? View.GONE : View.VISIBLE);
        provinceView.setEnabled(currentTab != TAB_PROVINCE);
        cityView.setEnabled(currentTab != TAB_CITY);
        countyView.setEnabled(currentTab != TAB_COUNTY);
        streetView.setEnabled(currentTab != TAB_STREET);
    }

    /**
     * Reports whatever each adapter has chosen; levels that were cleared or never loaded come
     * through as null. For example, a province with no cities reports the province and three
     * nulls.
     */
    private void notifySelected() {
        if (listener == null) {
            return;
        }
        BaseRegionEntity province = provinceAdapter == null ? null : provinceAdapter.getSelectedRegion();
        BaseRegionEntity city = cityAdapter == null ? null : cityAdapter.getSelectedRegion();
        BaseRegionEntity county = countyAdapter == null ? null : countyAdapter.getSelectedRegion();
        BaseRegionEntity street = streetAdapter == null ? null : streetAdapter.getSelectedRegion();

        listener.onRegionChanged(province, city, county, street);
    }

    /**
     * The progress bar doubles as the empty marker: it stays visible while the shown list has no
     * rows.
     */
    private void updateEmptyState() {
        int count = listView.getAdapter().getCount();
        progressBar.setVisibility(count > 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * Shows the dialog only when a transaction was set and the fragment is not already added,
     * visible or being removed; the tag is always the same.
     */
    public void show() {
        if (transaction != null && !isAdded() && !isVisible() && !isRemoving()) {
            super.show(transaction, "cityDialog");
        }
    }

    /**
     * Networking locales entity acquisition policy
     */
    public static class NetworkRegionProvider implements RegionSelectListener {

        /**
         * All four kinds use the same lookup by parent code. A null parent maps to 0, which
         * requestByArea treats as the top level. Any other what value never calls the listener.
         */
        @Override
        public <T extends BaseRegionEntity> void selectRegion(int what, T param, RegionsLoadedListener listener) {
            switch (what) {
                case MSG_PROVINCES:
                case MSG_CITIES:
                case MSG_COUNTIES:
                case MSG_STREETS://使用一样的方式获取数据
                    //从网络中获取
                    requestByArea(param == null ? 0L : param.getRegionCode(), listener);
                    break;
            }
        }

        /**
         * 请求参数
         */
        private void requestByArea(long areaId, final RegionsLoadedListener callback) {
            JSONObject requestJson = new JSONObject();
            // Leaving out areaId asks for the top level (provinces); otherwise the request asks
            // for the children of the given code.
            if (areaId != 0L) {
                //areaId为空时，默认查询所有省份信息
                requestJson.put("areaId", areaId);
            }
            Observable observable = RetrofitManager.getInstance(MyApplication.getInstance()).getService(ApiService.class)
                    .queryRegionChildren(requestJson);
            new RequestBuilder<>(observable)
                    .showStatusView(false)
                    .setCheckEmpty(false)
                    .execute(new RequestCallback() {
                        @Override
                        public <T> void handleResult(T data, int code, String msg, boolean ajaxResult, boolean fromCache) {
                            // The response data is passed on as the region list without any type
                            // check.
                            callback.onRegionsLoaded((List) data);
                        }

                        //数据状态改变
                        @Override
                        public void onRequestFinished(boolean freeze, int status) {

                        }

                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void handleError(ErrorResponseEntity errorResponse, int status, boolean isData, boolean fromCache) {
                            // A failure still replies, with null, so the dialog handles its
                            // serial; a toast tells the user to try again.
                            callback.onRegionsLoaded(null);
                            ToastUtil.showToast("获取城市信息失败，请稍后重试");
                        }
                    });
        }
    }

    /**
     * 选中的标签点击事件监听
     */
    private class RegionTabClickListener implements View.OnClickListener {
        /**
         * Row to scroll to when this tab opens, fixed when the listener is built; NO_SELECTION
         * leaves the list where it is.
         */
        private int position;

        RegionTabClickListener(int position) {
            this.position = position;
        }

        /**
         * Switching tabs only swaps the adapter; loaded lists and picks stay, so a new pick at an
         * earlier level restarts the chain from that level.
         */
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.textViewProvince:
                    currentTab = TAB_PROVINCE;
                    listView.setAdapter(provinceAdapter);
                    break;
                case R.id.textViewCity:
                    currentTab = TAB_CITY;
                    listView.setAdapter(cityAdapter);
                    break;
                case R.id.textViewCounty:
                    currentTab = TAB_COUNTY;
                    listView.setAdapter(countyAdapter);
                    break;
                case R.id.textViewStreet:
                    currentTab = TAB_STREET;
                    listView.setAdapter(streetAdapter);
                    break;
            }
            if (position != NO_SELECTION) {
                listView.setSelection(position);
            }
            updateTabs();
            startIndicatorAnimation();
        }
    }
}

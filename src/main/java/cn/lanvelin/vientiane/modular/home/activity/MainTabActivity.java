/*
 * Runs the home screen: four tabs plus a left drawer that lists the user's identities. The base
 * class builds tabs from loadTabs and reports fragments through onFragmentCreated and
 * onTabFragmentAttached. Those hooks wire the desktop fragment back to this activity and allow the
 * drawer only on index 0. An AuthTypePresenter loads the user info once after the views exist and
 * the message count on every onStart, and replies through showUserInfo and showMessageCount.
 * Tapping a drawer row changes the shown identity, stores it in PreferenceCache and hands it to
 * RxBus under "SwitchIdentity".
 */
package cn.lanvelin.vientiane.modular.home.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.lanvelin.vientiane.R;
import cn.lanvelin.vientiane.basic.BaseIndicatorActivity;
import cn.lanvelin.vientiane.basic.Presenter;
import cn.lanvelin.vientiane.callback.Retryable;
import cn.lanvelin.vientiane.modular.home.authority.AuthTypePresenter;
import cn.lanvelin.vientiane.modular.home.contract.MainTabContract;
import cn.lanvelin.vientiane.modular.home.adapter.DrawerAdapter;
import cn.lanvelin.vientiane.modular.home.entity.AuthTypeEntity;
import cn.lanvelin.vientiane.modular.home.fragment.DeskTopFragment;
import cn.lanvelin.vientiane.modular.message.fragment.MessageFragment;
import cn.lanvelin.vientiane.modular.my.fragment.MyFragment;
import cn.lanvelin.vientiane.util.CollectionUtils;
import cn.lanvelin.vientiane.util.ColorUtil;
import cn.lanvelin.vientiane.util.GlideUtil;
import cn.lanvelin.vientiane.util.PreferenceCache;
import cn.lanvelin.vientiane.util.ToastUtil;
import cn.lanvelin.vientiane.modular.idle.fragment.InformationFragment;
import cn.lanvelin.vientiane.widget.indicator.TabInfo;
import cn.lanvelin.vientiane.widget.recyclerViewAdapter.BaseRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

import q.rorbin.badgeview.QBadgeView;
import q.rorbin.badgeview.a_2;

import vite.rxbus.RxBus;

/**
 * @Desc:首页
 */
public class MainTabActivity extends BaseIndicatorActivity<Presenter> implements Retryable, MainTabContract.MainTabView, BaseRecyclerViewAdapter.OnItemClickListener {

    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;

    @BindView(R.id.recycler_drawer_menu)
    RecyclerView mRecyclerMenu;


    /**
     * Built on the first showBadge call and reused afterwards, so it stays attached to the tab
     * child chosen on that first call.
     */
    private a_2 badgeView;
    private DrawerAdapter drawerAdapter;
    /**
     * Time in milliseconds of the last back press that showed the exit hint. It starts at 0, so
     * the first press always shows the hint.
     */
    private long lastBackPressedTime;
    /**
     * The header views are found once in initData and filled later by showUserInfo and
     * showIdentity.
     */
    private ImageView headerImage;
    private TextView identityView;
    private TextView nameView;

    @Override
    protected Presenter createPresenter() {
        // Delegates to createMainPresenter so the presenter is always a MainTabPresenter, which
        // the casts in afterViews and onStart rely on.
        return createMainPresenter();
    }

    protected MainTabContract.MainTabPresenter createMainPresenter() {
        return new AuthTypePresenter(this);
    }

    @Override
    protected void initData() {
        super.initData();
        viewPager.setNoScroll(true);
        setTitleTextColorRes(R.color.color_white);

        drawerAdapter = new DrawerAdapter();
        mRecyclerMenu.setLayoutManager(new LinearLayoutManager(getContext2()));
        mRecyclerMenu.setAdapter(drawerAdapter);
        // The header is inflated with the recycler as parent so it gets layout params, but it is
        // not attached, because the adapter adds it as a header view.
        View headerView = getLayoutInflater().inflate(R.layout.layout_left_menu_header, mRecyclerMenu, false);
        drawerAdapter.addHeaderView(headerView);

        headerImage = (ImageView) headerView.findViewById(R.id.img_auth_header);
        nameView = (TextView) headerView.findViewById(R.id.tv_auth_name);
        identityView = (TextView) headerView.findViewById(R.id.tv_auth_identity_esc);

    }

    @Override
    protected void initListeners() {
        // Relies on initData having created drawerAdapter already; otherwise setting the listener
        // throws a NullPointerException.
        super.initListeners();
        // 切换身份列表
        drawerAdapter.setOnItemClickListener(this);
    }

    @Override
    protected void loadTabs(ArrayList<TabInfo> tabInfos) {
        // Tabs are added in this order with ids 1 to 4. Each pairs a title with a normal icon, a
        // pressed icon and a fragment class.
        tabInfos.add(new TabInfo(1, ColorUtil.getString(getContext2(), R.string.tab_work),
                R.mipmap.tab_work_normal, R.mipmap.tab_work_press, DeskTopFragment.class));
        tabInfos.add(new TabInfo(2, ColorUtil.getString(getContext2(), R.string.tab_message),
                R.mipmap.tab_message_normal, R.mipmap.tab_message_press, MessageFragment.class));
        tabInfos.add(new TabInfo(3, ColorUtil.getString(getContext2(), R.string.tab_idle),
                R.mipmap.tab_idle_normal, R.mipmap.tab_idle_press, InformationFragment.class));
        tabInfos.add(new TabInfo(4, ColorUtil.getString(getContext2(), R.string.tab_my),
                R.mipmap.tab_my_normal, R.mipmap.tab_my_press, MyFragment.class));
    }

    /**
     * User info is requested once the views exist, because its reply fills the drawer header and
     * the identity rows.
     */
    @Override
    protected void afterViews() {
        ((MainTabContract.MainTabPresenter)presenter).loadUserInfo(); // 获取用户信息
    }

    /**
     * The count is reloaded on every start, so coming back to this screen refreshes the badge.
     */
    @Override
    protected void onStart() {
        super.onStart();
        ((MainTabContract.MainTabPresenter)presenter).loadMessageCount(); // 获取消息数量
    }

    @Override
    public void onFragmentCreated(int index, Fragment fragment) {
        if(fragment == null){
            return;
        }
        // Only the fragment at index 1 gets arguments: a "name" entry holding the string "1".
        if (index == 1) {
            Bundle data = new Bundle();
            data.putString("name", String.valueOf(index));
            fragment.setArguments(data);
        }
        // The desktop fragment gets a callback that selects tab 1, and receives this activity
        // through setPresenter.
        if (fragment instanceof DeskTopFragment) {
            ((DeskTopFragment) fragment).setCallback(() -> selectTab(1));
            ((DeskTopFragment) fragment).setPresenter(this);
        }
    }

    @Override
    protected void onTabFragmentAttached(int index, Fragment fragment) {
        // The drawer can be swiped open only while index 0 is attached; any other index locks it
        // closed.
        if (index == 0) {
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        } else {
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Example: a press at 10000 ms shows the hint and stores 10000. A second press at 11500 ms
        // differs by 1500, which is not above 2000, so the app exits. A press at 12500 ms instead
        // would show the hint again.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            long currentTime = System.currentTimeMillis();
            if (currentTime - lastBackPressedTime > 2000) {
                ToastUtil.showToast("再按一次退出程序");
                lastBackPressedTime = currentTime;
            } else {
                finish();
                // After finish, System.exit(0) also ends the process.
                System.exit(0);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected int getViewPagerId() {
        return R.id.viewpager;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tab_layout;
    }

    @Override
    protected int getTabIndicatorId() {
        return R.id.tablayout;
    }

    /**
     * Returns early when the indicator has no child at tabIndex. After the first call, only the
     * count text is updated, so a different tabIndex has no effect.
     */
    private void showBadge(int tabIndex, int count) {
        if (tabIndicator.getChildAt(tabIndex) == null)
            return;
        if (null == badgeView)
            badgeView = new QBadgeView(this).a(count)
                    .a(20F, 0F, true)
                    .a(8F, true)
                    .d(Gravity.TOP | Gravity.END).a(tabIndicator.getChildAt(tabIndex));
        badgeView.a(String.valueOf(count));
    }

    @Override
    public void showUserInfo(String userImage, String userName, String companyName, int authType,
                             List<AuthTypeEntity> list) {

        // Runs first; it sets the identity line's text and icon and stores companyName and
        // authName.
        showIdentity(authType, companyName);
        nameView.setText(userName); // 用户名
        // A null or empty image URL leaves the current header image unchanged.
        if (!TextUtils.isEmpty(userImage)) {
            GlideUtil.loadImage(getContext2(), userImage, headerImage, GlideUtil.ImageSize.HEAD_IMAGE);
        }
        // The identity line is hidden when CollectionUtils reports the identity list empty, and
        // shown otherwise.
        if(CollectionUtils.isCollectionEmpty(list)){
            identityView.setVisibility(View.GONE);
        }else{
            identityView.setVisibility(View.VISIBLE);
        }
        // The drawer rows are replaced by this list on every call.
        drawerAdapter.setNewData(list);
    }

    @Override
    public void showMessageCount(int messageCount) {
        // For zero or a negative count, an existing badge is passed 0. If no badge was ever
        // created, nothing happens.
        if(messageCount > 0){
            showBadge(1, messageCount);
        } else if (badgeView != null) {
            badgeView.a(0);
        }
    }

    /**
     * 显示身份类型
     * @param authType 身份类型
     */
    private void showIdentity(int authType, String companyName){
        // Any authType other than 1, 2, 3 or 7 keeps the shopping icon and default name; for
        // example, 5 gives left_menu_shopping.
        int resInt = R.mipmap.left_menu_shopping;
        String authName = "网格超市";
        switch (authType){
            case 1:
                resInt = R.mipmap.left_menu_buyer;
                authName = "采购商";
                break;
            case 2:
                resInt = R.mipmap.left_menu_supplier;
                authName = "供应商";
                break;
            case 3:
                resInt = R.mipmap.left_menu_settlement;
                authName = "结算商";
                break;
            case 7:
                resInt = R.mipmap.left_menu_service;
                authName = "服务商";
                break;
        }
        identityView.setCompoundDrawablesWithIntrinsicBounds(null, null,
                ColorUtil.getDrawable(getContext2(), resInt), null);
        identityView.setText("当前登录身份：" + companyName);

        // Both values are rewritten on every call, both from showUserInfo and from a drawer row
        // tap.
        PreferenceCache.putString2("companyName", companyName);
        PreferenceCache.putString2("authName", authName);
    }

    @Override
    public void onItemClick(BaseRecyclerViewAdapter adapter, View view, int position) {

        // A null item skips the identity switch, but the drawer still closes below.
        AuthTypeEntity data = drawerAdapter.getItem(position);
        if(data != null){
            showIdentity(data.getAuthType(), data.getCompanyName());
            // The chosen member id and authType are stored before the entity is handed to RxBus.a
            // with the "SwitchIdentity" key.
            long memberId = data.getMemberId();
            int authType = data.getAuthType();
            PreferenceCache.putLong2("member_id", memberId);
            PreferenceCache.putInt("authType", authType);
            RxBus.a("SwitchIdentity", data);
        }
        drawerLayout.closeDrawers();
    }

    @Override
    public void retry() {
        // Implements Retryable by opening the left drawer, unless it is already open.
        if(!drawerLayout.isDrawerOpen(Gravity.LEFT)){
            drawerLayout.openDrawer(Gravity.LEFT);
        }
    }
}

/*
 * Drives the home desktop: a three-column grid of icons grouped under full-width title rows,
 * filled by a DesktopContract presenter. On the first lazy load, when the cached authentication
 * flag is false it shows the authentication prompt instead of loading; otherwise it asks the
 * presenter for identities. showIdentities either opens the identity picker or applies the first
 * identity, and applying one stores it in preferences and calls refreshData, which in turn feeds
 * showIcons. A "SwitchIdentity" event clears the icons and restarts this chain. Icon taps open an
 * activity named by the icon, with a tab index taken from its title, and the two project header
 * rows open the identity and survey pickers.
 */
package cn.lanvelin.vientiane.modular.home.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.MainThread;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.lanvelin.vientiane.R;
import cn.lanvelin.vientiane.callback.Retryable;
import cn.lanvelin.vientiane.basic.BaseMvpFragment;
import cn.lanvelin.vientiane.basic.Presenter;
import cn.lanvelin.vientiane.modular.dialog.ui.SurveyDialog;
import cn.lanvelin.vientiane.modular.dialog.ui.VisualizationIdentityDialog;
import cn.lanvelin.vientiane.modular.home.activity.SearchActivity;
import cn.lanvelin.vientiane.modular.home.adapter.DesktopIconAdapter;
import cn.lanvelin.vientiane.modular.home.authority.AuthorityPresenter;
import cn.lanvelin.vientiane.modular.home.contract.DesktopContract;
import cn.lanvelin.vientiane.modular.home.entity.AuthTypeEntity;
import cn.lanvelin.vientiane.modular.home.entity.IconEntity;
import cn.lanvelin.vientiane.modular.service.activity.ServiceListActivity;
import cn.lanvelin.vientiane.modular.visualization.activity.VisualizationProjectListActivity;
import cn.lanvelin.vientiane.modular.visualization.entity.SurveyEntity;
import cn.lanvelin.vientiane.modular.visualization.entity.VisualizationIdentityEntity;
import cn.lanvelin.vientiane.util.AndroidUiUtil;
import cn.lanvelin.vientiane.util.CollectionUtils;
import cn.lanvelin.vientiane.util.PreferenceCache;
import cn.lanvelin.vientiane.widget.recyclerViewAdapter.BaseRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

import q.rorbin.badgeview.QBadgeView;

import vite.rxbus.RxBus;
import vite.rxbus.Subscribe;

@SuppressLint("ValidFragment")
public class DeskTopFragment extends BaseMvpFragment implements View.OnClickListener, VisualizationIdentityDialog.IdentitySelectListener, DesktopContract.DesktopView, BaseRecyclerViewAdapter.OnItemChildClickListener {

    /**
     * Invoked by the drawer button; despite its name, setPresenter is what assigns it.
     */
    private Retryable retryable;
    /**
     * Built in initViews and shared by showIdentities, which fills it, and onItemChildClick, which
     * opens it.
     */
    private VisualizationIdentityDialog identityDialog;
    @BindView(R.id.btn_drawer)
    ImageView btn_drawer;
    @BindView(R.id.btn_search)
    View btn_search;
    private SurveyDialog surveyDialog;
    private ArrayList<SurveyEntity> surveyList;
    /**
     * Stays null until the survey dialog is first built, so service-list taps before that send
     * support type 3.
     */
    private SurveyEntity selectedSurvey;
    private DesktopIconAdapter iconAdapter;
    private PromptClosedCallback callback;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Set when the project row is tapped before identities exist, so showIdentities opens the
     * picker instead of applying the first identity.
     */
    private boolean waitingIdentity = false;

    @Override
    protected Presenter createPresenter() {
        return newPresenter();
    }

    public void setCallback(PromptClosedCallback callback) {
        this.callback = callback;
    }

    public void setPresenter(Retryable retryable) {
        this.retryable = retryable;
    }

    @Override
    protected View createContentView() {
        return recyclerView;
    }

    @Override
    protected void initViews(View v) {
        // Replaces the bound field with a fresh lookup from the content view.
        recyclerView = (RecyclerView) findView(R.id.recyclerView);
        identityDialog = new VisualizationIdentityDialog(getContext2());
        identityDialog.setIdentitySelectListener(this);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext2(), 3);
        recyclerView.setLayoutManager(gridLayoutManager);
        // Starts with no data; rows arrive later through showIcons.
        iconAdapter = new DesktopIconAdapter(null);
        // 标题类型的条目占满整行
        iconAdapter.setSpanSizeLookup((layoutManager, position) -> {
            // Type 1 rows return the span count, 3 here, so a title fills a whole row, while every
            // other row takes one span and three icons share a row.
            if (recyclerView.getAdapter().getItemViewType(position) == 1) {
                return layoutManager.getSpanCount();
            } else {
                return 1;
            }
        });
        recyclerView.setAdapter(iconAdapter);
    }

    @Override
    protected void initListeners(View v) {
        btn_search.setOnClickListener(v1 -> {
            startActivity(new Intent(getContext2(), SearchActivity.class));
            // The fragment may already be detached when the tap lands, and the transition must
            // follow startActivity to apply to it.
            if (getActivity() != null) {
                getActivity().overridePendingTransition(R.anim.dd_mask_in, R.anim.dd_mask_out);
            }
        });
        btn_drawer.setOnClickListener(this);
        iconAdapter.setOnItemChildClickListener(this);
        iconAdapter.setOnIconClickListener((entity, position) -> {
            String className = entity.getClassName();
            // Icons without a target class are inert.
            if (TextUtils.isEmpty(className)) {
                return;
            }
            Bundle bundle = new Bundle();
            // The tab index follows the icon title; for example "技术交底" gives tab 2, and an
            // unmatched title keeps tab 0.
            if (VisualizationProjectListActivity.class.getName().equals(className)) {
                int tab = 0;
                switch (entity.getTitle()) {
                    case "全部项目":
                        tab = 0;
                        break;
                    case "图纸会审":
                        tab = 1;
                        break;
                    case "技术交底":
                        tab = 2;
                        break;
                    case "工程施工":
                        tab = 3;
                        break;
                    case "竣工验收":
                        tab = 4;
                        break;
                }
                bundle.putInt("tab", tab);
            } else if (ServiceListActivity.class.getName().equals(className)) {
                // Same title-to-tab mapping for the service list, for example "待采纳" gives 3;
                // support_type is taken from the chosen survey, falling back to 3.
                int tab = 0;
                switch (entity.getTitle()){
                    case "待接单":
                        tab = 0;
                        break;
                    case "已接单":
                        tab = 1;
                        break;
                    case "待提交":
                        tab = 2;
                        break;
                    case "待采纳":
                        tab = 3;
                        break;
                    case "已驳回":
                        tab = 4;
                        break;
                    case "已采纳":
                        tab = 5;
                        break;
                    case "关闭/失效":
                        tab = 6;
                        break;
                }
                bundle.putInt("tab",tab);
                bundle.putInt("support_type", selectedSurvey != null ? selectedSurvey.getType() : 3);
            }
            try {
                // The class is resolved by name at tap time; if it cannot be found the trace is
                // printed and no activity starts.
                startActivityWithBundle((Class) Class.forName(className), bundle);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        });
    }

    @Override
    protected void lazyLoad() {
        // When the cached flag is false the prompt is shown and the page is marked loaded without
        // any request; otherwise loading begins with the identities.
        if (!PreferenceCache.getBoolean("isAuthentication")) {
            showAuthenticationPrompt();
            hideLoading();
            setDataLoaded(true);
        } else {
            ((DesktopContract.DesktopPresenter) presenter).loadIdentities();
        }
    }

    private void showAuthenticationPrompt(){
        // A new dialog is built on each call and hosted by the child fragment manager, so it
        // belongs to this fragment.
        AuthenticationPromptDialog dialog = AuthenticationPromptDialog.newInstance();
        dialog.setFragmentManager(getChildFragmentManager());
        dialog.setCallback(new AuthenticationPromptDialog.AuthenticationPromptCallback() {
            @Override
            public void onClose() {
                // Closing the prompt is forwarded to whoever set PromptClosedCallback.
                if (callback != null) {
                    callback.onPromptClosed();
                }
            }

            @Override
            public void onOpenWebsite() {
                // Opens the enterprise workbench page through ACTION_VIEW, which lets the system
                // pick a browser.
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://portal.example/app/memberManage/purchaser/html-www-gulp/enterpriseWorkbench.html"));
                startActivity(intent);
            }
        });
        dialog.showDialog();
    }

    /**
     * createPresenter delegates here, so overriding this swaps the presenter.
     */
    protected DesktopContract.DesktopPresenter newPresenter() {
        return new AuthorityPresenter(this);
    }

    public interface PromptClosedCallback {
        public void onPromptClosed();
    }

    @Override
    public void showIcons(List<IconEntity> icons) {
        // Each category arrives as its own list; updatePageInfo clears them before a reload.
        iconAdapter.addData(icons);
        // A probe title row used with contains, which relies on IconEntity.equals; the presenter's
        // loading flag is cleared only when this batch holds the "我的工程项目" row.
        IconEntity iconEntity = new IconEntity();
        iconEntity.setTitle("我的工程项目");
        iconEntity.setItemType(1);
        if (!CollectionUtils.isCollectionEmpty(icons) && icons.contains(iconEntity)) {
            ((DesktopContract.DesktopPresenter) presenter).setLoading(false);
        }
        setDataLoaded(true);
    }

    @Override
    public void showIdentities(List<VisualizationIdentityEntity> identities) {
        if (identityDialog != null) {
            identityDialog.setIdentities(identities);
            if (waitingIdentity) {
                identityDialog.showDialog();
            } else {
                // With no pending tap on the project row, the first identity is applied
                // automatically.
                VisualizationIdentityEntity entity = identities.get(0);
                updateIdentityView(entity);
            }
        }
    }

    @Override
    public void resetIdentityView() {
        // Works on the adapter's selected row; when that row is not laid out the lookups return
        // null and nothing changes.
        int position = iconAdapter.getSelectedPosition();
        TextView tv = (TextView) iconAdapter.getViewByPosition(recyclerView, position, R.id.tv_project_identity);
        ImageView img = (ImageView) iconAdapter.getViewByPosition(recyclerView, position, R.id.img_project_type);
        if (img != null && tv != null) {
            tv.setText("请选择身份");
            img.setVisibility(View.GONE);
        }
    }

    @Override
    public void showBadges() {
        // Each title is looked up among the icon rows; a title that is not in the adapter data
        // gets no badge.
        setBadge("图纸会审", 1);
        setBadge("技术交底", 2);
        setBadge("施工工序", 3);
        setBadge("竣工验收", 4);
        setBadge("全部项目", 5);
    }

    private void setBadge(String title, int number) {
        List<IconEntity> list = iconAdapter.getData();
        // indexOf finds the type 2 row whose title matches, by IconEntity.equals; -1 or an
        // unrendered row means no badge.
        IconEntity entity = new IconEntity();
        entity.setTitle(title);
        entity.setItemType(2);
        int position = list.indexOf(entity);
        if (position != -1) {
            View view = iconAdapter.getViewByPosition(recyclerView, position, R.id.image);
            if (view != null) {
                showBadgeView(view, number);
            }
        }
    }

    private void showBadgeView(View view, int badgeNum) {
        // A new badge view is built and attached on every call.
        QBadgeView badgeView = new QBadgeView(getContext2());
        badgeView.a(badgeNum).a(0.0F, 0.0F, true).a(8.0F, true).d(Gravity.END | Gravity.TOP).a(view);
    }

    @Override
    public void onClick(View v) {
        // Taps arriving too soon after the previous one are dropped.
        if (AndroidUiUtil.isFastClick()) return;
        switch (v.getId()) {
            case R.id.btn_drawer:
                if (retryable != null) {
                    retryable.retry();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RxBus.a(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBus.b(this);
    }

    @MainThread
    @Subscribe(a = "SwitchIdentity")
    public void updatePageInfo(AuthTypeEntity entity) {
        // The page is reset before the data is cleared, so the reload that follows starts from an
        // empty grid and an unloaded state.
        onRetry();
        iconAdapter.clearData();
        setDataLoaded(false);
        ((DesktopContract.DesktopPresenter) presenter).loadIdentities();
    }

    @Override
    public void onIdentitySelected(VisualizationIdentityEntity entity) {
        updateIdentityView(entity);
    }

    private void updateIdentityView(VisualizationIdentityEntity entity) {
        // The identity type is stored before touching views, so the preference and the refreshData
        // call happen even when the row is off screen.
        int authType = entity.getAuthType();
        PreferenceCache.putInt("identityType", authType);
        int position = iconAdapter.getSelectedPosition();
        TextView tv = (TextView) iconAdapter.getViewByPosition(recyclerView, position, R.id.tv_project_identity);
        ImageView img = (ImageView) iconAdapter.getViewByPosition(recyclerView, position, R.id.img_project_type);
        if (tv != null && img != null) {
            img.setVisibility(View.VISIBLE);
            tv.setText(entity.getAuthName());
            // The name is stored only when the row's views were found.
            PreferenceCache.putString2("identityTypeName", entity.getAuthName());
            // Types 1, 4 and 2 each have their own image; any other type, for example 3, falls
            // through to project_shi.
            if (authType == 1) {
                img.setImageResource(R.mipmap.project_fa);
            } else if (authType == 4) {
                img.setImageResource(R.mipmap.project_jian);
            } else if (authType == 2) {
                img.setImageResource(R.mipmap.project_she);
            } else {
                img.setImageResource(R.mipmap.project_shi);
            }
        }

        ((DesktopContract.DesktopPresenter) presenter).refreshData();
    }

    @Override
    public void onItemChildClick(BaseRecyclerViewAdapter adapter, View view, int position) {
        if (view.getId() == R.id.layout_project) {
            IconEntity entity = iconAdapter.getItem(position);
            // A missing item yields an empty title, which matches neither header.
            String title = entity != null ? entity.getTitle() : "";
            if (TextUtils.equals("我的工程项目", title)) {
                // With no identities yet, the picker is deferred: the flag is raised and loading
                // starts, and showIdentities opens it when the list arrives.
                if (identityDialog.isDataEmpty()) {
                    waitingIdentity = true;
                    ((DesktopContract.DesktopPresenter)presenter).setLoading(true); // 身份列表为空时先加载，加载完成后再弹出选择框
                } else {
                    identityDialog.showDialog();
                }
            } else if (TextUtils.equals("我的服务项目", title)) {
                // The survey dialog is built once; its listener captures the position of that
                // first tap and later labels that same row.
                if (surveyDialog == null) {
                    surveyDialog = new SurveyDialog(getContext2());
                    initSurveyList();
                    surveyDialog.setSurveyList(surveyList);
                    surveyDialog.setOnSurveySelectListener(entity1 -> {
                        TextView tv = (TextView) iconAdapter.getViewByPosition(recyclerView, position, R.id.tv_project_identity);
                        if (tv != null) {
                            tv.setText(entity1.getAuthName());
                        }
                        selectedSurvey = entity1;
                    });
                }
                surveyDialog.showDialog();
            }
        }
    }

    private void initSurveyList() {
        if (surveyList == null) {
            surveyList = new ArrayList<>();
            // Two fixed choices, types 3 and 8, are built once, with the first preselected as the
            // default.
            SurveyEntity surveyEntity = new SurveyEntity();
            surveyEntity.setAuthName("辅助勘测");
            surveyEntity.setType(3);
            SurveyEntity surveyEntity1 = new SurveyEntity();
            surveyEntity1.setAuthName("720°全景视频");
            surveyEntity1.setType(8);
            selectedSurvey = surveyEntity;
            surveyList.add(surveyEntity);
            surveyList.add(surveyEntity1);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_desktop;
    }


}

/*
 * Shows the signed-in user's name and avatar on a profile page and sends taps to the identity,
 * account-and-safety, settings and customer-service screens. The user is read from PreferenceCache
 * under the key "user" in initViews, and onResume calls initViews again. tryLazyLoad then puts the
 * cached name and logo into the bound views. Its presenter is a NoopPresenter, so this page starts
 * no network request.
 */
package cn.lanvelin.vientiane.modular.my.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.lanvelin.vientiane.MyApplication;
import cn.lanvelin.vientiane.R;
import cn.lanvelin.vientiane.basic.BaseMvpFragment;
import cn.lanvelin.vientiane.modular.login.entity.UserEntity;
import cn.lanvelin.vientiane.modular.my.contract.BlankContract;
import cn.lanvelin.vientiane.modular.my.activity.AccountAndSafeActivity;
import cn.lanvelin.vientiane.modular.my.activity.MyIdentityActivity;
import cn.lanvelin.vientiane.modular.my.activity.SettingActivity;
import cn.lanvelin.vientiane.modular.my.presenter.NoopPresenter;
import cn.lanvelin.vientiane.util.GlideUtil;
import cn.lanvelin.vientiane.util.KefuHelper;
import cn.lanvelin.vientiane.util.PreferenceCache;
import cn.lanvelin.vientiane.widget.AutoSwipeRefreshLayout;

public class MyFragment extends BaseMvpFragment<BlankContract.Presenter> implements
        BlankContract.View {

    @BindView(R.id.srl_content)
    AutoSwipeRefreshLayout srl_content;


    @BindView(R.id.tv_user_name)
    TextView tv_user_name;

    @BindView(R.id.imv_user_header)
    ImageView imv_user_header;

    @BindView(R.id.lyt_account_safe)
    LinearLayout lyt_account_safe;

    @BindView(R.id.lyt_setting)
    LinearLayout lyt_setting;


    /**
     * Cached user. It stays null when nothing is stored under "user"; tryLazyLoad then leaves the
     * views untouched, and the customer-service tap passes null to KefuHelper.
     */
    UserEntity user;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my;
    }

    @Override
    protected BlankContract.Presenter createPresenter() {
        return new NoopPresenter(this);
    }

    @Override
    protected void initViews(View view) {
        // Reads only the cache and ignores the view argument, which is why onResume can call this
        // with null.
        user = PreferenceCache.getObject("user", UserEntity.class);

    }

    @Override
    public void onResume() {
        super.onResume();
        // reload the cached user each time the page comes back
        initViews(null);
    }

    @Override
    public void tryLazyLoad() {
        super.tryLazyLoad();
        // The views are filled only when a cached user exists; with none, whatever the layout
        // already shows stays in place.
        if (user != null) {
            tv_user_name.setText(user.getName());
            // Loads the logo with the application context rather than the fragment's, at the
            // HEAD_IMAGE size.
            GlideUtil.loadImage(MyApplication.getInstance(), user.getLogoUrl(), imv_user_header, GlideUtil
                    .ImageSize.HEAD_IMAGE);
        }
    }

    @Override
    protected void initListeners(View view) {
        srl_content.setOnRefreshListener(() -> {
        });
    }

    /**
     * Each id listed here needs a matching case below, and an unmatched id falls to default and
     * does nothing. The user-name text view also serves as the entry to the identity screen.
     */
    @OnClick({R.id.tv_user_name, R.id.lyt_account_safe, R.id.lyt_setting, R.id.lyt_custom_service})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_user_name:
                startActivity2(MyIdentityActivity.class);
                break;
            case R.id.lyt_account_safe:
                startActivity2(AccountAndSafeActivity.class);
                break;
            case R.id.lyt_setting:
                startActivity2(SettingActivity.class);
                break;
            case R.id.lyt_custom_service:
                KefuHelper.initKefu(getActivity(), user);
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void lazyLoad() {
    }

}

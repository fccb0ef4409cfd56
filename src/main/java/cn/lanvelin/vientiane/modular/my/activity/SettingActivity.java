/*
 * Settings screen covering three things. A message switch is mirrored in PreferenceCache under
 * "system_message_switch". The Glide image cache size is shown in megabytes and can be cleared. A
 * row opens AboutUsActivity. afterViews loads the stored switch state and the current cache size
 * into the views. The switch listener writes each toggle straight back to the preference, and
 * onClick handles clearing the cache and navigation.
 */
package cn.lanvelin.vientiane.modular.my.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.lanvelin.vientiane.MyApplication;
import cn.lanvelin.vientiane.R;
import cn.lanvelin.vientiane.basic.BaseMvpActivity;
import cn.lanvelin.vientiane.basic.BasePresenter;
import cn.lanvelin.vientiane.basic.Presenter;
import cn.lanvelin.vientiane.modular.my.contract.PlaceholderContract;
import cn.lanvelin.vientiane.modular.my.presenter.EmptyPresenter;
import cn.lanvelin.vientiane.util.GlideUtil;
import cn.lanvelin.vientiane.util.PreferenceCache;
import cn.lanvelin.vientiane.util.ToastUtil;
import cn.lanvelin.vientiane.widget.SwitchButton;

import java.math.BigDecimal;

public class SettingActivity extends BaseMvpActivity implements PlaceholderContract.View {

    @BindView(R.id.rly_about_us)
    RelativeLayout rly_about_us;
    @BindView(R.id.rly_clear_cache)
    RelativeLayout rly_clear_cache;
    @BindView(R.id.tv_cache_size)
    TextView tv_cache_size;
    @BindView(R.id.swb_message)
    SwitchButton swb_message;

    private String userId;
    /**
     * Read only during setup; toggles write the preference directly and do not update this field.
     */
    private boolean messageSwitchOn = false; //消息开关

    @Override
    protected Presenter createPresenter() {
        return createSettingPresenter();
    }

    /**
     * Returns an EmptyPresenter, since this screen makes no presenter calls of its own.
     */
    protected PlaceholderContract.Presenter createSettingPresenter() {
        return new EmptyPresenter(this);
    }

    @Override
    protected void afterViews() {
        super.afterViews();
        setTitleLeftImageRes(R.mipmap.btn_back_white);
        setMainTitle("设置");
        setTitleTextColor(R.color.color_white);
        userId = PreferenceCache.getString("user_id");
        messageSwitchOn = PreferenceCache.getBoolean("system_message_switch");
        // Sets the visual state from the stored flag; an unset preference shows the switch off if
        // getBoolean yields false for it.
        if (messageSwitchOn) {
            swb_message.setSwitchState(true);
        } else {
            swb_message.setSwitchState(false);
        }
        // Bytes are converted by formatCacheSize and suffixed with "M": 0 bytes shows "0M", and
        // 1048576 bytes shows "1.00M".
        tv_cache_size.setText(formatCacheSize(GlideUtil.getCacheSize(MyApplication.getInstance())) + "M");
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        // Each toggle is saved at once, with no confirm step, so leaving the screen needs no extra
        // save.
        swb_message.setOnStateChangedListener(new SwitchButton.OnStateChangedListener() {
            @Override
            public void onSwitchOn(SwitchButton switchButton) {
                PreferenceCache.putBoolean("system_message_switch", true);
            }

            @Override
            public void onSwitchOff(SwitchButton switchButton) {
                PreferenceCache.putBoolean("system_message_switch", false);
            }
        });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    @OnClick({R.id.rly_about_us, R.id.rly_clear_cache})
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.base_title_left_img:
                finish();
                break;
            case R.id.rly_clear_cache:
                // The size is read again after clearing so the label shows what remains, not the
                // old figure.
                GlideUtil.clearCache(MyApplication.getInstance());
                ToastUtil.showToast("清除缓存成功");
                tv_cache_size.setText(formatCacheSize(GlideUtil.getCacheSize(MyApplication.getInstance())) + "M");
                break;
            case R.id.rly_about_us:
                startActivity2(AboutUsActivity.class);
                break;
        }
    }

    /**
     * 格式化缓存数据
     */
    private String formatCacheSize(long cacheSize) {
        // Starting from an unscaled zero makes a zero or negative size print "0" rather than
        // "0.00".
        BigDecimal bd = new BigDecimal(0);
        if (cacheSize > 0) {
            // Every divisor is a power of two, so each exact divide terminates. A divisor such as
            // 1000 could throw ArithmeticException on a non-terminating quotient. Example: 1048576
            // becomes 1024, then 1, printed as "1.00".
            bd = new BigDecimal(cacheSize).divide(new BigDecimal(1024)).divide(new BigDecimal(1024)).setScale(2, BigDecimal.ROUND_HALF_UP);
        }
        return bd.toString();
    }
}

/*
 * Base screen that, on creation, registers itself in the shared ActivityStack, locks portrait
 * orientation and inflates the subclass layout. It then binds views, looks up the optional title
 * bar views and calls the subclass hooks in a fixed order. Request states from the view interface
 * go to an optional ExceptionPromptLayout (loading, content, empty or an error variant), or to
 * dialogs and toasts, and most of them then notify subclasses through onErrorStateChanged. The
 * title setters reveal parts of the bar on demand and register this activity as the click
 * listener, and onClick routes left and right presses to overridable hooks. The start helpers pack
 * an optional Bundle under BUNDLE_EXTRA, and OK results for the fixed request code are forwarded
 * as a request type.
 */
package cn.lanvelin.vientiane.basic;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.lanvelin.vientiane.R;
import cn.lanvelin.vientiane.util.ActivityStack;
import cn.lanvelin.vientiane.util.AndroidUiUtil;
import cn.lanvelin.vientiane.util.DialogUtils;
import cn.lanvelin.vientiane.util.ToastUtil;
import cn.lanvelin.vientiane.widget.CleanUpEditText;
import cn.lanvelin.vientiane.widget.ExceptionPromptLayout;

public abstract class BaseActivity extends FragmentActivity implements View.OnClickListener, BaseView,
        ExceptionPromptLayout.ReloadListener {

    /**
     * Only activity results carrying this request code reach onActivityResultReceived; results for
     * any other code stop at the superclass.
     */
    private static final int REQUEST_CODE_ACTIVITY = 0x9999;

    /**
     * Intent extra key under which the start helpers store the optional Bundle and
     * getActivityBundle reads it back.
     */
    public static final String BUNDLE_EXTRA = "ACTIVITY_BUNDLE";

    /**
     * The title bar views are set in findTitleViews and stay null when the layout lacks the
     * matching id, which is why most title setters return early on null.
     */
    protected View titleLeftLayout;
    protected ImageView titleLeftImage;
    protected View titleRightLayout;
    protected TextView titleRightText;
    protected ImageView titleRightImage;

    protected TextView mainTitleView;

    protected CleanUpEditText searchEdit;

    private TextView subTitleView;

    private TextView titleLeftText;

    private View titleLayout;

    /**
     * Null when the layout has no prompt_layout; each show method checks it before use, so such
     * screens only get the hook calls.
     */
    protected ExceptionPromptLayout exceptionLayout;

    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 添加activity到任务栈
        ActivityStack.getInstance().addActivity(this);
        // 保持竖屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // A layout id of 0 or less skips setContentView; binding and the view lookups that follow
        // need the content already in place, so they come after it.
        if (getLayoutId() > 0) {
            setContentView(getLayoutId());
        }
        // ButterKnife框架初始化
        ButterKnife.bind(this);
        // 初始化所有view引用
        findTitleViews();
        // initData runs before the exception layout enters its loading state, and listeners and
        // afterViews come last, so later hooks can rely on what initData set up.
        initData();
        // 页面异常和加载布局
        initExceptionLayout();
        // 监听初始化
        initListeners();
        // 其他界面初始化
        afterViews();
    }

    /**
     * 初始化异常重新加载布局
     */
    protected void initExceptionLayout() {
        exceptionLayout = (ExceptionPromptLayout) findViewById(R.id.prompt_layout);
        // Without prompt_layout none of this runs, including the initial onRetry that puts the
        // layout into its loading state.
        if (exceptionLayout != null) {
            exceptionLayout.setReloadListener(this);
            // getExceptionContentView returns null by default, so only subclasses that override it
            // hand a content view to the layout.
            exceptionLayout.setContentView(getExceptionContentView());
            if (needsExceptionTitle()) {
                // The top title view is handed over only when needsExceptionTitle is true, and
                // isTitleInsideException tells the layout whether that title sits inside it.
                exceptionLayout.fitToScreen(findViewById(R.id.top_title),
                        isTitleInsideException());
            }
            // 加载数据
            onRetry();
        }
    }

    /**
     * 初始化页面view
     */
    protected void afterViews() {
    }

    protected abstract int getLayoutId();


    /**
     * 页面初始化数据
     */
    protected void initData() {

    }

    /**
     * title view是否在错误界面控件之内
     */
    protected boolean isTitleInsideException() {
        return false;
    }

    /**
     * 异常layout是否加载内容界面
     */
    protected View getExceptionContentView() {
        return null;
    }

    /**
     * 加载错误时重新加载
     */
    @Override
    public void onReload() {
    }

    /**
     * 是否需要在异常view加载时做
     *
     * @return true return title when load exception layout
     */
    public boolean needsExceptionTitle() {
        return false;
    }

    /**
     * 监听初始化
     */
    protected void initListeners() {
    }

    /**
     * 退出登录处理
     */
    @Override
    public void logout() {
    }

    /**
     * 错误弹出对话框
     */
    @Override
    public void showToast(String msg) {
        // Going by the code, this shows an error dialog, while showMessage below uses a toast.
        DialogUtils.showErrorDialog(this, msg);
    }

    /**
     * 请求时加载动画
     */
    @Override
    public void showLoading() {
        // Shows the shared dialog loading indicator; onRetry instead shows loading inside the
        // exception layout.
        DialogUtils.showLoading();
    }

    /**
     * 错误时弹出信息Toast
     */
    @Override
    public void showMessage(String msg) {
        ToastUtil.showToast(msg);
    }

    @Override
    public void showMessageRes(int msgId) {
        ToastUtil.showRes(msgId);
    }

    /**
     * 没有数据
     */
    @Override
    public void showEmpty() {
        if (exceptionLayout != null) {
            exceptionLayout.showNoData();
        }
        onErrorStateChanged();
    }

    @Override
    public void showErrorMessage(int arg0, String errorMessage) {
        // Unlike the other show methods, this calls onErrorStateChanged only when the exception
        // layout exists.
        if (exceptionLayout != null) {
            exceptionLayout.showPromptText(arg0, errorMessage);
            onErrorStateChanged();
        }
    }

    @Override
    public void showDialog(String msg) {
        if (exceptionLayout != null) {
            exceptionLayout.showMessage(msg);
        }
        onErrorStateChanged();
    }

    /**
     * 显示网络错误
     */
    @Override
    public void showNetworkError() {
        if (exceptionLayout != null) {
            exceptionLayout.showNetworkError();
        }
        onErrorStateChanged();
    }

    /**
     * 请求后隐藏加载动画
     */
    @Override
    public void hideLoading() {
        // Switches the exception layout back to the real content, then calls the onNetworkError
        // hook.
        if (exceptionLayout != null) {
            exceptionLayout.showContent();
        }
        onNetworkError();
    }


    /**
     * 显示数据粗偶
     */
    @Override
    public void showRequestError() {
        if (exceptionLayout != null) {
            exceptionLayout.showDataError();
        }
        onErrorStateChanged();
    }

    /**
     * 系统错误
     */
    @Override
    public void showSystemError() {
        if (exceptionLayout != null) {
            exceptionLayout.showServiceError();
        }
        onErrorStateChanged();
    }

    /**
     * 未知错误
     */
    @Override
    public void showParseError() {
        if (exceptionLayout != null) {
            exceptionLayout.showUnknownError();
        }
        onErrorStateChanged();
    }

    /**
     * 请求开始
     */
    @Override
    public void onRetry() {
        // Puts the exception layout into its loading state; initExceptionLayout calls this once at
        // startup.
        if (exceptionLayout != null) {
            exceptionLayout.showLoading();
        }
    }

    /**
     * 请求结束
     */
    @Override
    public void onRequestEnd() {
        DialogUtils.dismissMessage();
    }

    /**
     * 点击responseView view childView 点击事件
     */
    @Override
    public void onClick(View v) {
        // Presses that AndroidUiUtil.isFastClick reports as too quick are dropped before any
        // dispatch.
        if (AndroidUiUtil.isFastClick()) {
            return;
        }
        // Only the two title bar layouts are dispatched; other views using this listener get no
        // action.
        switch (v.getId()) {
            case R.id.base_title_left_layout:
                onTitleLeftClick(v);
                break;
            case R.id.base_title_right_layout:
                onTitleRightClick(v);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A RESULT_OK under REQUEST_CODE_ACTIVITY forwards the REQUEST_TYPE extra, which is 0 when
        // the result Intent is null or lacks it; every other result is ignored here.
        if (requestCode == REQUEST_CODE_ACTIVITY) {
            if (resultCode == Activity.RESULT_OK) { // 页面需要刷新数据
                int requestType = 0;
                if (data != null) {
                    requestType = data.getIntExtra("REQUEST_TYPE", 0);
                }
                onActivityResultReceived(requestType);
            }
        }
    }

    /**
     * 页面回传信息时回调
     *
     * @param requestType 回传值
     */
    protected void onActivityResultReceived(int requestType) {

    }

    protected void onErrorStateChanged() {

    }

    protected void onNetworkError() {
    }

    /**
     * 标题左边点击时回调
     *
     * @param view 对应view
     */
    protected void onTitleLeftClick(View view) {
        // The default left-title action is the superclass back behaviour.
        super.onBackPressed();
    }

    /**
     * 标题右边点击时回调
     *
     * @param view 对应view
     */
    protected void onTitleRightClick(View view) {

    }

    /**
     * 获得根容器
     */
    protected ViewGroup getContentRoot() {
        // Returns the android.R.id.content frame of the window decor, the parent of the layout set
        // in onCreate.
        return (ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content);
    }

    protected void setMainTitle(String title) {
        // A null or empty title changes nothing, so the previous title and its visibility stay; a
        // non-empty one shows the title layout and hides the search box, which must then exist.
        if (mainTitleView == null) {
            return;
        }
        if (!TextUtils.isEmpty(title)) {
            findViewById(R.id.title_layout).setVisibility(View.VISIBLE);
            mainTitleView.setVisibility(View.VISIBLE);
            searchEdit.setVisibility(View.GONE);
            mainTitleView.setText(title);
        }
    }

    protected void setTopTitleBackground(int resId) {
        View topTitle = findViewById(R.id.top_title);
        if (topTitle != null) {
            topTitle.setBackgroundResource(resId);
        }
    }

    protected void setMainTitleRes(int resId) {
        setMainTitle(getString(resId));
    }

    protected void setSubTitle(String text) {
        if (subTitleView == null) {
            return;
        }
        // The text is always applied, so an empty string clears the subtitle without hiding it;
        // only non-empty text makes it visible and hides the search box.
        subTitleView.setText(text);
        if (!TextUtils.isEmpty(text)) {
            subTitleView.setVisibility(View.VISIBLE);
            searchEdit.setVisibility(View.GONE);
        }
    }

    protected void setSubTitleRes(int resId) {
        setSubTitle(getString(resId));
    }

    protected void setTitleLeftText(String text) {
        if (titleLeftText == null) {
            return;
        }
        titleLeftText.setText(text);
        if (!TextUtils.isEmpty(text)) {
            titleLeftLayout.setVisibility(View.VISIBLE);
            // The text gets left padding only if the image already holds a drawable, so calling
            // setTitleLeftImage first matters; in the other order no padding is added.
            if (titleLeftImage != null && titleLeftImage.getDrawable() != null) {
                titleLeftText.setPadding((int) getResources().getDimension(R.dimen.title_padding),
                        0, 0, 0);
            }
            titleLeftLayout.setOnClickListener(this);
        } else {
            // Empty text removes the click listener from the whole left layout, image included,
            // but leaves the layout visible.
            titleLeftLayout.setOnClickListener(null);
        }
    }

    protected void setTitleLeftTextRes(int resId) {
        setTitleLeftText(getString(resId));
    }

    protected void setTitleLeftImage(Drawable drawable) {
        if (titleLeftImage == null) {
            return;
        }
        titleLeftImage.setImageDrawable(drawable);
        // A null drawable clears the image and removes the layout's click listener without hiding
        // the layout.
        if (drawable != null) {
            titleLeftLayout.setVisibility(View.VISIBLE);
            titleLeftLayout.setOnClickListener(this);
        } else {
            titleLeftLayout.setOnClickListener(null);
        }
    }

    protected void setTitleLeftImageRes(int resId) {
        if (titleLeftImage == null) {
            return;
        }
        titleLeftImage.setImageResource(resId);
        // A resId of 0 clears the image and removes the click listener, the same as a null
        // drawable in setTitleLeftImage.
        if (resId != 0) {
            titleLeftLayout.setVisibility(View.VISIBLE);
            titleLeftLayout.setOnClickListener(this);
        } else {
            titleLeftLayout.setOnClickListener(null);
        }
    }

    protected void setTitleRightText(String text) {
        if (titleRightText == null) {
            return;
        }
        titleRightText.setText(text);
        if (!TextUtils.isEmpty(text)) {
            titleRightLayout.setVisibility(View.VISIBLE);
            // Same pattern as the left side, but the padding goes on the right of the text when an
            // image is already shown.
            if (titleRightImage != null && titleRightImage.getDrawable() != null) {
                titleRightText.setPadding(0, 0,
                        (int) getResources().getDimension(R.dimen.title_padding), 0);
            }
            titleRightLayout.setOnClickListener(this);
        } else {
            titleRightLayout.setOnClickListener(null);
        }
    }

    protected void setTitleRightTextRes(int resId) {
        setTitleRightText(getString(resId));
    }

    protected void setTitleRightImage(Drawable drawable) {
        if (titleRightImage == null) {
            return;
        }
        titleRightImage.setImageDrawable(drawable);
        // Same pattern as setTitleLeftImage: null removes the listener but leaves the right layout
        // visible.
        if (drawable != null) {
            titleRightLayout.setVisibility(View.VISIBLE);
            titleRightLayout.setOnClickListener(this);
        } else {
            titleRightLayout.setOnClickListener(null);
        }
    }

    protected void setTitleRightImageRes(int resId) {
        if (titleRightImage == null) {
            return;
        }
        titleRightImage.setImageResource(resId);
        if (resId != 0) {
            titleRightLayout.setVisibility(View.VISIBLE);
            titleRightLayout.setOnClickListener(this);
        } else {
            titleRightLayout.setOnClickListener(null);
        }
    }

    /**
     * 设置title View是否可见
     *
     * @param isVisible 是否显示
     */
    public void setTitleLayoutVisible(boolean isVisible) {
        // titleLayout is used without a null check, so this needs base_title_main_layout in the
        // layout.
        if (isVisible) {
            titleLayout.setVisibility(View.VISIBLE);
        } else {
            titleLayout.setVisibility(View.GONE);
        }
    }

    /**
     * color is a color resource id resolved through getResources, not a color value;
     * setTitleTextColorRes passes its argument straight through.
     */
    public void setTitleTextColor(int color) {
        if (mainTitleView != null) {
            mainTitleView.setTextColor(getResources().getColor(color));
        }
        if (subTitleView != null) {
            subTitleView.setTextColor(getResources().getColor(color));
        }
    }

    public void setTitleTextColorRes(int res) {

        setTitleTextColor(res);
    }

    public void showSearchBar() {
        // Swaps both title texts for the search box; a later non-empty setMainTitle or setSubTitle
        // hides it again.
        if (searchEdit != null) {
            findViewById(R.id.title_layout).setVisibility(View.VISIBLE);
            searchEdit.setVisibility(View.VISIBLE);
            mainTitleView.setVisibility(View.GONE);
            subTitleView.setVisibility(View.GONE);
        }
    }

    @Override
    public void startActivity2(Class<? extends Activity> target) {
        startActivityWithBundle(this, target, null);
    }

    @Override
    public void startActivityWithBundle(Class<? extends Activity> target, Bundle bundle) {
        startActivityWithBundle(this, target, bundle);
    }


    @Override
    public Context getContext2() {
        // Returns this activity as the Context for callers that only see the view interface.
        return this;
    }

    /**
     * 启动界面
     *
     * @param context 传递的Content
     * @param target  目标Class
     * @param bundle  传递的Bundle
     */
    public void startActivityWithBundle(Context context, Class<? extends Activity> target,
                                        Bundle bundle) {
        Intent intent = new Intent(context, target);
        // The bundle is stored under BUNDLE_EXTRA even when null, and getActivityBundle in the
        // started activity reads it back.
        intent.putExtra(BUNDLE_EXTRA, bundle);
        startActivity(intent);
        // 将当前activity添加到任务栈
        ActivityStack.getInstance().addActivity(this);
    }

    @Override
    public void startActivityForResult2(Context context, Class<? extends Activity> target,
                                        int requestCode) {
        startActivityForResultWithBundle(context, target, requestCode, null);
    }

    @Override
    public void startActivityForResultWithBundle(Context context, Class<? extends Activity> target,
                                                 int requestCode, Bundle bundle) {
        Intent intent = new Intent(context, target);
        intent.putExtra(BUNDLE_EXTRA, bundle);
        // Same packing as startActivityWithBundle; the result comes back through onActivityResult,
        // which forwards it only when requestCode equals REQUEST_CODE_ACTIVITY.
        startActivityForResult(intent, requestCode);
        // 将当前activity添加到任务栈
        ActivityStack.getInstance().addActivity(this);
    }

    protected Bundle getActivityBundle() {
        // Null when there is no Intent or no BUNDLE_EXTRA entry, for example when the activity was
        // started without these helpers.
        if (getIntent() == null) {
            return null;
        }
        return getIntent().getBundleExtra(BUNDLE_EXTRA);
    }

    /**
     * 获得所有view的引用
     */
    private void findTitleViews() {

        // 标题左边的含有图标和文字的view
        titleLeftLayout = findViewById(R.id.base_title_left_layout);
        // Any of these lookups may return null; the casts assume that an id, if present, belongs
        // to a view of that type.
        titleLeftText = (TextView) findViewById(R.id.base_title_left_tv);
        titleLeftImage = (ImageView) findViewById(R.id.base_title_left_img);

        // 标题右边的含有文字和字图标的view
        titleRightLayout = findViewById(R.id.base_title_right_layout);
        titleRightText = (TextView) findViewById(R.id.base_title_right_tv);
        titleRightImage = (ImageView) findViewById(R.id.base_title_right_img);

        // 标题部分view和字体
        titleLayout = findViewById(R.id.base_title_main_layout);
        mainTitleView = (TextView) findViewById(R.id.base_title_mainTitle);
        subTitleView = (TextView) findViewById(R.id.base_title_subTitle);
        // 搜索框
        searchEdit = (CleanUpEditText) findViewById(R.id.search_edit);
    }

}

/*
 * Provides a base Fragment for MVP screens that keeps one root view and one presenter across view
 * recreation and loads data lazily once the page is visible. onCreateView inflates the layout only
 * the first time; later calls detach the kept rootView from its old parent and return it, so
 * onViewCreated binds ButterKnife and runs initViews, initPromptLayout and initListeners just
 * once. setUserVisibleHint, called again from onActivityCreated, sets userVisible and calls
 * tryLazyLoad, which runs lazyLoad only while the layout is ready, the page is visible and
 * dataLoaded is false. The BaseView show methods switch the ExceptionPromptLayout between states
 * and call the onPromptShown and onPromptHidden hooks. The start-activity helpers put the bundle
 * under ACTIVITY_BUNDLE and register the host activity in ActivityStack.
 */
package cn.lanvelin.vientiane.basic;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import cn.lanvelin.vientiane.R;
import cn.lanvelin.vientiane.util.ActivityStack;
import cn.lanvelin.vientiane.util.DialogUtils;
import cn.lanvelin.vientiane.util.ToastUtil;
import cn.lanvelin.vientiane.widget.ExceptionPromptLayout;

/**
 * Mvp模式碎片基类
 */

public abstract class BaseMvpFragment<P extends Presenter> extends Fragment implements BaseView, ExceptionPromptLayout.ReloadListener {

    /**
     * Created in onCreate and cleared in onDestroy; setUserVisibleHint creates it again if it is
     * null while the layout is ready.
     */
    protected P presenter;
    protected static final String EXTRA_ACTIVITY_BUNDLE = "ACTIVITY_BUNDLE";
    protected static final int REQUEST_CODE = 39320;
    // 碎片视图是否可见
    private boolean userVisible;
    // 数据是否已加载
    private boolean dataLoaded = false;
    // 是否准备好碎片布局
    protected boolean layoutReady;
    // 根视图
    private View rootView = null;
    // 碎片名称
    String fragmentTag;
    private Bundle savedBundle;
    // 提示视图
    protected ExceptionPromptLayout promptLayout;

    protected abstract int getLayoutId();

    /**
     * 初始化视图
     */
    protected abstract void initViews(View view);

    /**
     * 注册监听器
     */
    protected abstract void initListeners(View view);

    /**
     * Receives the REQUEST_TYPE extra of a result that comes back with REQUEST_CODE, or 0 when the
     * result has no data.
     */
    protected void onRequestResult(int requestCode) {
    }

    @Override
    public void onRequestEnd() {
        // Dismisses the DialogUtils message when a request ends; onRequestStart does nothing
        // unless a subclass overrides it.
        DialogUtils.dismissMessage();
    }

    public void onRequestStart() {
    }

    /**
     * 获取提示页面内容
     *
     * @return 内容视图
     */
    protected View createContentView() {
        return null;
    }

    protected abstract P createPresenter();

    /**
     * 数据加载
     */
    protected abstract void lazyLoad();

    /**
     * 设置数据加载标志
     *
     * @param isLoaded 是否已加载
     */
    public void setDataLoaded(boolean isLoaded) {
        // tryLazyLoad only checks this flag and never sets it, so lazyLoad or its callbacks must
        // call setDataLoaded(true), or every return to visibility loads again.
        dataLoaded = isLoaded;
    }

    /**
     * 获取数据加载标志
     *
     * @return 是否已加载数据
     */
    public boolean isDataLoaded() {
        return dataLoaded;
    }

    /**
     * 设置不可见
     */
    protected void onUserInvisible() {
    }
    /**
     * 异常提示中显示时的处理
     */
    protected void onPromptShown() {
    }

    /**
     * 异常提示不再显示时的处理
     */
    protected void onPromptHidden() {
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Repeats the current hint now that the view exists; the first call could have come before
        // onCreateView and returned early.
        setUserVisibleHint(getUserVisibleHint());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A layout id of 0 or less skips inflation and returns rootView, which stays null until
        // onViewCreated has stored a view.
        int layoutRes = getLayoutId();
        // 布局文件存在且根视图不存在
        if (layoutRes > 0 && rootView == null) {
            Log.e("TAG", "----->>>>>" + this.getClass().getSimpleName());
            View view = inflateLayout(layoutRes);
            layoutReady = true;
            dataLoaded = false;
            return view;
        }
        // A kept root view may still sit in the container of the previous view; it has to be
        // removed there before it can be attached again.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Guarded by rootView, so binding and listener setup happen only for the first view and
        // never for the reused one.
        if (rootView == null) {
            rootView = view;
            ButterKnife.bind(this, rootView);
            initViews(view);
            initPromptLayout(view);
            initListeners(view);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A presenter that survived onDestroy is not possible here because onDestroy nulls it, so
        // the else branch only reattaches a presenter that is still held.
        if (presenter == null) {
            presenter = createPresenter();
        } else {
            presenter.attachView(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Calls showEmpty on the presenter and then drops the reference, so any later callback
        // must go through a newly created presenter.
        if (presenter != null) {
            presenter.showEmpty();
            presenter = null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * 设置当前页面是否可见，类似 activity 的 onResume(), onPause()
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Before the view exists (or while a pager attaches the kept one again) the hint is only
        // recorded by the superclass; onActivityCreated calls this method again once the view is
        // available, so a page becoming visible loads once.
        if (getView() == null) {
            return;
        }
        // Both the stored hint and the argument must be true; any other combination is treated as
        // the page becoming hidden.
        if (getUserVisibleHint() && isVisibleToUser) {
            userVisible = true;
            if (layoutReady && presenter == null) {
                presenter = createPresenter();
            }
            tryLazyLoad();
        } else {
            // Hiding the page runs the onUserInvisible hook and then showLoading, which here only
            // calls DialogUtils.dismiss.
            userVisible = false;
            onUserInvisible();
            showLoading();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for other request codes are ignored apart from the superclass handling.
        if (requestCode == REQUEST_CODE) {
            onRequestResult(data != null ? data.getIntExtra("REQUEST_TYPE", 0) : 0);
        }
    }
    @Override
    public void showToast(String text) {
        DialogUtils.show(getContext(), text);
    }

    @Override
    public void showLoading() {
        // Despite its name, this only dismisses the dialog from DialogUtils and does not touch the
        // prompt layout.
        DialogUtils.dismiss();
    }

    @Override
    public void showMessage(String message) {
        ToastUtil.showToast(message);
    }

    @Override
    public void showMessageRes(int message) {
        ToastUtil.showRes(message);
    }

    // 登出
    @Override
    public void logout() {
    }

    /**
     * Only valid after onViewCreated has stored rootView; the result is cast to whatever view type
     * the caller expects.
     */
    protected <T extends View> T findView(@IdRes int id) {
        return (T) rootView.findViewById(id);
    }

    /**
     * 没有数据
     */
    @Override
    public void showEmpty() {
        if (promptLayout != null) {
            promptLayout.showNoData();
            onPromptShown();
        }
    }

    /**
     * 返回错误结果
     *
     * @param errCode 错误编码
     * @param errMsg   错误信息
     */
    @Override
    public void showErrorMessage(int errCode, String errMsg) {
        if (promptLayout != null) {
            promptLayout.showPromptText(errCode, errMsg);
            onPromptShown();
        }
    }

    /**
     * 显示网络错误
     */
    @Override
    public void showNetworkError() {
        if (promptLayout != null) {
            promptLayout.showNetworkError();
            onPromptShown();
        }
    }

    @Override
    public Context getContext2() {
        return getContext();
    }

    /**
     * 隐藏加载
     */
    @Override
    public void hideLoading() {
        if (promptLayout != null) {
            promptLayout.showContent();
            onPromptHidden();
        }
    }

    /**
     * 请求参数错误
     */
    @Override
    public void showRequestError() {
        if (promptLayout != null) {
            promptLayout.showDataError();
            onPromptShown();
        }
    }

    /**
     * 系统异常
     */
    @Override
    public void showSystemError() {
        if (promptLayout != null) {
            promptLayout.showServiceError();
            onPromptShown();
        }
    }

    /**
     * 解析错误
     */
    @Override
    public void showParseError() {
        // Unlike most other show methods, the onPromptShown hook here runs even when the fragment
        // has no prompt layout.
        if (promptLayout != null) {
            promptLayout.showUnknownError();
        }
        onPromptShown();
    }

    /**
     * 显示提示框
     *
     * @param message 消息标题
     */
    @Override
    public void showDialog(String message) {
        // Like showParseError, this calls onPromptShown whether or not a prompt layout exists.
        if (promptLayout != null) {
            promptLayout.showMessage(message);
        }
        onPromptShown();
    }

    @Override
    public void onRetry() {
        onReload();
    }

    // 提示页面切换到加载状态
    @Override
    public void onReload() {
        // onRetry also arrives here, so both paths only switch the prompt layout to its loading
        // state unless a subclass overrides this method.
        if (promptLayout != null) {
            promptLayout.showLoading();
        }
    }

    /**
     * 尝试加载
     */
    protected void tryLazyLoad() {
        // Example: a page made visible before its layout is ready returns here, then loads once
        // the layout is ready and a later visibility call finds dataLoaded still false.
        if (!layoutReady || !userVisible || dataLoaded) {
            return;
        }
        lazyLoad();
    }

    /**
     * 是否使用通用标题
     *
     * @return 布尔值
     */
    public boolean isTopTitleEnabled() {
        return false;
    }

    /**
     * 标题是否浮动在内容之上
     *
     * @return 布尔值
     */
    protected boolean isTopTitleFloating() {
        return false;
    }

    /**
     * 初始化提示页面控件
     *
     * @param view 根视图
     */
    private void initPromptLayout(View view) {
        // The prompt layout is optional; layouts without R.id.prompt_layout leave promptLayout
        // null, and every show method then skips the prompt update.
        View layoutView = view.findViewById(R.id.prompt_layout);
        if (layoutView != null) {
            promptLayout = (ExceptionPromptLayout) layoutView;
        }
        if (promptLayout != null) {
            promptLayout.setReloadListener(this);
            promptLayout.setContentView(createContentView());
            // The fragment's own top title takes precedence; the activity's title is used only
            // when the fragment layout has none, and either is fitted only if isTopTitleEnabled
            // returns true.
            if (view.findViewById(R.id.top_title) != null) {
                if (isTopTitleEnabled()) {
                    promptLayout.fitToScreen(findView(R.id.top_title), isTopTitleFloating());
                }
            } else if (getActivity().findViewById(R.id.top_title) != null) {
                if (isTopTitleEnabled()) {
                    promptLayout.fitToScreen(getActivity().findViewById(R.id.top_title), isTopTitleFloating());
                }
            }
            // The prompt layout starts in its loading state until a show method replaces it (not
            // through onReload, which screens override to load again: they would load twice).
            promptLayout.showLoading();
        }
    }

    // 创建视图
    protected View inflateLayout(int layoutRes) {
        // Inflates with no parent, so layout parameters on the root element of the layout are not
        // applied here.
        return LayoutInflater.from(getActivity()).inflate(layoutRes, null);
    }

    // 创建视图
    protected View inflateLayoutWithParent(int layoutRes, ViewGroup parent) {
        return LayoutInflater.from(getActivity()).inflate(layoutRes, parent, false);
    }

    @Override
    public void startActivity2(Class<? extends Activity> activity) {
        startActivityWithBundle(getActivity(), activity, null);
    }

    @Override
    public void startActivityWithBundle(Class<? extends Activity> activity, Bundle bundle) {
        startActivityWithBundle(getActivity(), activity, bundle);
    }

    // 在fragment中打开activity
    protected void startActivityWithBundle(Context from, Class<?> activity, Bundle bundle) {
        Intent intent = new Intent(from, activity);
        intent.putExtra(EXTRA_ACTIVITY_BUNDLE, bundle);
        startActivity(intent);
        // The host activity is added to ActivityStack after the start request, on each call of
        // this helper and of the for-result variant.
        ActivityStack.getInstance().addActivity(getActivity());
    }

    @Override
    public void startActivityForResult2(Context from, Class<? extends Activity> activity, int requestCode) {
        startActivityForResultWithBundle(from, activity, requestCode, null);
    }

    @Override
    public void startActivityForResultWithBundle(Context from, Class<? extends Activity> activity, int requestCode, Bundle bundle) {
        Intent intent = new Intent(from, activity);
        intent.putExtra(EXTRA_ACTIVITY_BUNDLE, bundle);
        startActivityForResult(intent, requestCode);
        ActivityStack.getInstance().addActivity(getActivity());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Without arguments the tag is the class's simple name; with arguments it is the
        // fragment_type int (0 when missing) as text.
        fragmentTag = getArguments() == null ? getClass().getSimpleName() : String.valueOf(getArguments().getInt("fragment_type"));
    }

    @Override
    public void onPause() {
        super.onPause();
    }

}

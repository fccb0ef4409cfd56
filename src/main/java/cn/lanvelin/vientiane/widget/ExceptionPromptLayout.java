/*
 * Provides a placeholder that switches between a loading spinner, an image-and-text prompt and a
 * separately supplied content view. The constructor inflates the prompt layout into this
 * LinearLayout and keeps its image, text, button and container. The progress bar is looked up by
 * id each time it is needed. Each show method hides contentView and makes this layout visible,
 * except showContent, which does the reverse. showLoading hides the prompt container, and the
 * prompt methods hide the bar only when the container was not already visible.
 */
package cn.lanvelin.vientiane.widget;

import android.content.Context;
import android.os.Build;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.lanvelin.vientiane.R;
import cn.lanvelin.vientiane.util.AndroidUiUtil;

/**
 * description:    统一处理异常页面提示.
 */
public class ExceptionPromptLayout extends LinearLayout {

    private View contentView;
    private ReloadListener reloadListener;
    private ImageView imageView;
    private TextView textView;
    private TextView buttonView;
    private View promptContainer;

    public ExceptionPromptLayout(Context context) {
        this(context, null);
    }

    public ExceptionPromptLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExceptionPromptLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.layout_exception_prompt, this, true);
        imageView = (ImageView) findViewById(R.id.exception_prompt_img);
        textView = (TextView) findViewById(R.id.exception_prompt_tv);
        buttonView = (TextView) findViewById(R.id.exception_prompt_btn);
        promptContainer = findViewById(R.id.prompt_container);
        setBackgroundResource(R.color.default_bg_gray);
    }

    /**
     * Waits for the next global layout of view, then sizes this layout to the screen width. The
     * height is the screen height minus view's height, the status bar and, when hasTab is set, the
     * tab_height dimension. For example, a 1920 px screen with a 150 px view, a 60 px status bar
     * and a 120 px tab leaves 1590 px. It expects this layout to have layout params by then.
     */
    public void fitToScreen(final View view, final boolean hasTab) {
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Before API 16 the listener is removed with the older, deprecated method.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }

                // Changes this layout's own params in place, then reapplies them so that a new
                // layout pass uses the new size.
                ViewGroup.LayoutParams layoutParams = getLayoutParams();
                layoutParams.width = AndroidUiUtil.getScreenWidth(getContext());
                int tabHeight = 0;
                if (hasTab) {
                    tabHeight = getResources().getDimensionPixelOffset(R.dimen.tab_height);
                }
                layoutParams.height = AndroidUiUtil.getScreenHeight(getContext()) - view.getHeight() - AndroidUiUtil.getStatusBarHeight(getContext()) - tabHeight;
                setLayoutParams(layoutParams);
                setGravity(Gravity.CENTER);
            }
        });
    }

    /**
     * A null listener is ignored and leaves any earlier one in place. The click handler reads the
     * field when the click happens, so a later non-null listener replaces the old one.
     */
    public void setReloadListener(ReloadListener reloadListener) {
        if (reloadListener == null) {
            return;
        }
        this.reloadListener = reloadListener;
        if (buttonView != null) {
            buttonView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicks for which AndroidUiUtil.isFastClick reports true are dropped without
                    // calling onReload.
                    if (AndroidUiUtil.isFastClick()) {
                        return;
                    }
                    ExceptionPromptLayout.this.reloadListener.onReload();
                }
            });
        }
    }

    /**
     * Only stores the reference. The visibility of contentView changes on the next show call.
     */
    public void setContentView(View contentView) {
        this.contentView = contentView;
    }

    public void showDataError() {
        showPromptRes(R.mipmap.abnormal_picture_data_null, R.string.data_get_exception);
    }

    /**
     * 显示空数据
     */
    public void showNoData() {
        showPromptRes(R.mipmap.abnormal_picture_data_null, R.string.data_null);
    }

    public void showMessage(String message) {
        showPromptText(R.mipmap.abnormal_picture_data_null, message);
    }

    /**
     * 显示网络数据加载失败
     */
    public void showNetworkError() {
        showPromptRes(R.mipmap.abnormal_picture_network_exception, R.string.data_exception_retry);
    }

    /**
     * 显示服务错误
     */
    public void showServiceError() {
        showPromptRes(R.mipmap.abnormal_picture_network_exception, R.string.service_exception);
    }

    /**
     * 显示未知错误
     */
    public void showUnknownError() {
        showPromptRes(R.mipmap.abnormal_picture_network_exception, R.string.unknown_exception);
    }

    /**
     * 显示自定义异常界面
     *
     * @param imgRes  异常图片
     * @param textRes 提示文字资源
     */
    public void showPromptRes(@DrawableRes int imgRes, @StringRes int textRes) {
        // The progress bar is hidden only when coming from another state, so a repeated prompt
        // call just swaps the image and text.
        if (promptContainer.getVisibility() != VISIBLE) {
            promptContainer.setVisibility(VISIBLE);
            findViewById(R.id.progress_bar).setVisibility(GONE);
        }

        if (imageView != null) {
            imageView.setImageResource(imgRes);
        }
        if (textView != null) {
            textView.setText(textRes);
        }
        // isShown also requires every ancestor to be visible, so content under a hidden parent
        // keeps its own visibility here.
        if (contentView != null && contentView.isShown()) {
            contentView.setVisibility(GONE);
        }
        if (getVisibility() == GONE) {
            setVisibility(VISIBLE);
        }
    }

    /**
     * 显示加载
     */
    public void showLoading() {
        if (contentView != null && contentView.getVisibility() != GONE) {
            contentView.setVisibility(GONE);
        }
        if (getVisibility() == GONE) {
            setVisibility(VISIBLE);
        }
        findViewById(R.id.progress_bar).setVisibility(VISIBLE);
        promptContainer.setVisibility(GONE);
    }

    public void showPromptText(@DrawableRes int imgRes, String text) {
        if (promptContainer.getVisibility() != VISIBLE) {
            promptContainer.setVisibility(VISIBLE);
            findViewById(R.id.progress_bar).setVisibility(GONE);
        }

        findViewById(R.id.prompt_container).setVisibility(VISIBLE);
        if (imageView != null) {
            imageView.setImageResource(imgRes);
        }
        if (textView != null) {
            textView.setText(text);
        }
        if (contentView != null && contentView.getVisibility() != GONE) {
            contentView.setVisibility(GONE);
        }
        // Unlike showPromptRes, this also brings the layout back from INVISIBLE.
        if (getVisibility() == GONE || getVisibility() == INVISIBLE) {
            setVisibility(VISIBLE);
        }
    }

    public void showContent() {
        // Hides this layout only when it is fully visible, so an INVISIBLE layout stays INVISIBLE
        // while the content is shown.
        if (getVisibility() == VISIBLE) {
            setVisibility(GONE);
        }
        // The content is made visible whenever isShown is false, which also covers the case where
        // an ancestor is hidden.
        if (contentView != null && !contentView.isShown()) {
            contentView.setVisibility(VISIBLE);
        }
    }

    /**
     * 页面重加载监听
     */
    public interface ReloadListener {
        /**
         * 重新加载
         */
        void onReload();
    }

}

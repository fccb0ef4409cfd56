/*
 * Shows a quality-trace web page in an embedded WebView, loading the address passed as the
 * "scanCode" extra. initData builds and configures the WebView, afterViews reads the extras and
 * loads the page, and the presenter can load further addresses through showUrl. Page titles become
 * the screen title, and every finished load closes the shared loading dialog. Downloads are handed
 * to another app through an ACTION_VIEW intent. Both the title back button and the hardware back
 * key step back through the web history before leaving the screen.
 */
package cn.lanvelin.vientiane.modular.callaction.activity;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.lanvelin.vientiane.R;
import cn.lanvelin.vientiane.basic.BaseMvpActivity;
import cn.lanvelin.vientiane.basic.Presenter;
import cn.lanvelin.vientiane.modular.callaction.contract.QualityContract;
import cn.lanvelin.vientiane.modular.callaction.presenter.PriceSubmitPresenter;
import cn.lanvelin.vientiane.util.DialogUtils;
import cn.lanvelin.vientiane.util.ToastUtil;

/**
 * 质检溯源
 */
public class QualityActivity extends BaseMvpActivity implements QualityContract.QualityView {

    /**
     * Looked up in initData, so every method that uses it needs initData to have run first.
     */
    private WebView webView;

    /**
     * The empty default makes afterViews skip loading when no code has been read.
     */
    String scanCode = "";
    String scanTitle = "";

    @Override
    protected Presenter createPresenter() {
        return createQualityPresenter();
    }

    protected QualityContract.QualityPresenter createQualityPresenter() {
        return new PriceSubmitPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_quality;
    }

    @Override
    protected void initData() {
        super.initData();
        setTitleLeftImageRes(R.mipmap.btn_back);
        // searchEdit belongs to the base class; this screen hides it.
        searchEdit.setVisibility(View.GONE);
        webView = (WebView) findViewById(R.id.quality_webView);

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true); // 启用JS脚本
        webSettings.setDomStorageEnabled(true); // 开启DOM
        webSettings.setSupportZoom(true); // 支持放大缩小
        // LOAD_NO_CACHE makes each load go to the network instead of the WebView cache.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // Wide viewport plus overview mode lets pages lay out for a desktop width and then zoom
        // out to fit the screen.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);

        // 在WebView中打开链接
        webView.setWebViewClient(new QualityWebViewClient());
        webView.setWebChromeClient(new QualityChromeClient());//WebChromeClient显示标题
        // 下载链接交给系统处理
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
                                        long contentLength) {
                // The download URL is wrapped in an ACTION_VIEW intent, so the system chooses
                // which app handles it.
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void afterViews() {
        super.afterViews();
        if (getIntent() != null) {
            // trim removes surrounding whitespace from the scanned text before it is used as a
            // URL.
            this.scanCode = getIntent().getExtras().getString("scanCode").trim();
            this.scanTitle = getIntent().getExtras().getString("scanTitle");
        }
        // TextUtils.isEmpty treats null and "" alike, so neither triggers a load.
        if (!TextUtils.isEmpty(scanCode)) {
            webView.loadUrl(scanCode);
        }
    }

    @Override
    public void showUrl(String message) {
        // The presenter's message is loaded as a URL exactly as given.
        webView.loadUrl(message);
    }

    @Override
    public void showError(String message) {
        // Closes the loading dialog before showing the error toast.
        DialogUtils.dismissLoading();
        ToastUtil.showToast(message);
    }

    @Override
    protected void onTitleLeftClick(View view) {
        // The title button steps back in web history while there is any; only with no history does
        // it leave the screen.
        if (webView.canGoBack())
            webView.goBack();
        else
            onBackPressed();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {  // 设置WebView可以返回网页的历史记录。
        // The back key is consumed (returns true) only when the WebView has history. Otherwise it
        // falls through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * WebChromeClient subclass. 用网页标题作为页面标题
     */
    private class QualityChromeClient extends WebChromeClient {

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // Each title the page reports replaces the screen's main title.
            setMainTitle(title);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }
    }


    /**
     * 页面加载完成后关闭加载框
     */
    private class QualityWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            // Delegating to the default lets the WebView load links itself instead of passing them
            // to another app.
            return super.shouldOverrideUrlLoading(webView, url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Closes the loading dialog whenever any page finishes loading.
            DialogUtils.dismissLoading();
        }
    }
}

/*
 * Opens a web page in a web view from the com.tencent.smtt SDK. start puts the URL and title into
 * the intent, and afterViews configures the view and loads the URL. The lifecycle methods pass
 * resume, pause and destroy on to the view.
 */
package cn.lanvelin.vientiane.modular.common

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.util.Log
import android.view.View
import cn.lanvelin.vientiane.R
import cn.lanvelin.vientiane.basic.BaseActivity
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebSettings
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient
import kotlinx.android.synthetic.main.activity_web_view.*

/**
 * <p>加载网页</p>
 */
class WebViewActivity : BaseActivity() {

    override fun getLayoutId(): Int = R.layout.activity_web_view

    // Both fields become null when the intent lacks the extras. A null or empty title means
    // setMainTitle is never called.
    private var webTitle: String? = ""
    private var webUrl: String? = ""

    override fun afterViews() {
        setTitleLeftImageRes(R.mipmap.btn_back_white)
        webTitle = intent?.getStringExtra("webTiltle")
        webUrl = intent?.getStringExtra("webUrl")

        if (!TextUtils.isEmpty(webTitle)) {
            setMainTitle(webTitle!!)
        }

        wv_content.settings.apply {
            setSupportZoom(true)
            builtInZoomControls = true
            displayZoomControls = true
            blockNetworkImage = false
            loadsImagesAutomatically = true
            defaultTextEncodingName = "utf-8"
            // Every load bypasses the cache, so pages are fetched fresh each time.
            cacheMode = WebSettings.LOAD_NO_CACHE
            domStorageEnabled = true
        }

        wv_content.webViewClient = object : WebViewClient() {

            // Loading the URL here and returning true keeps each followed link inside this same
            // view.
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                view?.loadUrl(url)
                return true
            }
        }

        wv_content.webChromeClient = object : WebChromeClient() {

        }

        // Nothing is loaded when the URL is null or empty, so the page stays blank.
        if(webUrl?.isNotEmpty() == true){
            Log.i("WebView", webUrl!!)
            wv_content.loadUrl(webUrl!!)
        }
    }

    override fun onTitleLeftClick(v: View?) {
        super.onTitleLeftClick(v)
        onBackPressed()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    // JavaScript is switched on at each resume rather than during the settings setup above.
    @SuppressLint("SetJavaScriptEnabled")
    override fun onResume() {
        super.onResume()
        wv_content.onResume()
        wv_content.settings.setJavaScriptEnabled(true)
    }

    override fun onPause() {
        super.onPause()
        wv_content.onPause()
        wv_content.settings.setLightTouchEnabled(false)
    }

    // The view is destroyed before the base class tears down the activity.
    override fun onDestroy() {
        wv_content.destroy()
        super.onDestroy()
    }

    companion object {
        fun start(context: Context,  url : String,  title: String?) {
            context.startActivity(Intent(context, WebViewActivity::class.java).apply {
                // These keys must match exactly the ones read in afterViews, including
                // "webTiltle".
                putExtra("webUrl", url)
                putExtra("webTiltle", title)
            })
        }
    }
}

/*
 * Shows a static about screen: it sets up the title bar, fills one text view with a fixed HTML
 * description rendered through Html.fromHtml, and fills another with a version label built from
 * AndroidUiUtil.getAppVersionName(). afterViews looks up both views and then calls initContent, so
 * the views exist before they are written.
 */
package cn.lanvelin.vientiane.modular.my.activity;

import android.text.Html;
import android.view.View;
import android.widget.TextView;

import cn.lanvelin.vientiane.R;
import cn.lanvelin.vientiane.basic.BaseMvpActivity;
import cn.lanvelin.vientiane.basic.BasePresenter;
import cn.lanvelin.vientiane.util.AndroidUiUtil;

public class AboutUsActivity extends BaseMvpActivity{
    private TextView tvContent;
    private TextView tvAppVersion;
    private String contentHtml;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_about_us;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initData() {
        setTitleLeftImageRes(R.mipmap.btn_back_white);
        setMainTitle("关于我们");
        setTitleTextColorRes(R.color.color_white);
    }



    @Override
    protected void afterViews() {
        super.afterViews();
        // Sends clicks on the title's left area to onClick, which here only defers to the base
        // class.
        findViewById(R.id.base_title_left_layout).setOnClickListener(this);
        tvContent = (TextView) findViewById(R.id.tv_content);
        tvAppVersion = (TextView) findViewById(R.id.tv_app_version);
        initContent();
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    private void initContent(){
        contentHtml =
                "<div >&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;云采通是为企业采购活动而搭建的一个智慧交易平台。" +
                        "无论是有采购活动的企业，还是提供供应服务的企业在这个平台上都可以找到企业的定位。" +
                        "您的企业可以借助平台的资源接触到平台上的各个渠道商，从而扩大您的交易额和成交量。" +
                        "云采通移动版致力于打造一个采购交易的移动办公平台，" +
                        "让您不错过每一个商机，同时又轻轻松松完成交易。</div>";
        // Html.fromHtml turns the entity escapes into real spaces, which indent the paragraph's
        // first line.
        tvContent.setText(Html.fromHtml(contentHtml));
        // The label is a fixed prefix plus the app's version name, so a version name of 1.2 ends
        // the label in "v1.2".
        tvAppVersion.setText("云采通移动版 v"+ AndroidUiUtil.getAppVersionName());

    }
}

/*
 * Shows the privacy agreement: afterViews sets the title and fills protocol_content with text read
 * from the asset named protocol2, and a click on the title's left layout closes the screen.
 */
package cn.lanvelin.vientiane.modular.login.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.lanvelin.vientiane.R;
import cn.lanvelin.vientiane.basic.BaseMvpActivity;
import cn.lanvelin.vientiane.basic.Presenter;
import cn.lanvelin.vientiane.util.StringUtils;

public class PrivacyProtocolActivity extends BaseMvpActivity
{
    @BindView(R.id.protocol_content)
    TextView protocol_content;

    @Override
    protected Presenter createPresenter() {
        // The screen has no presenter, so createPresenter returns null.
        return null;
    }

    @Override
    protected void afterViews() {
        super.afterViews();
        setTitleLeftImageRes(R.mipmap.btn_back_white);
        setMainTitle("隐私协议");
        // Read once when the views are set up; the text is not refreshed later.
        protocol_content.setText(StringUtils.readAssetText(this, "protocol2"));
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        findViewById(R.id.base_title_left_layout).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.base_title_left_layout:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register_protocol;
    }
}

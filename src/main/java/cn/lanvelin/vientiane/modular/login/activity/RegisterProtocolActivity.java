/*
 * Shows the registration agreement text that StringUtils.loadText returns for the key "protocol1",
 * with a back action and a link to the privacy agreement. The screen has no presenter. initData
 * sets the title, back icon and text. initListeners attaches this activity as click listener to
 * the back area and the privacy link, which onClick turns into finish or into opening
 * PrivacyProtocolActivity.
 */
package cn.lanvelin.vientiane.modular.login.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.lanvelin.vientiane.R;
import cn.lanvelin.vientiane.basic.BaseMvpActivity;
import cn.lanvelin.vientiane.basic.Presenter;
import cn.lanvelin.vientiane.util.StringUtils;

/**
 * 注册协议
 */

public class RegisterProtocolActivity extends BaseMvpActivity {
    @BindView(R.id.protocol_content)
    TextView protocol_content;
    @BindView(R.id.privacy_protocol)
    TextView privacy_protocol;

    @Override
    protected Presenter createPresenter() {
        // Returning null gives this screen no presenter; it only displays text.
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register_protocol;
    }
    @Override
    protected void initData() {
        super.initData();
        setTitleLeftImageRes(R.mipmap.btn_back_white);
        setMainTitle("注册协议");
        CharSequence text = StringUtils.loadText(this, "protocol1");
        protocol_content.setText(text);

    }

    @Override
    protected void initListeners() {
        super.initListeners();
        // Listeners are attached here by hand, because the fields carry only @BindView and no
        // @OnClick.
        findViewById(R.id.base_title_left_layout).setOnClickListener(this);
        privacy_protocol.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.base_title_left_layout: {
                finish();
            }
            break;
            case R.id.privacy_protocol:
                startActivity2(PrivacyProtocolActivity.class);
                break;
        }
    }
}

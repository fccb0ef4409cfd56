/*
 * Confirmation screen after publishing an enquiry, with three exits. The title back button just
 * closes it, and the home button asks ActivityStack to finish every activity but the main one.
 * Republish opens EnquiryCompareAddActivity and then closes this screen, so back does not return
 * here.
 */
package cn.lanvelin.vientiane.modular.inquiries.buyer.activity;

import android.view.View;

import cn.lanvelin.vientiane.R;
import cn.lanvelin.vientiane.basic.BaseMvpActivity;
import cn.lanvelin.vientiane.basic.Presenter;
import cn.lanvelin.vientiane.util.ActivityStack;

public class EnquiryComparePublishSuccessActivity extends BaseMvpActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_enquiry_compare_publish_successs;
    }

    @Override
    protected void afterViews() {
        setMainTitle("发布成功");
        setTitleLeftImageRes(R.mipmap.btn_back_white);

        // The base title's left layout is wired to this class's onClick here, so the matching case
        // below handles back.
        findViewById(R.id.base_title_left_layout).setOnClickListener(this);
        findViewById(R.id.tv_to_home).setOnClickListener(this);
        findViewById(R.id.tv_republish).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        switch (v.getId()) {
            case R.id.base_title_left_layout:
                finish();
                break;
            case R.id.tv_to_home:
                ActivityStack.getInstance().finishAllExceptMain();
                break;
            case R.id.tv_republish:
                startActivity2(EnquiryCompareAddActivity.class);
                finish();
                break;
        }
    }

    @Override
    protected Presenter createPresenter() {
        return null;
    }
}

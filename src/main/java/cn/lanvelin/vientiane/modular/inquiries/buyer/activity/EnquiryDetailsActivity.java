/*
 * Enquiry project detail page that pairs a TabLayout with a ViewPager, whose fragment adapter
 * receives this screen's presenter. The getters answer TabContract.View2 from the
 * "ACTIVITY_BUNDLE" extra. The id and page-type getters keep a value in their field once it is
 * positive, and isEditable reads the bundle on every call.
 */
package cn.lanvelin.vientiane.modular.inquiries.buyer.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import cn.lanvelin.vientiane.R;
import cn.lanvelin.vientiane.basic.BaseMvpActivity;
import cn.lanvelin.vientiane.basic.Presenter;
import cn.lanvelin.vientiane.constant.ParamKeys;
import cn.lanvelin.vientiane.modular.inquiries.buyer.adapter.EnquiryDetailFragmentAdapter;
import cn.lanvelin.vientiane.modular.inquiries.buyer.contract.TabContract;
import cn.lanvelin.vientiane.modular.inquiries.buyer.presenter.EnquiryDetailTabsPresenter;

/**
 * 询价项目详情页
 */
public class EnquiryDetailsActivity extends BaseMvpActivity implements TabContract.View2 {
    private long enquiryId = -1;
    private long projectId = -1;
    private int pageType = -1;

    @Override
    protected Presenter createPresenter() {
        return createTabsPresenter();
    }

    protected TabContract.Presenter createTabsPresenter() {
        return new EnquiryDetailTabsPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_enquiry_details;
    }

    @Override
    protected void initData() {
        super.initData();
        setMainTitle("询价项目详情");
        setTitleLeftImageRes(cn.lanvelin.vientiane.R.mipmap.btn_back_white);
    }

    @Override
    protected void afterViews() {
        super.afterViews();
        TabLayout tb = (TabLayout) findViewById(R.id.tb_ask_price_detail);
        ViewPager vp = (ViewPager) findViewById(R.id.vp_ask_price_detail);
        // setupWithViewPager comes before setAdapter; TabLayout follows adapter changes on the
        // pager, so the tabs fill in once the adapter is set.
        tb.setupWithViewPager(vp);
        vp.setAdapter(new EnquiryDetailFragmentAdapter((TabContract.Presenter) presenter));
    }

    @Override
    public  long getBuyerId() {
        // Only a positive value is kept: a missing key yields 0, so the bundle is read again on
        // every call until a real id is present.
        if (enquiryId <= 0) {
            enquiryId = getIntent().getBundleExtra("ACTIVITY_BUNDLE").getLong(ParamKeys.ENQUIRY_ID, 0);
        }
        return enquiryId;
    }

    @Override
    public  long getSellerId() {
        if (projectId <= 0){
            // Reads ParamKeys.BUYER_ID into projectId, with the same re-read rule as getBuyerId.
            projectId = getIntent().getBundleExtra("ACTIVITY_BUNDLE").getLong(ParamKeys.BUYER_ID, 0);
        }
        return projectId;
    }

    @Override
    public int getPageType() {
        if (pageType <= 0){
            // A status of 0 or less is read from the bundle again on each call.
            pageType = getActivityBundle().getInt(ParamKeys.EC_STATUS, 0);
        }
        return pageType;
    }

    @Override
    public boolean isEditable() {
        // Defaults to true when "can_confirm" is absent.
        return getActivityBundle().getBoolean("can_confirm", true);
    }
}

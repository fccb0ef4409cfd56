/*
 * Supplier-side list screen with "报价中" and "已结束" tabs, each a separate fragment class. The two
 * title buttons are bound by ButterKnife @BindView and wired to this activity's onClick in
 * initListeners. The left button closes the screen and the right one opens the category filter
 * dialog, which is created once and reused. No presenter is created.
 */
package cn.lanvelin.vientiane.modular.callaction.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import cn.lanvelin.vientiane.R;
import cn.lanvelin.vientiane.basic.BaseIndicatorActivity;
import cn.lanvelin.vientiane.basic.Presenter;
import cn.lanvelin.vientiane.modular.callaction.fragment.ScreenCategoryDialogFragment;
import cn.lanvelin.vientiane.modular.callaction.fragment.SupplierPricedFragment;
import cn.lanvelin.vientiane.modular.callaction.fragment.SupplierPricingFragment;
import cn.lanvelin.vientiane.widget.indicator.TabInfo;

import java.util.ArrayList;

/**
 * 供应商报价列表
 */
public class SupplierCallAuctionActivity extends BaseIndicatorActivity {

    /**
     * Assigned by SupplierCallAuctionActivity_ViewBinding; null until that binding runs and again
     * after unbind.
     */
    @BindView(R.id.btn_title_left)
    ImageView btn_title_left;
    @BindView(R.id.btn_title_right)
    ImageView btn_title_right;

    private ScreenCategoryDialogFragment screenDialog;

    @Override
    protected int getTabIndicatorId() {
        return R.id.indicator;
    }

    @Override
    protected int getViewPagerId() {
        return R.id.viewpager;
    }


    @Override
    protected void loadTabs(ArrayList tabs) {
        tabs.add(new TabInfo(1, "报价中", SupplierPricingFragment.class));
        tabs.add(new TabInfo(2, "已结束", SupplierPricedFragment.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_supplier_callauction;
    }

    @Override
    protected Presenter createPresenter() {
        return null;
    }


    @Override
    protected void initListeners() {
        super.initListeners();
        // Both buttons report to the onClick override below.
        btn_title_left.setOnClickListener(this);
        btn_title_right.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        // The base onClick runs first for every click; only then are the ids matched here.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_title_left:
                finish();
                break;
            case R.id.btn_title_right:
                // The dialog is created lazily on the first filter click and reused afterwards.
                if (screenDialog == null) {
                    screenDialog = new ScreenCategoryDialogFragment();
                }
                screenDialog.show(getSupportFragmentManager(), "CategoryDialog");
                break;
            default:
                break;
        }
    }
}

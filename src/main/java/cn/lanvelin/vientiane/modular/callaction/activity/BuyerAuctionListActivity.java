/*
 * Buyer-side list screen with two tabs, "进行中" and "已结束", each backed by its own fragment class.
 * Title-bar clicks arrive through the generated ButterKnife binding. The left button closes the
 * screen and the right one opens the category filter dialog. The activity creates no presenter and
 * loads no data itself.
 */
package cn.lanvelin.vientiane.modular.callaction.activity;

import android.view.View;

import butterknife.OnClick;

import cn.lanvelin.vientiane.R;
import cn.lanvelin.vientiane.basic.BaseIndicatorActivity;
import cn.lanvelin.vientiane.basic.Presenter;
import cn.lanvelin.vientiane.modular.callaction.fragment.BuyerAuctionEndListFragment;
import cn.lanvelin.vientiane.modular.callaction.fragment.BuyerAuctionInListFragment;
import cn.lanvelin.vientiane.modular.callaction.fragment.ScreenCategoryDialogFragment;
import cn.lanvelin.vientiane.widget.indicator.TabInfo;

import java.util.ArrayList;

public class BuyerAuctionListActivity extends BaseIndicatorActivity {
    /**
     * Created on the first filter click and then kept, so later clicks show the same dialog
     * instance again.
     */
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
        /**
         * 买家呼唤采购列表
         */
        tabs.add(new TabInfo(1, "进行中", BuyerAuctionInListFragment.class));
        tabs.add(new TabInfo(2, "已结束", BuyerAuctionEndListFragment.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_buyer_auction_in;
    }

    @Override
    protected Presenter createPresenter() {
        // Returning null means this screen has no presenter of its own.
        return null;
    }

    @Override
    @OnClick({R.id.btn_title_left, R.id.btn_title_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_title_left:
                finish();
                break;
            case R.id.btn_title_right:
                // Lazy creation: the dialog is built only when first needed.
                if (screenDialog == null) {
                    screenDialog = new ScreenCategoryDialogFragment();
                }
                // Every show uses the support fragment manager and the tag "CategoryDialog".
                screenDialog.show(getSupportFragmentManager(), "CategoryDialog");
                break;
        }
    }

}

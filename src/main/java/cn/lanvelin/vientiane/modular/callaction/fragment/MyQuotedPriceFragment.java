/*
 * Shows the supplier's quoted prices for one auction in a ListView. initViews captures the host
 * activity, and lazyLoad asks the presenter for the detail of that activity's bidActivityId.
 * showDetail chooses an adapter by the activity's activityType: "pricing" uses
 * MyQuotedPriceAdapter, "priced" uses MyQuotedPriceAdapter2, and any other value leaves the list
 * unchanged.
 */
package cn.lanvelin.vientiane.modular.callaction.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.BindView;

import cn.lanvelin.vientiane.R;
import cn.lanvelin.vientiane.basic.BaseMvpFragment;
import cn.lanvelin.vientiane.basic.Presenter;
import cn.lanvelin.vientiane.modular.callaction.contract.SupplierAuctionContract;
import cn.lanvelin.vientiane.modular.callaction.activity.SupplierCallAuctionDetailActivity;
import cn.lanvelin.vientiane.modular.callaction.adapter.MyQuotedPriceAdapter;
import cn.lanvelin.vientiane.modular.callaction.adapter.MyQuotedPriceAdapter2;
import cn.lanvelin.vientiane.modular.callaction.entity.SupplierAuctionDetail;
import cn.lanvelin.vientiane.modular.callaction.presenter.SupplierAuctionDetailPresenter;

public class MyQuotedPriceFragment extends BaseMvpFragment implements  SupplierAuctionContract.SupplierAuctionView{
    private MyQuotedPriceAdapter pricingAdapter;
    private MyQuotedPriceAdapter2 pricedAdapter;
    /**
     * Set in initViews; lazyLoad and showDetail read its fields, so both depend on initViews
     * having run.
     */
    SupplierCallAuctionDetailActivity activity;
    @BindView(R.id.my_quotedprice_lv)
    ListView my_quotedprice_lv;

    @Override
    protected Presenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_myquoted_price;
    }

    @Override
    protected void initViews(View rootView) {

        // The cast throws ClassCastException when the fragment sits in any other activity.
        activity = (SupplierCallAuctionDetailActivity) getActivity();
    }

    @Override
    protected void initListeners(View rootView) {

    }

    @Override
    protected void lazyLoad() {
        ((SupplierAuctionContract.SupplierAuctionPresenter) presenter).loadDetail(activity.bidActivityId);
    }

    protected SupplierAuctionContract.SupplierAuctionPresenter newPresenter() {
        return new SupplierAuctionDetailPresenter(this);
    }

    @Override
    public void showDetail(SupplierAuctionDetail detail) {
        // Constant-first equals makes a null activityType fall through both branches without an
        // exception.
        if ("pricing".equals(activity.activityType)) {
            // Each call builds a fresh adapter, so a repeated showDetail replaces the list instead
            // of adding to it.
            pricingAdapter =new MyQuotedPriceAdapter(getActivity());
            my_quotedprice_lv.setAdapter(pricingAdapter);
            pricingAdapter.setItems(detail.getMaterials());
        }else if ("priced".equals(activity.activityType)) {
            pricedAdapter=new MyQuotedPriceAdapter2(getActivity());
            my_quotedprice_lv.setAdapter(pricedAdapter);
            pricedAdapter.setItems(detail.getMaterials());
        }

    }

}

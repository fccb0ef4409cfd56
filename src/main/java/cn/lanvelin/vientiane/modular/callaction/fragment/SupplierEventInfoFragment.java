/*
 * Shows the details of one supplier auction activity, taken from the supplierAuction field of the
 * host SupplierCallAuctionDetailActivity. initViews keeps a cast reference to the host. lazyLoad,
 * called later by BaseMvpFragment, copies the title, the enter and bid time ranges, the payment
 * and price type texts and the description into the bound TextViews.
 */
package cn.lanvelin.vientiane.modular.callaction.fragment;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.lanvelin.vientiane.R;
import cn.lanvelin.vientiane.basic.BaseMvpFragment;
import cn.lanvelin.vientiane.basic.Presenter;
import cn.lanvelin.vientiane.modular.callaction.activity.SupplierCallAuctionDetailActivity;

public class SupplierEventInfoFragment extends BaseMvpFragment {
    SupplierCallAuctionDetailActivity activity;
    @BindView(R.id.activity_name)
    TextView activity_name;
    @BindView(R.id.takename_time)
    TextView takename_time;
    @BindView(R.id.takeprice_time)
    TextView takeprice_time;
    @BindView(R.id.pay_type)
    TextView pay_type;
    @BindView(R.id.takeprice_type)
    TextView takeprice_type;
    @BindView(R.id.activity_desc)
    TextView activity_desc;

    @Override
    protected void initViews(View rootView) {
        // The cast throws ClassCastException under any other host, so this fragment works only
        // inside SupplierCallAuctionDetailActivity.
        activity = (SupplierCallAuctionDetailActivity)getActivity();
    }

    @Override
    protected void initListeners(View rootView) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_supplier_eventinfo;
    }

    @Override
    protected Presenter createPresenter() {
        // No presenter is created, because every value shown comes from the host activity.
        return null;
    }




    @Override
    protected void lazyLoad() {
        showActivityInfo();
    }

    @Override
    protected void onUserInvisible() {
        super.onUserInvisible();
    }

    @Override
    public void showLoading() {
        super.showLoading();
    }

    /**
     * activity.supplierAuction must be set before lazyLoad runs, or each getter call throws
     * NullPointerException. Each time range is split over two lines: start + "\n至 " + end puts the
     * end on its own line after 至.
     */
    @SuppressLint("SetTextI18n")
    private void showActivityInfo() {
        activity_name.setText(activity.supplierAuction.getActivityTitle());

        takename_time.setText(activity.supplierAuction.getEnterStartTime()+"\n至 "+activity.supplierAuction.getEnterEndTime());
        takeprice_time.setText(activity.supplierAuction.getBidStartTime()+"\n至 "+activity.supplierAuction.getBidEndTime());
        pay_type.setText(activity.supplierAuction.getPayConfigStr());
        takeprice_type.setText(activity.supplierAuction.getPriceTypeStr());
        activity_desc.setText(activity.supplierAuction.getActivityDesc());

    }

}

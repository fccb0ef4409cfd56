/*
 * Sets up the shipping list screen: a vertical RecyclerView backed by a
 * DeliverShippingListAdapter, with one header view inflated from its own layout above the rows.
 * The two view fields are filled by DeliverShippingListFragment_ViewBinding.
 */
package cn.lanvelin.vientiane.modular.deliver.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import cn.lanvelin.vientiane.R;
import cn.lanvelin.vientiane.basic.BaseMvpFragment;
import cn.lanvelin.vientiane.modular.deliver.adapter.DeliverShippingListAdapter;
import cn.lanvelin.vientiane.modular.deliver.contract.DeliverShippingContract;
import cn.lanvelin.vientiane.widget.AutoSwipeRefreshLayout;

/**
 * 发货清单
 */
public class DeliverShippingListFragment extends BaseMvpFragment implements DeliverShippingContract.View {

    /**
     * Filled from the inflated layout by DeliverShippingListFragment_ViewBinding.
     */
    @BindView(R.id.swipe_refresh_layout)
    AutoSwipeRefreshLayout swipeRefreshLayout;

    /**
     * Must already be bound when initViews runs, because it is used there without a null check.
     */
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @Override
    protected DeliverShippingContract.Presenter createPresenter() {
        return null;
    }

    @Override
    protected void initViews(View view) {
        // A layout manager has to be set before the list can lay out any rows.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext2()));
        DeliverShippingListAdapter adapter = new DeliverShippingListAdapter();
        recyclerView.setAdapter(adapter);
        // 添加Header View
        adapter.addHeaderView(getLayoutInflater().inflate(R.layout.layout_shipping_list_header, recyclerView, false));
    }

    @Override
    protected void initListeners(View view) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_deliver_shipping;
    }

    @Override
    protected void lazyLoad() {

    }
}

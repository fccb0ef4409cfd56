/*
 * Shows a two-column grid of agreement shops with pull-to-refresh and load-more paging, all
 * fetched through the presenter built in createShopPresenter. Each request goes out through
 * loadShops with the current category id. Results come back through showShops, which either
 * replaces or appends the adapter's data and decides whether more pages may be requested. Choosing
 * the right title action opens AgreementCategoryActivity, and its result changes the category id
 * and reloads. Tapping a shop passes it to ProtocolMallDetailActivity under the key
 * "AgreementShop".
 */
package cn.lanvelin.vientiane.modular.agreement.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import cn.lanvelin.vientiane.R;
import cn.lanvelin.vientiane.basic.BaseMvpActivity;
import cn.lanvelin.vientiane.basic.Presenter;
import cn.lanvelin.vientiane.constant.CommonConstants;
import cn.lanvelin.vientiane.modular.agreement.contract.AgreementShopContract;
import cn.lanvelin.vientiane.modular.agreement.adapter.AgreementShopAdapter;
import cn.lanvelin.vientiane.modular.agreement.presenter.ProductListPresenter;
import cn.lanvelin.vientiane.modular.agreement.entity.AgreementShop;
import cn.lanvelin.vientiane.util.CollectionUtils;
import cn.lanvelin.vientiane.widget.AutoSwipeRefreshLayout;
import cn.lanvelin.vientiane.widget.recyclerViewAdapter.BaseRecyclerViewAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** 协议商城
 */
 public  class AgreementShopActivity extends BaseMvpActivity implements
        SwipeRefreshLayout.OnRefreshListener,
        AgreementShopContract.AgreementShopView,
        BaseRecyclerViewAdapter.OnItemClickListener ,
        BaseRecyclerViewAdapter.OnLoadMoreListener{

    @BindView(R.id.recycler_agreement_shop)
    RecyclerView mRecyclerView;

    @BindView(R.id.srl_layout)
    AutoSwipeRefreshLayout swipeRefreshLayout;

    /**
     * Category filter sent with every loadShops call. It is empty until a category is picked, and
     * it becomes null if the returned intent lacks the "agreementCategoryId" extra.
     */
    private String agreementCategoryId="";


    private String categoryName;
    /**
     * Reassigned to each incoming batch in showShops, so it holds only the latest batch; the
     * displayed items live in the adapter, which onItemClick reads from.
     */
    List<AgreementShop> shopList = new ArrayList<>();

    private AgreementShopAdapter shopAdapter;

    /**
     * Threshold for deciding whether another page may exist: a batch with at least this many items
     * keeps load-more active.
     */
    int pageSize = 10;
    int page = 1;
    @Override
    protected Presenter createPresenter() {
        // Delegates to the overridable factory so a subclass can supply another presenter; every
        // cast to AgreementShopPresenter below relies on it implementing that contract.
        return createShopPresenter();
    }

    protected AgreementShopContract.AgreementShopPresenter createShopPresenter(){
        return new ProductListPresenter(this);

    }

    @Override
    protected void initData() {
        super.initData();
        setMainTitle("协议商城");
        setTitleLeftImageRes(R.mipmap.btn_back_white);
        setTitleRightImageRes(R.mipmap.category_choose);

        mRecyclerView.setLayoutManager(new GridLayoutManager(this,2));

        // The adapter is created here and used in initListeners, so initData has to run before
        // initListeners.
        shopAdapter = new AgreementShopAdapter(this);
        mRecyclerView.setAdapter(shopAdapter);

        // Pull-to-refresh stays off until showShops receives a batch with isLoadMore false.
        swipeRefreshLayout.setEnabled(false);
    }

    @Override
    protected void afterViews() {
        ((AgreementShopContract.AgreementShopPresenter) presenter).loadShops(agreementCategoryId,true);
    }

    @Override
    protected void initListeners() {

        findViewById(R.id.base_title_left_layout).setOnClickListener(this);
        // Registering against mRecyclerView lets the adapter call onLoadMoreRequested as the grid
        // nears its end.
        shopAdapter.setOnLoadMoreListener(this, mRecyclerView);
        shopAdapter.setOnItemClickListener(this);
        swipeRefreshLayout.setOnRefreshListener(this);

    }

    @Override
    protected void onStop() {
        super.onStop();
        // Clears any spinner still showing when the activity stops, so it does not remain on
        // screen.
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * display data shop list
     *
     * @param shops
     */
    @Override
    public void showShops(List<AgreementShop> shops, boolean isLoadMore) {
        this.shopList = shops;

        // With isLoadMore true the batch is appended, and an empty or null batch leaves the list
        // unchanged. Otherwise the list is replaced, even by an empty batch.
        if (isLoadMore) {
            if (!CollectionUtils.isCollectionEmpty(shops)) {
                shopAdapter.addData(shops);
            }
        } else {
            swipeRefreshLayout.setEnabled(true);
            shopAdapter.setNewData(shops);
        }
        // Example with pageSize 10: a batch of 10 calls loadMoreComplete and leaves paging active,
        // while a batch of 4, an empty list or null calls loadMoreEnd(false) to stop further
        // requests.
        if (!CollectionUtils.isCollectionEmpty(shops) && shops.size() >= pageSize) {
            shopAdapter.loadMoreComplete();
        } else {
            shopAdapter.loadMoreEnd(false);
        }
        // Whichever way the batch arrived, a running refresh ends here.
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void showError(String text) {

    }

    @Override
    public void onRefresh() {

        ((AgreementShopContract.AgreementShopPresenter) presenter).loadShops(agreementCategoryId,true);
    }

    @Override
    public void onLoadMoreRequested() {
        ((AgreementShopContract.AgreementShopPresenter) presenter).loadShops(agreementCategoryId,false);

    }

    @Override
    public void onItemClick(BaseRecyclerViewAdapter adapter, View view, int position) {
        Bundle bundle=new Bundle();
        // The cast requires AgreementShop to be Serializable; ProtocolMallDetailActivity reads it
        // back with the same "AgreementShop" key.
        bundle.putSerializable("AgreementShop",(Serializable)shopAdapter.getItem(position));
        startActivityWithBundle(ProtocolMallDetailActivity.class,bundle);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.base_title_left_layout:
                //点击返回键
                finish();
                break;
            case R.id.base_title_right_layout:
                // The request code CURRENT_TYPE is what onActivityResult matches to pick up the
                // chosen category.
                startActivityForResult2(this, AgreementCategoryActivity.class, CommonConstants.CURRENT_TYPE);
                break;
            default:
                break;
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_agreement_shop;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or data-less return leaves the current category and list untouched.
        if (data == null) {
            return;
        }
        if (requestCode == CommonConstants.CURRENT_TYPE) {

            // The new category id replaces the old one, and the list is reloaded with it using the
            // same flag as a refresh.
            categoryName =data.getStringExtra("agreementCategoryName");
            agreementCategoryId =data.getStringExtra("agreementCategoryId");

            ((AgreementShopContract.AgreementShopPresenter) presenter).loadShops(agreementCategoryId, true);

        }
    }
}

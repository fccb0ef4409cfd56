/*
 * Lists the suppliers taking part in one enquiry and opens a quote's details when a row is tapped.
 * `lazyLoad` reads the enquiry and confirmation settings from the arguments and asks the presenter
 * for two things: the bid seller and page 1 of participating suppliers. Results return through
 * `showPartakeSupplier`, which records the dealt supplier as the adapter's selected model, and
 * `showBidSeller`, which fills or extends the paged list. Swipe-refresh reloads page 1, and
 * load-more asks for the page after the stored `pageNum`, always 10 rows per page. `onItemClick`
 * compares a row with the selected model to decide whether the details screen may confirm that
 * quote.
 */
package cn.lanvelin.vientiane.modular.inquiries.buyer.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.lanvelin.vientiane.R;
import cn.lanvelin.vientiane.constant.ParamKeys;
import cn.lanvelin.vientiane.basic.BaseMvpFragment;
import cn.lanvelin.vientiane.basic.Presenter;
import cn.lanvelin.vientiane.modular.inquiries.buyer.contract.BidSellerContract;
import cn.lanvelin.vientiane.modular.inquiries.buyer.activity.BuyerQuoteDetailsActivity;
import cn.lanvelin.vientiane.modular.inquiries.buyer.adapter.SupplierListAdapter;
import cn.lanvelin.vientiane.modular.inquiries.buyer.presenter.BidSellerListPresenter;
import cn.lanvelin.vientiane.modular.inquiries.buyer.entity.BidSellerEntity;
import cn.lanvelin.vientiane.modular.inquiries.buyer.entity.JoinedSupplierViewModel;
import cn.lanvelin.vientiane.modular.inquiries.supplier.entity.PartakeSupplierEntity;
import cn.lanvelin.vientiane.util.CollectionUtils;
import cn.lanvelin.vientiane.widget.AutoSwipeRefreshLayout;
import cn.lanvelin.vientiane.widget.ExceptionPromptLayout;
import cn.lanvelin.vientiane.widget.recyclerViewAdapter.BaseRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

public class BuyerJoinedSupplierFragment extends BaseMvpFragment implements SwipeRefreshLayout.OnRefreshListener, BidSellerContract.View2, BaseRecyclerViewAdapter.OnItemClickListener, BaseRecyclerViewAdapter.OnLoadMoreListener {

    private AutoSwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;

    /**
     * Page number of the latest page shown; load-more requests the page after it.
     */
    private int pageNum;
    private long enquiryId;
    /**
     * Filled from the `BUYER_ID` argument and forwarded under the same key to the details screen.
     */
    private long orderId;

    private SupplierListAdapter adapter;
    private ExceptionPromptLayout promptLayout2;
    /**
     * Filled from the `EC_STATUS` argument and forwarded unchanged to the details screen.
     */
    private int sourceType;
    private boolean canConfirm;
    /**
     * Packs the arguments read back in `lazyLoad`. `buyerId` goes under `BUYER_ID` and becomes
     * `orderId`, and `sourceType` goes under `EC_STATUS`.
     */
    public static BuyerJoinedSupplierFragment newInstance(long enquiryId, int sourceType, long buyerId, boolean canConfirm) {
        Bundle bundle = new Bundle();
        bundle.putLong(ParamKeys.ENQUIRY_ID, enquiryId);
        bundle.putLong(ParamKeys.BUYER_ID, buyerId);
        bundle.putInt(ParamKeys.EC_STATUS, sourceType);
        bundle.putBoolean("can_confirm", canConfirm);
        BuyerJoinedSupplierFragment fragment = new BuyerJoinedSupplierFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected Presenter createPresenter() {
        return createJoinedPresenter();
    }

    /**
     * Protected factory, so a subclass can override it to supply a different presenter; the casts
     * below expect a `BidSellerContract.Presenter`.
     */
    protected BidSellerContract.Presenter createJoinedPresenter() {
        return new BidSellerListPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_joined_supplier;
    }

    @Override
    protected void initViews(View containerView) {
        refreshLayout = containerView.findViewById(R.id.joined_refresh_layout);
        recyclerView = containerView.findViewById(R.id.joined_recycler_view);
        // `getContext2` comes from the base fragment and supplies the context for both the layout
        // manager and the prompt layout.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext2()));
        adapter = new SupplierListAdapter();
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initListeners(View containerView) {
        refreshLayout.setOnRefreshListener(this);
        // The adapter needs the `RecyclerView` so it can watch scrolling and call
        // `onLoadMoreRequested` near the end.
        adapter.setOnLoadMoreListener(this,recyclerView);
        adapter.setOnItemClickListener(this);
    }

    @Override
    public void onLoadMoreRequested() {
        ((BidSellerContract.Presenter)presenter).loadPartakeSuppliers(enquiryId, pageNum + 1, 10);
    }

    @Override
    public void onRefresh() {
        ((BidSellerContract.Presenter)presenter).loadPartakeSuppliers(enquiryId, 1, 10);
    }

    /**
     * Runs the first load. Without arguments nothing is read and no request is made, so the ids
     * keep their default of 0.
     */
    @Override
    protected void lazyLoad() {
        if (getArguments() != null) {
            // Missing keys give -1 for the ids and `sourceType`.
            enquiryId = getArguments().getLong(ParamKeys.ENQUIRY_ID, -1);
            orderId = getArguments().getLong(ParamKeys.BUYER_ID, -1);
            sourceType = getArguments().getInt(ParamKeys.EC_STATUS, -1);
            // A missing flag counts as confirmable.
            canConfirm = getArguments().getBoolean("can_confirm", true);
            ((BidSellerContract.Presenter)presenter).loadBidSeller(enquiryId);
            ((BidSellerContract.Presenter)presenter).loadPartakeSuppliers(enquiryId, 1, 10);
        }
    }

    /**
     * Shows the supplier the enquiry was dealt with under the "已成交" header.
     */
    @Override
    public void showPartakeSupplier(PartakeSupplierEntity entity) {
        // The refresh spinner stops even when the entity is null.
        refreshLayout.setRefreshing(false);
        if (null != entity) {
            JoinedSupplierViewModel viewModel = new JoinedSupplierViewModel();
            viewModel.setOrgName(entity.getSupplierName());
            // `ecId` arrives as a string here, so it must hold a decimal long or `Long.parseLong`
            // throws `NumberFormatException`.
            viewModel.setEcId(Long.parseLong(entity.getEcId()));
            viewModel.setPriceId(entity.getPriceId());
            viewModel.setSupplierId(entity.getSupplierId());
            // View type 2 is the only type `onItemClick` acts on.
            viewModel.setViewType(2);
		    // Does not add a row. It stores the model that `onItemClick` compares each row
		    // against.
		    adapter.setSelectedModel(viewModel);
        }
        // When the adapter reports no items after the update, the lazily built prompt layout shows
        // its no-data state and becomes the empty view.
        if (adapter.getItemCount() == 0) {
            getPromptLayout().showNoData();
            adapter.setEmptyView(getPromptLayout());
        }
    }

    @Override
    public void showBidSeller(BidSellerEntity entity) {
        refreshLayout.setRefreshing(false);
        if (null != entity) {
            // Example: if page 2 arrives, a later load-more asks for page 3.
            setPageNum(entity.getPageNum());
            List<JoinedSupplierViewModel> viewModelList = new ArrayList<>();
            if (!CollectionUtils.isCollectionEmpty(entity.getResultData())) {
                for (BidSellerEntity.BidSeller data : entity.getResultData()) {
                    JoinedSupplierViewModel viewModel = new JoinedSupplierViewModel();
                    viewModel.setOrgName(data.getSupplierName());
                    viewModel.setEcId(data.getEcId());
                    viewModel.setPriceId(data.getPriceId());
                    viewModel.setSupplierId(data.getSupplierId());
                    viewModel.setViewType(2);
                    viewModelList.add(viewModel);
                }
            }
            // The first page replaces the list, and any later page is appended. For example, a
            // refresh that returns page 1 discards earlier pages.
            if (entity.isFirstPage()) {
                adapter.setNewData(viewModelList);
            } else {
                adapter.addData(viewModelList);
            }

            // Tells the adapter whether more pages follow, which governs further
            // `onLoadMoreRequested` calls.
            if (entity.isLastPage()) {
                adapter.loadMoreEnd();
            } else {
                adapter.loadMoreComplete();
            }
        }
        if (adapter.getItemCount() == 0) {
            getPromptLayout().showNoData();
            adapter.setEmptyView(getPromptLayout());
        }
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    /**
     * Built once and reused, so both callbacks share one prompt view; its reload listener is this
     * fragment.
     */
    @Override
    public ExceptionPromptLayout getPromptLayout() {
        if (promptLayout2 == null) {
            promptLayout2 = new ExceptionPromptLayout(getContext2());
            promptLayout2.setReloadListener(this);
        }
        return promptLayout2;
    }

    @Override
    public void onItemClick(BaseRecyclerViewAdapter adapter, View view, int position) {
        JoinedSupplierViewModel viewModel = (JoinedSupplierViewModel) this.adapter.getItem(position);
        // Rows of any other view type, or positions with no item, are ignored.
        if (null != viewModel && viewModel.getViewType() == 2) {
            JoinedSupplierViewModel selectedViewModel = this.adapter.getSelectedModel();
            // Once a different quote is already selected, this row's quote cannot be confirmed.
            boolean confirmable = canConfirm && (null == selectedViewModel || selectedViewModel.getPriceId() == viewModel.getPriceId());
            Bundle bundle = new Bundle();
            // `ecId` and `priceId` identify the quote to open. `can_confirm` carries the result
            // worked out above rather than the fragment-wide flag.
            bundle.putLong("ecId", viewModel.getEcId());
            bundle.putLong("priceId", viewModel.getPriceId());
            bundle.putLong(ParamKeys.BUYER_ID, orderId);
            bundle.putInt(ParamKeys.EC_STATUS, sourceType);
            bundle.putBoolean("can_confirm", confirmable);
            startActivityWithBundle(BuyerQuoteDetailsActivity.class, bundle);
        }
    }
}

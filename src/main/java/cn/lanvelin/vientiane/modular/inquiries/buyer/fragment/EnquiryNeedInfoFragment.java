/*
 * Shows the demand page of one enquiry. The page has a header with the enquiry's details, a paged
 * list of its goods below it, and a status bar with a close button that only the buying member
 * sees. Arguments carry the enquiry id. lazyLoad reads that id and asks the presenter for the
 * enquiry and for the first page, and the presenter answers through showEnquiry and showGoodsList.
 * Pull-to-refresh reloads page 1, reaching the list end asks for the page after the last one
 * shown, and pageNum holds that last page number between these calls. Row taps open a remark
 * dialog, or an image viewer for the row's attachments.
 */
package cn.lanvelin.vientiane.modular.inquiries.buyer.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.lanvelin.vientiane.R;
import cn.lanvelin.vientiane.basic.BaseMvpFragment;
import cn.lanvelin.vientiane.basic.Presenter;
import cn.lanvelin.vientiane.constant.ParamKeys;
import cn.lanvelin.vientiane.modular.inquiries.buyer.contract.EnquiryGoodsContract;
import cn.lanvelin.vientiane.modular.inquiries.buyer.adapter.NeedInfoAdapter;
import cn.lanvelin.vientiane.modular.inquiries.buyer.presenter.NeedInfoPagePresenter;
import cn.lanvelin.vientiane.modular.inquiries.buyer.entity.BuyerEnquiryEntity;
import cn.lanvelin.vientiane.modular.inquiries.buyer.entity.EnquiryGoodsAttachmentEntity;
import cn.lanvelin.vientiane.modular.inquiries.buyer.entity.EnquiryGoodsListEntity;
import cn.lanvelin.vientiane.modular.inquiries.buyer.menu.EnquiryNeedInfoHeaderBuilder;
import cn.lanvelin.vientiane.modular.visualization.activity.PhotoSeeActivity;
import cn.lanvelin.vientiane.util.CollectionUtils;
import cn.lanvelin.vientiane.util.PreferenceCache;
import cn.lanvelin.vientiane.util.ToastUtil;
import cn.lanvelin.vientiane.widget.AutoSwipeRefreshLayout;
import cn.lanvelin.vientiane.widget.recyclerViewAdapter.BaseRecyclerViewAdapter;
import cn.lanvelin.vientiane.widget.recyclerViewAdapter.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：需求页
 */

public class EnquiryNeedInfoFragment extends BaseMvpFragment implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, EnquiryGoodsContract.View, NeedInfoAdapter.OnNeedInfoActionListener, BaseRecyclerViewAdapter.OnLoadMoreListener {
    /**
     * Page size sent with every list request: the first load, refresh and load more alike.
     */
    private static final int PAGE_SIZE = 10;
    private long enquiryId;
    private RecyclerView goodsList;
    private EnquiryNeedInfoHeaderBuilder headerBuilder;
    private NeedInfoAdapter adapter;
    private AutoSwipeRefreshLayout refreshLayout;
    /**
     * Page number of the last list response shown. Load more asks for pageNum + 1, so once page 2
     * has arrived the next request is for page 3.
     */
    private int pageNum;
    private TextView closeButton;
    private TextView statusText;
    private View statusLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_need_info;
    }

    @Override
    public Context getContext2() {
        return getHostActivity();
    }

    @Override
    protected Presenter createPresenter() {
        return buildPresenter();
    }

    /**
     * Stores the id in the arguments bundle under ParamKeys.ENQUIRY_ID, where lazyLoad reads it
     * back.
     */
    public static EnquiryNeedInfoFragment newInstance(long enquiryId) {
        Bundle bundle = new Bundle();
        bundle.putLong(ParamKeys.ENQUIRY_ID, enquiryId);
        EnquiryNeedInfoFragment fragment = new EnquiryNeedInfoFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initViews(View parentView) {
        statusLayout = parentView.findViewById(R.id.need_info_status_layout);
        statusText = (TextView) parentView.findViewById(R.id.need_info_status);
        closeButton = (TextView) parentView.findViewById(R.id.need_info_status_close);
        refreshLayout = (AutoSwipeRefreshLayout) parentView.findViewById(R.id.need_info_refresh_layout);
        goodsList = (RecyclerView) parentView.findViewById(R.id.need_info_goods_list);
        headerBuilder = new EnquiryNeedInfoHeaderBuilder(getHostActivity());
        adapter = new NeedInfoAdapter();
        // The header is added to the adapter, so it scrolls with the goods rows and sits above
        // them.
        adapter.addHeaderView(headerBuilder.getView());
        goodsList.setLayoutManager(new LinearLayoutManager(getHostActivity()));
        goodsList.setAdapter(adapter);
        // The status bar stays hidden until showEnquiry has checked whether the current member is
        // the buyer.
        statusLayout.setVisibility(View.GONE);
    }

    @Override
    protected void initListeners(View parentView) {
        adapter.setListener(this);
        refreshLayout.setOnRefreshListener(this);
        // Load more is tied to goodsList, which initViews has to have created first.
        adapter.setOnLoadMoreListener(this, goodsList);
        closeButton.setOnClickListener(this);
    }

    @Override
    protected void lazyLoad() {
        Bundle bundle = getArguments();
        // Without arguments nothing is loaded and enquiryId stays 0.
        if (null == bundle) {
            return;
        }
        // A missing key gives 0. The enquiry and its first page are then requested one after the
        // other, and each is answered through its own callback.
        enquiryId = bundle.getLong(ParamKeys.ENQUIRY_ID, 0);
        ((EnquiryGoodsContract.Presenter) presenter).loadEnquiry(enquiryId);
        ((EnquiryGoodsContract.Presenter) presenter).loadGoodsList(enquiryId, 1, PAGE_SIZE);
    }

    /**
     * Refresh always starts again at page 1, and showGoodsList treats that response as a first
     * page, so it replaces the list instead of appending to it.
     */
    @Override
    public void onRefresh() {
        ((EnquiryGoodsContract.Presenter) presenter).loadGoodsList(enquiryId, 1, PAGE_SIZE);
    }

    @Override
    public void onLoadMoreRequested() {
        ((EnquiryGoodsContract.Presenter) presenter).loadGoodsList(enquiryId, pageNum + 1, PAGE_SIZE);
    }

    protected EnquiryGoodsContract.Presenter buildPresenter() {
        return new NeedInfoPagePresenter(this);
    }

    public FragmentActivity getHostActivity() {
        return getActivity();
    }

    @Override
    public void showEnquiry(BuyerEnquiryEntity.BuyerEnquiry entity) {
        headerBuilder.bindEnquiry(entity);

        // Compares the cached member id with the enquiry's buyer. Anyone else gets no status bar
        // and no close button, and the status switch is skipped.
        if (PreferenceCache.getLong("member_id") != entity.getBuyerMemberId()) {
            statusLayout.setVisibility(View.GONE);
            return;
        } else {
            statusLayout.setVisibility(View.VISIBLE);
        }

        // Statuses 1 and 2 keep the close button. Statuses 3 and 4 hide it and give the label the
        // grey background. Any other value leaves the label as it was.
        switch (entity.getEcStatus()) {
            case 1:
                statusText.setText("报价中");
                closeButton.setVisibility(View.VISIBLE);
                break;
            case 2:
                statusText.setText("报价结束");
                closeButton.setVisibility(View.VISIBLE);
                break;
            case 3:
                statusText.setText("询价完成");
                statusText.setBackgroundResource(R.color.default_line_color4);
                closeButton.setVisibility(View.GONE);
                break;
            case 4:
                statusText.setText("询价关闭");
                statusText.setBackgroundResource(R.color.default_line_color4);
                closeButton.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void showGoodsList(EnquiryGoodsListEntity entity) {
        // Stops the refresh spinner for refresh and load more responses alike.
        refreshLayout.setRefreshing(false);
        pageNum = entity.getPageNum();
        // A first page replaces the adapter's data; later pages are appended to it.
        if (entity.isFirstPage()) {
            adapter.setNewData(entity.getResultData());
        } else {
            adapter.addData(entity.getResultData());
        }
        // On the last page load more is ended, so no further page is requested; otherwise it is
        // reset for the next scroll.
        if (entity.isLastPage()) {
            adapter.loadMoreEnd();
        } else {
            adapter.loadMoreComplete();
        }
    }

    /**
     * Puts the status bar into its closed state: a toast, the closed label with the grey
     * background and no close button, the same look as status 4 in showEnquiry.
     */
    @Override
    public void showEmptyEnquiry() {
        ToastUtil.showToast("关闭询价成功");
        statusText.setText("询价关闭");
        statusText.setBackgroundResource(R.color.default_line_color4);
        closeButton.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        // The close button is the only view given this listener, and its click asks the presenter
        // to cancel the current enquiry.
        if (v.getId() == R.id.need_info_status_close) {
            ((EnquiryGoodsContract.Presenter) presenter).cancelEnquiry(enquiryId);
        }
    }

    @Override
    public void onRemarkClick(BaseViewHolder viewHolder, int position) {
        EnquiryGoodsListEntity.GoodsEntity goods = (EnquiryGoodsListEntity.GoodsEntity) adapter.getItem(position);
        // A null item gives no dialog, and the dialog itself also refuses to show when the remark
        // is null or empty.
        if (null != goods) {
            RemarkDialogFragment fragment = RemarkDialogFragment.newInstance();
            fragment.setFragmentManager(getFragmentManager());
            fragment.setRemark(goods.getMemo());
            fragment.showIfNeeded();
        }
    }

    @Override
    public void onAttachmentClick(BaseViewHolder viewHolder, int position) {
        EnquiryGoodsListEntity.GoodsEntity goods = (EnquiryGoodsListEntity.GoodsEntity) adapter.getItem(position);
        // Needs a row with at least one attachment. The paths are collected in list order and
        // passed to the viewer under the key select_list.
        if (null != goods && !CollectionUtils.isCollectionEmpty(goods.getEnquiryGoodsAttachmentList())) {
            List<EnquiryGoodsAttachmentEntity> attachGoodsList = goods.getEnquiryGoodsAttachmentList();
            ArrayList<String> attachments = new ArrayList<>();
            for (EnquiryGoodsAttachmentEntity entity : attachGoodsList) {
                attachments.add(entity.getAttachmentPath());
            }
            Bundle bundle = new Bundle();
            bundle.putStringArrayList("select_list", attachments);
            startActivityWithBundle(PhotoSeeActivity.class, bundle);
        }
    }
}

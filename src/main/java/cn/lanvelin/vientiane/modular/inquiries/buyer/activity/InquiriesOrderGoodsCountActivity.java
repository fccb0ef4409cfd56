/*
 * Lets the buyer enter a quantity for each goods item of a quote before ordering. afterViews reads
 * ecId and priceId from the launch bundle and asks the presenter for the quote. showEcho fills the
 * list only if the quote exists, has an accepted status and is still within its validity period;
 * otherwise a dialog closes the screen. The confirm button checks every quantity and hands the ids
 * and counts to InquiriesOrderConfirmActivity.
 */
package cn.lanvelin.vientiane.modular.inquiries.buyer.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.lanvelin.vientiane.R;
import cn.lanvelin.vientiane.basic.BaseMvpActivity;
import cn.lanvelin.vientiane.basic.Presenter;
import cn.lanvelin.vientiane.modular.inquiries.buyer.contract.EnquiryEchoContract;
import cn.lanvelin.vientiane.modular.inquiries.buyer.adapter.InquiriesOrderGoodsCountAdapter;
import cn.lanvelin.vientiane.modular.inquiries.buyer.presenter.PriceEchoPresenter;
import cn.lanvelin.vientiane.modular.inquiries.buyer.entity.EnquiryPriceGoodsDetailEchoEntity;
import cn.lanvelin.vientiane.modular.inquiries.buyer.entity.EnquiryPriceGoodsDetailPageEntity;
import cn.lanvelin.vientiane.modular.inquiries.buyer.entity.EnquiryPriceGoodsEntity;
import cn.lanvelin.vientiane.util.ToastUtil;
import cn.lanvelin.vientiane.util.DateUtils;
import cn.lanvelin.vientiane.util.CollectionUtils;
import cn.lanvelin.vientiane.widget.DialogWindow;
import cn.lanvelin.vientiane.widget.ExceptionPromptLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 继续下单
 */

public class InquiriesOrderGoodsCountActivity extends BaseMvpActivity<EnquiryEchoContract.Presenter> implements EnquiryEchoContract.View {

    private RecyclerView goodsRecyclerView;

    private InquiriesOrderGoodsCountAdapter goodsAdapter;

    /**
     * Both stay -1 when there is no bundle or no key, and are passed unchanged to loadEcho.
     */
    private long priceId;
    private long ecId;

    @Override
    protected EnquiryEchoContract.Presenter createPresenter() {
        return getFilterParams();
    }

    protected EnquiryEchoContract.Presenter getFilterParams() {
        return new PriceEchoPresenter(this);
    }

    @Override
    protected void initData() {
        super.initData();
        goodsRecyclerView = (RecyclerView) findViewById(R.id.goods_recycler_view);
        setTitleLeftImageRes(R.mipmap.btn_back_white);
        setMainTitle("继续下单");
    }

    @Override
    protected void initListeners() {
        super.initListeners();
       findViewById(R.id.confirm_order).setOnClickListener(this);
    }

    @Override
    protected void afterViews() {
        super.afterViews();
        goodsAdapter = new InquiriesOrderGoodsCountAdapter();
        goodsRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        goodsRecyclerView.setAdapter(goodsAdapter);

        Bundle bundle = getActivityBundle();
        if (bundle != null) {
            ecId = bundle.getLong("ecId", -1);
            priceId = bundle.getLong("priceId", -1);
        }
        presenter.loadEcho(ecId, priceId);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view.getId() == R.id.confirm_order) {
            // A tap does nothing while the list is empty.
            List<EnquiryPriceGoodsDetailPageEntity.PageEntity> pages = goodsAdapter.getData();
            if (CollectionUtils.isCollectionEmpty(pages)) {
                return;
            }
            boolean canNext = true;
            ArrayList<EnquiryPriceGoodsEntity> goods = new ArrayList<>();
            for (EnquiryPriceGoodsDetailPageEntity.PageEntity page: pages) {
                int goodsCount = page.getGoodsCount();
                // The first item with a count of zero or less shows a toast naming that goods item
                // and ends the loop, so no screen opens.
                if (goodsCount <= 0) {
                    canNext = false;
                    ToastUtil.showToast(getString(R.string.goods_count_can_not_null, page.getGoodsName()));
                    break;
                }
                // Only the count and priceGoodsId are carried forward; the keys priceId and
                // enquiryPriceGoods must match what InquiriesOrderConfirmActivity.showParams
                // reads.
                EnquiryPriceGoodsEntity goodsEntity = new EnquiryPriceGoodsEntity();
                goodsEntity.setGoodsCount(page.getGoodsCount());
                goodsEntity.setPriceGoodsId(page.getPriceGoodsId());
                goods.add(goodsEntity);
            }

            if (canNext) {
                Bundle bundle = new Bundle();
                bundle.putLong("priceId", priceId);
                bundle.putParcelableArrayList("enquiryPriceGoods", goods);

                startActivityWithBundle(InquiriesOrderConfirmActivity.class, bundle);
            }


        }
    }

    @Override
    public void showEcho(EnquiryPriceGoodsDetailEchoEntity entity) {
        // A null result, a status outside the accepted set and an expired quote all show the same
        // dialog, whose button finishes the screen.
        if (entity == null) {
            showErrorDialog("当前报价已经无法下单");
            return;
        }

        EnquiryPriceGoodsDetailEchoEntity.EnquirySellerPriceInfoEntity priceInfo = entity.getEnquirySellerPriceInfo();

        boolean withinValidity = isWithinValidity(
                priceInfo.getStatus(),
                priceInfo.getPublishTime(),
                priceInfo.getEffectiveDays());

        if (!withinValidity) {
            showErrorDialog("当前报价已经无法下单");
            return;
        }

        goodsAdapter.setNewData(entity.getEnquiryPriceGoodsDetailList());
    }

    @Override
    public void showError(String error) {
        // The error text is ignored and the fixed message is shown instead.
        showErrorDialog("当前报价已经无法下单");
    }

    private void showErrorDialog(String title) {
        new DialogWindow.Builder(this).setDesc(title).setRightText("确定").setRightListener(v -> finish()).build().show();
    }

    private boolean isWithinValidity(int status, String publishTime, int effectiveDays) {
        long time = DateUtils.parseMillis(publishTime, "yyyy-MM-dd HH:mm:ss");
        // The 24L makes the product long: 30 days gives 2,592,000,000 ms, more than an int can
        // hold; 3 days adds 259,200,000 ms to the publish time.
        time = time + effectiveDays * 24L * 60 * 60 * 1000L;
        // Only status 1, 2 or 3 passes, and the deadline must be strictly later than the current
        // time.
        return (status == 1 || status == 2 || status == 3) && time > System.currentTimeMillis();
    }

    @Override
    public void onRequestEnd() {
        super.onRequestEnd();
        // On every request end, marks the prompt layout as no-data and gives it to the adapter as
        // its empty view.
        ExceptionPromptLayout layout = getPromptLayout();
        layout.showNoData();
        goodsAdapter.setEmptyView(layout);
    }

    @Override
    public ExceptionPromptLayout getPromptLayout() {
        // Created once and reused, with this screen as its reload listener.
        if (exceptionLayout == null) {
            exceptionLayout = new ExceptionPromptLayout(this);
            exceptionLayout.setReloadListener(this);
        }
        return exceptionLayout;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_inquiries_order_goods_count;
    }
}

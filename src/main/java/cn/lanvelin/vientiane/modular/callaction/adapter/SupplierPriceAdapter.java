/*
 * Binds supplier auction rows and keeps their countdown text ticking. convert fills the title,
 * category path and starting countdown. It also shows one of three layouts according to status and
 * lists up to three materials. startCountdown then, once a second, recomputes each auction's
 * remaining time from its stored remainTime and the tick count. It writes that text straight into
 * the row's text view without rebinding. Calling startCountdown again replaces the running ticker,
 * and stopCountdown disposes it.
 */
package cn.lanvelin.vientiane.modular.callaction.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.reactivex.Observable;

import cn.lanvelin.vientiane.R;
import cn.lanvelin.vientiane.modular.callaction.entity.SupplierAuction;
import cn.lanvelin.vientiane.modular.callaction.entity.SupplierAuctionMaterial;
import cn.lanvelin.vientiane.util.CollectionUtils;
import cn.lanvelin.vientiane.util.ColorUtil;
import cn.lanvelin.vientiane.util.DateUtils;
import cn.lanvelin.vientiane.util.StringUtils;
import cn.lanvelin.vientiane.widget.recyclerViewAdapter.BaseRecyclerViewAdapter;
import cn.lanvelin.vientiane.widget.recyclerViewAdapter.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class SupplierPriceAdapter extends BaseRecyclerViewAdapter<SupplierAuction, BaseViewHolder> {

    private Context context;

    public SupplierPriceAdapter(Context context) {
        super(R.layout.item_supplier_price_list, null);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, SupplierAuction entity, int position) {
        //活动标题
        holder.setText(R.id.item_buyer_auction_title, entity.getActivityTitle());
        //品类
        holder.setText(R.id.content, "活动类目： " + entity.getChannelCategoryPath());
        holder.setTextColor(R.id.auction_time, ColorUtil.getColor(context, R.color.default_main_color));
        // Binds with zero elapsed ticks; later values come only from the ticker started by
        // startCountdown.
        holder.setText(R.id.auction_time, formatRemainTime(0L, entity.getRemainTime()));
        // Status 4, 6 and 7 show the unbid layout with the status text, 5 shows the bid layout,
        // and any other value shows the pricing layout. Each case sets all three visibilities, so
        // exactly one layout is shown.
        switch (entity.getPriceStatus()) {
            case "4":
            case "6":
            case "7":
                holder.setText(R.id.tv_status_two, entity.getPriceStatusStr());
                holder.setVisible(R.id.pricing_layout, false);
                holder.setVisible(R.id.bid_layout, false);
                holder.setVisible(R.id.unbid_layout, true);
                break;
            case "5":
                holder.setVisible(R.id.pricing_layout, false);
                holder.setVisible(R.id.bid_layout, true);
                holder.setVisible(R.id.unbid_layout, false);
                break;
            default:
                holder.setVisible(R.id.pricing_layout, true);
                holder.setText(R.id.pricing_tv, entity.getPriceStatusStr());
                holder.setVisible(R.id.bid_layout, false);
                holder.setVisible(R.id.unbid_layout, false);
        }
        List<Object> materials = new ArrayList<>();
        bindMaterials(holder, entity.getBidActivityDetailMaterClassDTOList());
    }

    private void bindMaterials(BaseViewHolder holder, List<SupplierAuctionMaterial> auctionActivityMaterialClassList) {
        if (CollectionUtils.isCollectionEmpty(auctionActivityMaterialClassList)) {
            return;
        }
        LinearLayout ll = (LinearLayout) holder.getView(R.id.item_mypurchase_layout);
        // Clears earlier rows first, since the holder's layout may still hold rows from a previous
        // bind.
        ll.removeAllViews();
        //商品属性
        View goodAttributes;

        // Caps the material rows at three: five materials yield three rows, two yield two.
        int size = 3;
        if (auctionActivityMaterialClassList.size() <= 3) {
            size = auctionActivityMaterialClassList.size();
        }
        for (int i = 0; i < size; i++) {
            goodAttributes = getItemView(R.layout.item_supplier_price_attr, ll);
            final SupplierAuctionMaterial auctionActivityMaterialClass = auctionActivityMaterialClassList.get(i);
            ((TextView) goodAttributes.findViewById(R.id.attr_name)).setText(auctionActivityMaterialClass.getGoodsMaterialName());
            ((TextView) goodAttributes.findViewById(R.id.num)).setText(StringUtils.formatNumber(auctionActivityMaterialClass.getSumCount()) + auctionActivityMaterialClass.getUnit());
            ll.addView(goodAttributes);
        }
    }

    /**
     * Holds a row position and its auction for a click handler attached to that row's views.
     */
    public class AuctionClickListener implements View.OnClickListener {
        int position;
        SupplierAuction auction;

        public AuctionClickListener(int position,SupplierAuction auction){
            this.position = position;
            this.auction = auction;
        }

        @Override
        public void onClick(View v) {
            final int id = v.getId();
        }
    }

    private io.reactivex.disposables.Disposable countdownDisposable;

    /**
     * 开始倒计时
     */
    public void startCountdown() {
        // The data list reference is captured once, and each tick walks this list, so the indices
        // below are indices into it.
        final List<SupplierAuction> list = getData();
        // Disposes any running ticker first, so two subscriptions never write into the same rows.
        if (countdownDisposable != null && !countdownDisposable.isDisposed()) {
            countdownDisposable.dispose();
            countdownDisposable = null;
        }
        // Observable.interval emits 0 after the first second, then 1, 2 and so on. That value is
        // the elapsed-seconds count subtracted from each remainTime, and concatMap keeps each
        // tick's batch in order.
        countdownDisposable = Observable.interval(1, TimeUnit.SECONDS)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread(), false)
                .concatMap(seconds -> Observable.fromIterable(list).map(auction -> {
                    // Each auction becomes a one-entry array keyed by its list index, so the
                    // subscriber knows which row to update.
                    SparseArray<String> sparseArray = new SparseArray<>();
                    String remainTime = formatRemainTime(seconds, auction.getRemainTime());
                    sparseArray.put(list.indexOf(auction), remainTime);
                    return sparseArray;
                }).filter(sparseArray -> {
                    SupplierAuction auction = list.get(sparseArray.keyAt(0));
                    long time = auction.getRemainTime() - (seconds * 1000);
                    // The first tick that drives the time below zero marks the auction over but
                    // still passes, so the row shows that value once; later ticks are dropped.
                    // With remainTime 2500, ticks 0 to 2 give 2500, 1500 and 500, tick 3 gives
                    // -500 and is shown, and tick 4 onward is filtered out.
                    if (time < 0 && auction.isCountdownOver()) {
                        return false;
                    }
                    if (time < 0) {
                        auction.setCountdownOver(true);
                    }
                    return true;
                }))
                .subscribe(sparseArray -> {
                    if (sparseArray == null) {
                        return;
                    }
                    int index = sparseArray.keyAt(0);
                    String value = sparseArray.get(index);
                    // A position with no bound view yields null, and that tick's text is skipped.
                    TextView tv = (TextView) getViewByPosition(index, R.id.auction_time);
                    if (tv != null) {
                        tv.setText(value);
                    }
                });
    }

    /**
     * remainTime is in milliseconds, so the elapsed seconds are scaled by 1000: remainTime 65000
     * at tick 5 passes 60000 to DateUtils.formatCountdown.
     */
    private String formatRemainTime(Long seconds, long remainTime) {
        long time = remainTime - (seconds * 1000);
        return DateUtils.formatCountdown(time);
    }

    /**
     * 结束倒计时
     */
    public void stopCountdown() {
        // Stops further ticks; startCountdown can later start a fresh ticker.
        if (countdownDisposable != null && !countdownDisposable.isDisposed()) {
            countdownDisposable.dispose();
        }
    }
}

/*
 * Shows in-progress buyer auction activities, each row with a live countdown. convert fills the
 * fixed texts and writes the remaining time as of tick zero. startCountdown then subscribes an
 * RxJava interval that, every second, recomputes every item's remaining time, marks items that
 * have passed zero and writes the text straight into the visible time views. The single
 * countdownDisposable is shared by startCountdown and stopCountdown, so a new start replaces the
 * previous timer and ticking goes on until stopCountdown disposes it.
 */
package cn.lanvelin.vientiane.modular.callaction.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import cn.lanvelin.vientiane.R;
import cn.lanvelin.vientiane.modular.callaction.entity.ActivitiesMaterialEntity;
import cn.lanvelin.vientiane.modular.callaction.entity.BuyerActivitiesEntity;
import cn.lanvelin.vientiane.util.CollectionUtils;
import cn.lanvelin.vientiane.util.ColorUtil;
import cn.lanvelin.vientiane.util.DateUtils;
import cn.lanvelin.vientiane.util.StringUtils;
import cn.lanvelin.vientiane.widget.recyclerViewAdapter.BaseRecyclerViewAdapter;
import cn.lanvelin.vientiane.widget.recyclerViewAdapter.BaseViewHolder;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 买家竞拍进行中的activity列表适配器
 */
public class BuyerAuctionInListAdapter extends BaseRecyclerViewAdapter<BuyerActivitiesEntity, BaseViewHolder> {
    private Context context;
    /**
     * The one running interval subscription, or null before the first start.
     */
    private Disposable countdownDisposable;

    public BuyerAuctionInListAdapter(Context context) {
        super(R.layout.item_buyer_auction_list, null);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final BuyerActivitiesEntity item, int position) {
        helper.setText(R.id.item_buyer_auction_title, item.getActivityTitle());
        helper.setText(R.id.item_buyer_auction_name, "活动类目：" + item.getChannelCategoryPath());
        helper.setText(R.id.item_buyer_auction_status, item.getStatusStr());
        // Status 1 puts 报名 into the buyer_interval_time_hint text, and any other status puts 报价.
        String quotedPrice = item.getStatus() == 1 ? "报名" : "报价";
        helper.setText(R.id.item_buyer_auction_time_hint, StringUtils.formatString(context, R.string.buyer_interval_time_hint, quotedPrice));
        helper.setTextColor(R.id.item_buyer_auction_time, ColorUtil.getColor(context, R.color.default_main_color));
        // Tick 0 means no seconds elapsed, so the row shows the entity's stored remaining time as
        // it is until a timer tick overwrites the view.
        helper.setText(R.id.item_buyer_auction_time, formatRemainTime(0L, item.getRemainTime()));
        addMaterialViews(helper, item.getMaterNames());
    }

    private void addMaterialViews(BaseViewHolder helper, List<ActivitiesMaterialEntity> listData) {
        LinearLayout materialsLl = helper.getView(R.id.item_buyer_auction_layout);
        // Cleared first, so a recycled row with no materials shows none of the previous item's.
        materialsLl.removeAllViews();
        if (CollectionUtils.isCollectionEmpty(listData)) {
            return;
        }
        // Same cap as elsewhere: at most three material lines, fewer when the list is shorter.
        int count = 3;
        if (listData.size() <= count) {
            count = listData.size();
        }
        for (int i = 0; i < count; i++) {
            View attrView = getItemView(R.layout.item_buyer_auction_attr, materialsLl);
            ActivitiesMaterialEntity materialEntity = listData.get(i);
            ((TextView) attrView.findViewById(R.id.tv_materiel_name)).setText(materialEntity.getMaterialName());
            ((TextView) attrView.findViewById(R.id.tv_materiel_num)).setText(StringUtils.formatCount(context, materialEntity.getMaterialsCount()) + materialEntity.getCountUnit());
            materialsLl.addView(attrView);
        }
    }

    /**
     * 开始倒计时
     */
    public void startCountdown() {
        // Captured once per start; every tick iterates this list and looks entities up in it by
        // index.
        final List<BuyerActivitiesEntity> list = getData();
        // An earlier subscription is disposed first so two timers never write to the same views.
        if (countdownDisposable != null && !countdownDisposable.isDisposed()) {
            countdownDisposable.dispose();
            countdownDisposable = null;
        }
        // The interval emits 0, 1, 2, … once a second, and each value is used as the elapsed
        // seconds. observeOn moves the mapping, filtering and view writes to the main thread.
        // concatMap finishes all items of one tick before the next tick starts.
        countdownDisposable = Observable.interval(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread(), false)
                .concatMap(aLong -> Observable.fromIterable(list)
                        .map(activitiesEntity -> {
                            // A one-entry SparseArray carries the pair of list index and formatted
                            // time down the chain.
                            SparseArray<String> timeArray = new SparseArray<String>();
                            // 以列表下标为键保存该项格式化后的剩余时间
                            String countdownRemainTime = formatRemainTime(aLong, activitiesEntity.getRemainTime());
                            timeArray.put(list.indexOf(activitiesEntity), countdownRemainTime);
                            return timeArray;
                        })
                        .filter(stringSparseArray -> {
                            // The only key is the list index that was put in by the map step.
                            int position = stringSparseArray.keyAt(0);
                            BuyerActivitiesEntity activitiesEntity = list.get(position);
                            // For example, a remaining time of 5000 at tick 7 gives 5000 − 7000 =
                            // −2000, which is negative.
                            long countRemainTime = activitiesEntity.getRemainTime() - aLong * 1000;
                            // The first tick below zero marks the item as over but still passes,
                            // so its text is written once more. Later negative ticks are dropped,
                            // which leaves the row frozen on that last text.
                            if (countRemainTime < 0 && activitiesEntity.isCountdownOver()) {
                                return false;
                            }
                            if (countRemainTime < 0) {
                                activitiesEntity.setCountdownOver(true);
                            }
                            return true;
                        }))
                .subscribe(stringSparseArray -> {
                    // Items without a usable array are ignored rather than touching any view.
                    if (stringSparseArray == null) {
                        return;
                    }
                    int position = stringSparseArray.keyAt(0);
                    String time = stringSparseArray.get(position);
                    // The view is looked up per tick by position; when none comes back, that
                    // item's update for this tick is skipped.
                    TextView timeView = (TextView) getViewByPosition(position, R.id.item_buyer_auction_time);
                    if (timeView != null) {
                        timeView.setText(time);
                    }
                });
    }

    /**
     * 计算剩余时间并格式化
     *
     * @param aLong        时间秒数
     * @param reminingTime 剩余时间
     */
    private String formatRemainTime(Long aLong, long reminingTime) {
        // aLong counts seconds while the remaining time is in milliseconds, hence the factor 1000.
        // For example, 90000 at tick 30 gives 60000.
        long countRemainTime = reminingTime - aLong * 1000;
        return DateUtils.formatDuration(countRemainTime);
    }

    /**
     * Disposing leaves the field holding a disposed reference, which startCountdown's isDisposed
     * check then treats as nothing to cancel.
     */
    public void stopCountdown() {
        if (countdownDisposable != null && !countdownDisposable.isDisposed()) {
            countdownDisposable.dispose();
        }
    }
}

/*
 * Lets the buyer edit an order filter and return it to the caller. afterViews takes the
 * BuyerOrderFilter passed under "filter", or starts an empty one, and shows the name that matches
 * each of its four codes. Tapping a row opens ListSelectPageActivity with a list of options. Order
 * type and preferred options come from OrderFilterOptions; channel and operator options are first
 * fetched by the presenter and arrive through showChannels and showOperators. onActivityResult
 * uses the request code to write the picked name to the right label and the parsed code to the
 * filter.
 */
package cn.lanvelin.vientiane.modular.order.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.lanvelin.vientiane.R;
import cn.lanvelin.vientiane.basic.BaseMvpActivity;
import cn.lanvelin.vientiane.basic.Presenter;
import cn.lanvelin.vientiane.modular.inquiries.buyer.activity.ListSelectPageActivity;
import cn.lanvelin.vientiane.modular.inquiries.buyer.entity.SelectItemModel;
import cn.lanvelin.vientiane.modular.order.contract.OrderFilterContract;
import cn.lanvelin.vientiane.modular.order.entity.BuyerOrderFilter;
import cn.lanvelin.vientiane.modular.order.helper.OrderFilterOptions;
import cn.lanvelin.vientiane.modular.order.presenter.OrderFilterOptionsPresenter;
import cn.lanvelin.vientiane.util.AndroidUiUtil;
import cn.lanvelin.vientiane.util.CollectionUtils;

import java.util.ArrayList;

public class BuyerMyOrderFilterActivity extends BaseMvpActivity implements OrderFilterContract.View {

    @Override
    protected Presenter createPresenter() {
        return getFilterParams();
    }

    /**
     * Supplies the presenter as OrderFilterContract.Presenter, so the click handler can call
     * loadChannels and loadOperators on it.
     */
    protected OrderFilterContract.Presenter getFilterParams() {
        return new OrderFilterOptionsPresenter(this);
    }

    /**
     * Each request code tells onActivityResult which of the four selector pages returned, so the
     * codes must stay distinct.
     */
    private static final int CHANNEL_REQUEST_CODE = 33;
    private static final int ORDER_TYPE_REQUEST_CODE = 34;
    private static final int OPERATOR_REQUEST_CODE = 35;
    private static final int PREFERRED_REQUEST_CODE = 36;

    private TextView channelFilterText;
    private TextView orderTypeFilterText;
    private TextView operatorFilterText;
    private TextView preferredFilterText;

    /**
     * The filter being edited; afterViews makes it non-null before any click or result uses it.
     */
    private BuyerOrderFilter filter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_buyer_my_order_filter;
    }

    @Override
    protected void initData() {
        super.initData();
        //过滤器
        channelFilterText = (TextView) findViewById(R.id.channel_filter_text);
        orderTypeFilterText = (TextView) findViewById(R.id.order_type_filter_text);
        operatorFilterText = (TextView) findViewById(R.id.operator_filter_text);
        preferredFilterText = (TextView) findViewById(R.id.is_preferred_filter_text);
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        //过滤器按钮
        findViewById(R.id.channel_filter_layout).setOnClickListener(this);
        findViewById(R.id.order_type_filter_layout).setOnClickListener(this);
        findViewById(R.id.operator_filter_layout).setOnClickListener(this);
        findViewById(R.id.is_preferred_filter_layout).setOnClickListener(this);
        findViewById(R.id.reset).setOnClickListener(this);
        findViewById(R.id.done).setOnClickListener(this);
        findViewById(R.id.close).setOnClickListener(this);
    }

    @Override
    protected void afterViews() {
        super.afterViews();
        if (getActivityBundle() != null) {
            filter = getActivityBundle().getParcelable("filter");
        }
        if (filter == null) {
            filter = new BuyerOrderFilter();
        }
        // Option sets 1 to 4 are read for channel, order type, operator and preferred, in the same
        // order as the four labels.
        channelFilterText.setText(findNameByCode(filter.getChannelId(), OrderFilterOptions.getOptions(1)));
        orderTypeFilterText.setText(findNameByCode(filter.getOrderType(), OrderFilterOptions.getOptions(2)));
        operatorFilterText.setText(findNameByCode(filter.getOperId(), OrderFilterOptions.getOptions(3)));
        preferredFilterText.setText(findNameByCode(filter.getIsPreferred(), OrderFilterOptions.getOptions(4)));
    }

    @Override
    public void onClick(View v) {
        // Rapid repeated taps return here, before any navigation or presenter call.
        if (AndroidUiUtil.isFastClick()) return;
        switch (v.getId()) {
            case R.id.close:
                finish();
                break;
            case R.id.channel_filter_layout:
                ((OrderFilterContract.Presenter) presenter).loadChannels();
                break;
            case R.id.order_type_filter_layout:
                Bundle bundle = new Bundle();
                // Order type choices come from local options, so the selector opens at once.
                bundle.putSerializable("arrayList", OrderFilterOptions.getOptions(2));
                startActivityForResultWithBundle(this, ListSelectPageActivity.class, ORDER_TYPE_REQUEST_CODE, bundle);
                break;
            case R.id.operator_filter_layout:
                ((OrderFilterContract.Presenter) presenter).loadOperators();
                break;
            case R.id.is_preferred_filter_layout:
                bundle = new Bundle();
                bundle.putSerializable("arrayList", OrderFilterOptions.getOptions(4));
                startActivityForResultWithBundle(this, ListSelectPageActivity.class, PREFERRED_REQUEST_CODE, bundle);
                break;
            // Reset clears both the codes and the labels but keeps the screen open; the cleared
            // filter is returned only if the user then taps done.
            case R.id.reset:
                filter.setChannelId(null);
                filter.setOrderType(null);
                filter.setOperId(null);
                filter.setIsPreferred(null);
                channelFilterText.setText(null);
                orderTypeFilterText.setText(null);
                operatorFilterText.setText(null);
                preferredFilterText.setText(null);
                break;
            case R.id.done:
                Intent intent = new Intent();
                // The caller reads the edited filter back from the "filter" extra, with RESULT_OK;
                // close finishes without setting a result.
                intent.putExtra("filter", filter);
                setResult(RESULT_OK, intent);
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void showChannels(ArrayList<SelectItemModel> list) {
        // An empty or null list shows a load-failure message and opens no selector.
        if (CollectionUtils.isCollectionEmpty(list)) {
            showMessage(getString(R.string.load_failed));
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("arrayList", list);
        startActivityForResultWithBundle(this, ListSelectPageActivity.class, CHANNEL_REQUEST_CODE, bundle);
    }

    @Override
    public void showOperators(ArrayList<SelectItemModel> list) {
        if (CollectionUtils.isCollectionEmpty(list)) {
            showMessage(getString(R.string.load_failed));
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("arrayList", list);
        startActivityForResultWithBundle(this, ListSelectPageActivity.class, OPERATOR_REQUEST_CODE, bundle);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or a missing "selectItem" extra leaves the filter unchanged.
        if (resultCode == RESULT_OK && data != null) {
            SelectItemModel model = (SelectItemModel) data.getSerializableExtra("selectItem");
            if (model != null) {
                switch (requestCode) {
                    case CHANNEL_REQUEST_CODE:
                        channelFilterText.setText(model.getTaxName());
                        // Channel and operator codes are stored as Long, order type and preferred
                        // as Integer; a code that fails to parse stores null, which clears that
                        // field.
                        filter.setChannelId(parseLongOrNull(model.getTaxCode()));
                        break;
                    case ORDER_TYPE_REQUEST_CODE:
                        orderTypeFilterText.setText(model.getTaxName());
                        filter.setOrderType(parseIntOrNull(model.getTaxCode()));
                        break;
                    case OPERATOR_REQUEST_CODE:
                        operatorFilterText.setText(model.getTaxName());
                        filter.setOperId(parseLongOrNull(model.getTaxCode()));
                        break;
                    case PREFERRED_REQUEST_CODE:
                        preferredFilterText.setText(model.getTaxName());
                        filter.setIsPreferred(parseIntOrNull(model.getTaxCode()));
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Returns null for empty input or for any parse failure: "12" gives 12, while "12a" or a
     * number beyond the long range gives null.
     */
    private Long parseLongOrNull(String s) {
        if (TextUtils.isEmpty(s)) {
            return null;
        }
        try {
            return Long.parseLong(s);
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Works like parseLongOrNull but for int, so "3000000000" overflows int and gives null.
     */
    private Integer parseIntOrNull(String s) {
        if (TextUtils.isEmpty(s)) {
            return null;
        }
        try {
            return Integer.parseInt(s);
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Matches codes as text: a channel id of 7 finds the item whose taxCode is "7" and returns its
     * taxName. A null code, an empty list or no match returns null, which leaves the label blank.
     */
    private String findNameByCode(Number taxCode, ArrayList<SelectItemModel> list) {
        if (CollectionUtils.isCollectionEmpty(list) || taxCode == null) {
            return null;
        }
        for (SelectItemModel itemModel : list) {
            if (TextUtils.equals(taxCode.toString(), itemModel.getTaxCode())) {
                return itemModel.getTaxName();
            }
        }
        return null;
    }
}

/*
 * Edits a seller order filter with four criteria: channel, order type, operator and preferred
 * flag. The filter comes in as a parcelable under "filter", or starts empty, and each label shows
 * the option name whose code matches the stored value. Order type and preferred flag open
 * ListSelectPageActivity with fixed options, while channel and operator options are first fetched
 * by the presenter. The picked item comes back through onActivityResult, which sets both label and
 * filter field. OK returns the filter under "filter" with RESULT_OK, close finishes without a
 * result, and reset clears all four criteria.
 */
package cn.lanvelin.vientiane.modular.order.activity;

import android.app.Activity;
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
import cn.lanvelin.vientiane.modular.order.contract.SelectItemContract;
import cn.lanvelin.vientiane.modular.order.entity.BuyerOrderFilter;
import cn.lanvelin.vientiane.modular.order.helper.OrderFilterOptions;
import cn.lanvelin.vientiane.modular.order.presenter.SellerOrderFilterOptionsPresenter;
import cn.lanvelin.vientiane.util.AndroidUiUtil;
import cn.lanvelin.vientiane.util.CollectionUtils;

import java.util.ArrayList;

/**
 * @title 我的订单 - 卖方 - 筛选
 */

public class SupplierMyOrderFilterActivity extends BaseMvpActivity implements SelectItemContract.View {

    /**
     * onActivityResult uses these codes to tell which criterion a returned selection belongs to,
     * so each must stay distinct.
     */
    private static final int CHANNEL_REQUEST_CODE = 33;
    private static final int ORDER_TYPE_REQUEST_CODE = 34;
    private static final int OPERATOR_REQUEST_CODE = 35;
    private static final int IS_PREFERRED_REQUEST_CODE = 36;

    private TextView channelFilterText;
    private TextView orderTypeFilterText;
    private TextView operatorFilterText;
    private TextView isPreferredFilterText;

    /**
     * Not null once afterViews has run; onClick and onActivityResult write into it directly.
     */
    private BuyerOrderFilter filter;

    @Override
    protected Presenter createPresenter() {
        return getFilterParams();
    }

    protected SelectItemContract.Presenter getFilterParams() {
        return new SellerOrderFilterOptionsPresenter(this);
    }

    @Override
    protected void initData() {
        super.initData();
        channelFilterText = (TextView)findViewById(R.id.channel_filter_text);
        orderTypeFilterText = (TextView)findViewById(R.id.order_type_filter_text);
        operatorFilterText = (TextView)findViewById(R.id.operator_filter_text);
        isPreferredFilterText = (TextView)findViewById(R.id.is_preferred_filter_text);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_supplier_my_order_filter;
    }

    @Override
    protected void initListeners() {
        super.initListeners();

        findViewById(R.id.channel_filter_layout).setOnClickListener(this);
        findViewById(R.id.order_type_filter_layout).setOnClickListener(this);
        findViewById(R.id.operator_filter_layout).setOnClickListener(this);
        findViewById(R.id.is_preferred_filter_layout).setOnClickListener(this);
        findViewById(R.id.reset).setOnClickListener(this);
        findViewById(R.id.ok).setOnClickListener(this);
        findViewById(R.id.close).setOnClickListener(this);
    }

    @Override
    protected void afterViews() {
        super.afterViews();
        if(getActivityBundle() != null){
            filter = getActivityBundle().getParcelable("filter");
        }
        if(filter == null){
            filter = new BuyerOrderFilter();
        }

        // Labels come from the fixed option groups 1 to 4, one per criterion in this order. If a
        // stored value has no matching code in its group, the label is left empty.
        channelFilterText.setText(findTaxName(filter.getChannelId(),OrderFilterOptions.getOptions(1)));
        orderTypeFilterText.setText(findTaxName(filter.getOrderType(),OrderFilterOptions.getOptions(2)));
        operatorFilterText.setText(findTaxName(filter.getOperId(),OrderFilterOptions.getOptions(3)));
        isPreferredFilterText.setText(findTaxName(filter.getIsPreferred(),OrderFilterOptions.getOptions(4)));
    }

    @Override
    public void onClick(View v) {
        // Clicks inside the fast-click window are ignored, so a double tap does not launch two
        // pickers.
        if(AndroidUiUtil.isFastClick()){
            return;
        }
        switch (v.getId()){
            case R.id.channel_filter_layout:
                ((SelectItemContract.Presenter)presenter).loadChannels();
                break;
            case R.id.order_type_filter_layout:
                Bundle bundle = new Bundle();
                bundle.putSerializable("arrayList",OrderFilterOptions.getOptions(2));
                // The fixed order-type options go under "arrayList", the same key every picker
                // launch in this class uses.
                startActivityForResultWithBundle(this, ListSelectPageActivity.class,ORDER_TYPE_REQUEST_CODE,bundle);
                break;
            case R.id.operator_filter_layout:
                ((SelectItemContract.Presenter)presenter).loadOperators();
                break;
            case R.id.is_preferred_filter_layout:
                Bundle bundle1 = new Bundle();
                bundle1.putSerializable("arrayList",OrderFilterOptions.getOptions(4));
                startActivityForResultWithBundle(this, ListSelectPageActivity.class,IS_PREFERRED_REQUEST_CODE,bundle1);
                break;
            case R.id.reset:
                // Reset clears both the filter fields and the labels but keeps the screen open;
                // nothing is returned until OK.
                filter.setChannelId(null);
                filter.setOrderType(null);
                filter.setOperId(null);
                filter.setIsPreferred(null);

                channelFilterText.setText(null);
                orderTypeFilterText.setText(null);
                operatorFilterText.setText(null);
                isPreferredFilterText.setText(null);
                break;
            case R.id.ok:
                Intent intent = new Intent();
                // The filter is returned under the same key it was received under, so the caller
                // can pass it straight back on the next launch.
                intent.putExtra("filter",filter);
                setResult(Activity.RESULT_OK, intent);
                finish();
                break;
            case R.id.close:
                // Closing without setResult leaves the default canceled result.
                finish();
                break;
        }
    }

    @Override
    public void showChannels(ArrayList<SelectItemModel> list) {
        // A null or empty list is reported as a load failure and no picker opens.
        if (CollectionUtils.isCollectionEmpty(list)) {
            showToast(getString(R.string.load_failed));
        }else{
            Bundle bundle = new Bundle();
            bundle.putSerializable("arrayList",list);
            startActivityForResultWithBundle(this, ListSelectPageActivity.class,CHANNEL_REQUEST_CODE,bundle);
        }
    }

    @Override
    public void showOperators(ArrayList<SelectItemModel> list) {
        if (CollectionUtils.isCollectionEmpty(list)) {
            showToast(getString(R.string.load_failed));
        }else{
            Bundle bundle = new Bundle();
            bundle.putSerializable("arrayList",list);
            startActivityForResultWithBundle(this, ListSelectPageActivity.class, OPERATOR_REQUEST_CODE,bundle);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A canceled picker or missing data leaves both the filter and the labels unchanged.
        if(resultCode == RESULT_OK && data != null){
            // The picker returns the chosen SelectItemModel under "selectItem"; its tax code
            // becomes the filter value and its tax name the label.
            SelectItemModel model = (SelectItemModel) data.getSerializableExtra("selectItem");
            if(model != null){
                switch (requestCode){
                    case CHANNEL_REQUEST_CODE:
                        channelFilterText.setText(model.getTaxName());
                        // A code that is not a number sets the field to null while the label still
                        // shows the name. For example, code "12" gives 12L, but "" gives null.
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
                    case IS_PREFERRED_REQUEST_CODE:
                        isPreferredFilterText.setText(model.getTaxName());
                        filter.setIsPreferred(parseIntOrNull(model.getTaxCode()));
                        break;
                    default:
                }
            }
        }
    }

    /**
     * Returns null for null or empty text and for anything Long.parseLong rejects, such as "abc"
     * or a value beyond the long range; "15" gives 15.
     */
    private Long parseLongOrNull(String value){
        if(TextUtils.isEmpty(value)){
            return null;
        }
        try{
            return Long.parseLong(value);
        }catch (Exception e){
        }
        return null;
    }

    /**
     * Same rule for int: "7" gives 7, while "2147483648" exceeds the int range and gives null.
     */
    private Integer parseIntOrNull(String value){
        if(TextUtils.isEmpty(value)){
            return null;
        }
        try{
            return Integer.parseInt(value);
        }catch (Exception e){
        }
        return null;
    }
    /**
     * Matches by comparing the number's toString with each item's tax code, so Long 5 matches code
     * "5" but not "05". It returns null when the value or list is null or empty, or when nothing
     * matches, and setText(null) then shows an empty label.
     */
    private String findTaxName(Number value,ArrayList<SelectItemModel> list){
        if(CollectionUtils.isCollectionEmpty(list) || value == null){
            return null;
        }
        for (SelectItemModel item: list ) {
            if(TextUtils.equals(value.toString(),item.getTaxCode())){
                return item.getTaxName();
            }
        }
        return null;
    }
}

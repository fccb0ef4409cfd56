/*
 * Supplies channel and operator choices for the order filter. Each list is cached in
 * OrderFilterOptions under its own slot: 1 for channels, 3 for operators. A load call shows the
 * cached list at once when it has items; otherwise it shows a loading toast and requests the list
 * from the server. handleResult converts the reply into SelectItemModel rows headed by an
 * unlimited entry, stores them in the slot and shows them, so later calls with a filled slot skip
 * the network.
 */
package cn.lanvelin.vientiane.modular.order.presenter;

import cn.lanvelin.vientiane.R;
import cn.lanvelin.vientiane.basic.BasePresenter;
import cn.lanvelin.vientiane.modular.inquiries.buyer.entity.ChannelEntity;
import cn.lanvelin.vientiane.modular.inquiries.buyer.entity.SelectItemModel;
import cn.lanvelin.vientiane.modular.order.contract.OrderFilterContract;
import cn.lanvelin.vientiane.modular.order.entity.OperatorEntity;
import cn.lanvelin.vientiane.modular.order.helper.OrderFilterOptions;
import cn.lanvelin.vientiane.util.CollectionUtils;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;

/**
 * 请选择 渠道名称/操作人员 的Presenter
 * <p>
 */
public class OrderFilterOptionsPresenter extends BasePresenter<OrderFilterContract.View> implements OrderFilterContract.Presenter {
    /**
     * Request codes let handleResult tell the channel reply from the operator reply when both
     * share this presenter.
     */
    private static final int CHANNEL_REQUEST_CODE = 0x11;
    private static final int OPERATOR_REQUEST_CODE = 0x12;

    public OrderFilterOptionsPresenter(OrderFilterContract.View view) {
        super(view);
    }

    @Override
    public void loadChannels() {
        ArrayList<SelectItemModel> data = OrderFilterOptions.getOptions(1);
        // A slot with items is reused as is; nothing in this class refreshes it once filled.
        if (CollectionUtils.isCollectionEmpty(data)) {
            view.showToast(view.getContext2().getString(R.string.loading));
            // The channel request sends an empty body; only the operator request carries the
            // actors field.
            wrapRequest(getApiInterface().getChannelList(new JSONObject()))
                    .setShowLoading(true)
                    .setRequestCode(CHANNEL_REQUEST_CODE)
                    .execute(this);
        } else {
            view.showChannels(data);
        }
    }

    @Override
    public void loadOperators() {
        ArrayList<SelectItemModel> data = OrderFilterOptions.getOptions(3);
        if (CollectionUtils.isCollectionEmpty(data)) {
            view.showToast(view.getContext2().getString(R.string.loading));
            JSONObject jsonObject = new JSONObject();
            // The operator request always sends actors 1.
            jsonObject.put("actors", 1);
            wrapRequest(getApiInterface().queryOperators(jsonObject))
                    .setShowLoading(true)
                    .setRequestCode(OPERATOR_REQUEST_CODE)
                    .execute(this);
        } else {
            view.showOperators(data);
        }
    }

    @Override
    public <T> void handleResult(T o, int requestCode, String msg, boolean flag, boolean flag2) {
        super.handleResult(o, requestCode, msg, flag, flag2);

        if (requestCode == CHANNEL_REQUEST_CODE) {
            // Unchecked cast: the channel reply is assumed to be a list of ChannelEntity.
            ArrayList<SelectItemModel> models = buildChannelItems((java.util.List<ChannelEntity>) o);
            // If the reply had no entries, the builder returns null, and that null is stored and
            // passed to showChannels instead of an empty list.
            OrderFilterOptions.setOptions(1, models);
            view.showChannels(models);
        } else if (requestCode == OPERATOR_REQUEST_CODE) {
            // Same flow as the channel branch, using slot 3 and the operator builder.
            ArrayList<SelectItemModel> models = buildOperatorItems((java.util.List<OperatorEntity>) o);
            OrderFilterOptions.setOptions(3, models);
            view.showOperators(models);
        }
    }

    /**
     * Returns null for an empty reply. Otherwise it returns the unlimited row followed by every
     * operator entity unchanged, so three operators give four rows. addAll only compiles because
     * OperatorEntity is a subtype of SelectItemModel.
     */
    private ArrayList<SelectItemModel> buildOperatorItems(java.util.List<OperatorEntity> entities) {
        if(CollectionUtils.isCollectionEmpty(entities)){
            return null;
        }

        ArrayList<SelectItemModel> models = new ArrayList<>();

        // The leading row has only its tax name set, to the localized unlimited string, and no tax
        // code.
        SelectItemModel defaultItem = new SelectItemModel();
        defaultItem.setTaxName(view.getContext2().getResources().getString(R.string.unlimited));
        models.add(defaultItem);

        models.addAll(entities);

        return models;
    }

    /**
     * Same shape as the operator list, but each channel is copied into a new SelectItemModel. The
     * channel name becomes the tax name and the channel id becomes the tax code; two channels give
     * three rows.
     */
    private ArrayList<SelectItemModel> buildChannelItems(java.util.List<ChannelEntity> entities) {
        if (CollectionUtils.isCollectionEmpty(entities)) {
            return null;
        }

        ArrayList<SelectItemModel> models = new ArrayList<>();

        SelectItemModel defaultItem = new SelectItemModel();
        defaultItem.setTaxName(view.getContext2().getResources().getString(R.string.unlimited));
        models.add(defaultItem);

        for (ChannelEntity entity : entities) {
            SelectItemModel model = new SelectItemModel();
            model.setTaxName(entity.getChannelName());
            // Appending an empty string turns the numeric id into its decimal text, so an id of 42
            // is stored as "42".
            model.setTaxCode(entity.getChannelId()+"");
            models.add(model);
        }
        return models;
    }
}

/*
 * Binds each purchased material of an auction in one of two modes fixed at construction. Pre-deal
 * mode shows will-deal quantities and hides the deal badge. The other mode shows actual deal
 * quantities and a 成交 or 未成交 badge. Each bind also builds two nested lists, attributes parsed from
 * the material's JSON description and transaction records, and wires a button that expands or
 * collapses the transaction detail. One SpannableStringBuilder is reused by every bind for the
 * price text.
 */
package cn.lanvelin.vientiane.modular.callaction.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.view.View;

import cn.lanvelin.vientiane.R;
import cn.lanvelin.vientiane.modular.callaction.entity.ActivitiesMaterialEntity;
import cn.lanvelin.vientiane.modular.callaction.entity.DealMaterialsEntity;
import cn.lanvelin.vientiane.modular.callaction.entity.MaterialAttrEntity;
import cn.lanvelin.vientiane.util.ColorUtil;
import cn.lanvelin.vientiane.util.CollectionUtils;
import cn.lanvelin.vientiane.util.StringUtils;
import cn.lanvelin.vientiane.widget.recyclerViewAdapter.BaseRecyclerViewAdapter;
import cn.lanvelin.vientiane.widget.recyclerViewAdapter.BaseViewHolder;

import com.alibaba.fastjson.JSON;

import java.util.List;

/**
 * 我的采购适配器
 */
public class MyPurchaseAdapter extends BaseRecyclerViewAdapter<ActivitiesMaterialEntity, BaseViewHolder> {

    private Context context;
    /**
     * Fixed for the adapter's life; it picks the label, the quantity source, the badge and the
     * nested transaction list in convert.
     */
    private boolean preDeal; //是否预成交
    /**
     * Shared by all binds and cleared before each use, so one row's price text never carries into
     * the next.
     */
    private SpannableStringBuilder priceBuilder = new SpannableStringBuilder();

    public MyPurchaseAdapter(Context context, boolean preDeal) {
        super(R.layout.item_auction_my_purchase, null);
        this.context = context;
        this.preDeal = preDeal;
    }

    @Override
    protected void convert(final BaseViewHolder helper, ActivitiesMaterialEntity item, int position) {
        helper.setText(R.id.tv_purchase_title, item.getMaterialName())
                .setText(R.id.tv_purchase_num, "求购量：" + StringUtils.formatCount(context, item.getDemandCount()) + item.getUnit());
        String tips = "成交量：";
        if (preDeal) {
            tips = "预成交量：";
        }
        List<DealMaterialsEntity> wdmList = item.getWillDealMaterials();
        List<DealMaterialsEntity> dmList = item.getDealMaterials();
        // Stays "0.00" when no record list applies; otherwise only the first record's quantity is
        // shown. In pre-deal mode with no will-deal records, the else branch reads the deal
        // records instead.
        String count = "0.00";
        if (preDeal && wdmList != null && wdmList.size() > 0) {
            DealMaterialsEntity dmEntity = wdmList.get(0);
            count = StringUtils.formatCount(context, dmEntity.getWillDealCount());
        } else if (dmList != null && dmList.size() > 0) {
            DealMaterialsEntity dmEntity = dmList.get(0);
            count = StringUtils.formatCount(context, dmEntity.getDealCount());
        }

        helper.setText(R.id.tv_purchase_pre_num, tips + count + item.getUnit());

        // Only the price figure is coloured; the 期望价： prefix and 元 suffix keep the default colour.
        SpannableString priceSpan = ColorUtil.spannable(context, StringUtils.formatPrice(item.getExpectPrice()), R.color.default_main_color);
        priceBuilder.clear();
        priceBuilder.append("期望价：").append(priceSpan).append("元");
        helper.setText(R.id.tv_purchase_price, priceBuilder);
        if (!preDeal) {
            helper.setVisible(R.id.tv_purchase_status, true);
            if (CollectionUtils.isCollectionEmpty(item.getDealMaterials())) {    //成交量为空 未成交
                helper.setText(R.id.tv_purchase_status, "未成交");
                helper.setBackgroundRes(R.id.tv_purchase_status, R.drawable.shape_gray_rectangle);
            } else {
                helper.setText(R.id.tv_purchase_status, "成交");
                helper.setBackgroundRes(R.id.tv_purchase_status, R.drawable.shape_orange_rectangle);
            }
        } else {
            helper.setVisible(R.id.tv_purchase_status, false);
        }

        // The listener reads the detail panel's current visibility on each click, so the arrow
        // icon and the panel always flip together: when the panel is gone the arrow turns up and
        // the panel is shown, otherwise the arrow turns down and the panel is hidden.
        helper.setOnClickListener(R.id.btn_purchase_up, v -> {
            if (helper.getView(R.id.layout_transaction_detail).getVisibility() == View.GONE) {
                helper.setImageResource(R.id.btn_purchase_up, R.mipmap.arrow_up);
                helper.setVisible(R.id.layout_transaction_detail, true);
            } else {
                helper.setImageResource(R.id.btn_purchase_up, R.mipmap.arrow_down);
                helper.setVisible(R.id.layout_transaction_detail, false);
            }
        });

        RecyclerView attrRecycler = helper.getView(R.id.recycler_attr);
        attrRecycler.setLayoutManager(new LinearLayoutManager(context));
        // A new layout manager and attribute adapter are made on every bind, from the JSON array
        // text in the material description.
        List<MaterialAttrEntity> maList = JSON.parseArray(item.getMaterialDesc(), MaterialAttrEntity.class);
        attrRecycler.setAdapter(new MaterielAttrAdapter(maList));

        RecyclerView purchaseRecycler = helper.getView(R.id.recycler_transaction_detail);
        purchaseRecycler.setLayoutManager(new LinearLayoutManager(context));
        // Chosen by mode alone, without the fallback used for the quantity text above.
        List<DealMaterialsEntity> dList = preDeal ? item.getWillDealMaterials() : item.getDealMaterials();
        purchaseRecycler.setAdapter(new PurchaseTransactionAdapter(dList, preDeal, context));

        // With no transaction records there is nothing to expand, so the toggle button is hidden.
        if (CollectionUtils.isCollectionEmpty(dList)) {
            helper.setVisible(R.id.btn_purchase_up, false);
        } else {
            helper.setVisible(R.id.btn_purchase_up, true);
        }
    }
}

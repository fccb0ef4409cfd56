/*
 * Binds a supplier's quoted materials, each row showing demand, supply, unit price, carriage and
 * will-deal amounts, a bid marker and an expandable detail section. The expand state lives on each
 * SupplierAuctionDetailMaterial through isShowMore and setShowMore. ShowMoreClickListener flips
 * that flag and calls notifyDataSetChanged, so bindView reapplies visibility for every row.
 * Attribute rows are parsed from the material's JSON description and shown through a fresh
 * MyQuotedPriceAttrAdapter on each bind.
 */
package cn.lanvelin.vientiane.modular.callaction.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.lanvelin.vientiane.R;
import cn.lanvelin.vientiane.basic.BaseListAdapter;
import cn.lanvelin.vientiane.basic.ViewHolder;
import cn.lanvelin.vientiane.modular.callaction.entity.SupplierAuctionDetailAttr;
import cn.lanvelin.vientiane.modular.callaction.entity.SupplierAuctionDetailMaterial;
import cn.lanvelin.vientiane.util.StringUtils;

import com.alibaba.fastjson.JSON;

import java.util.List;

public class MyQuotedPriceAdapter extends BaseListAdapter<SupplierAuctionDetailMaterial> {
    private Context context3;

    public MyQuotedPriceAdapter(Context context3) {
        super(R.layout.item_myquoted_price_list);
        this.context3 = context3;
    }

    @Override
    public void bindView(ViewHolder holder, SupplierAuctionDetailMaterial detail) {
        //标题
        holder.setText(R.id.item_supplier_auction_title, detail.getMaterialName());
        //总求购量
        holder.setText(R.id.buy_num, "总求购量：" + StringUtils.formatCount(context3, detail.getDemandCount()) + detail.getUnit());

        //供应量
        holder.setText(R.id.expect_price, "供应量：" + StringUtils.formatCount(context3, detail.getSupplyCnt()) + detail.getUnit());

        //单价
        holder.setText(R.id.unit_price, StringUtils.formatPrice(detail.getUnitPrice()));

        //邮费
        holder.setText(R.id.post_fee, StringUtils.formatPrice(detail.getCarriage()));

        //预成交量
        holder.setText(R.id.will_num, "预成交量：" + StringUtils.formatCount(context3, detail.getWillDealCount()) + detail.getUnit());

        // The marker is set visible or hidden on every bind, so a recycled row never keeps the
        // previous material's state.
        if (detail.isBidStatus()) {
            holder.setVisible(R.id.quoted_status, true);
        } else {
            holder.setVisible(R.id.quoted_status, false);
        }

        // Expanded shows the details and the pickup button and hides load_more; collapsed is the
        // reverse, so exactly one of the two buttons is visible.
        if (detail.isShowMore()) {
            holder.setVisible(R.id.moreinfo_layout, true);
            holder.setVisible(R.id.pickup, true);
            holder.setVisible(R.id.load_more, false);
        } else {
            holder.setVisible(R.id.moreinfo_layout, false);
            holder.setVisible(R.id.pickup, false);
            holder.setVisible(R.id.load_more, true);
        }

        MyQuotedPriceAttrAdapter attrAdapter = new MyQuotedPriceAttrAdapter();
        RecyclerView attrRecycler = (RecyclerView) holder.getView(R.id.item_mypurchase_recycler);
        attrRecycler.setLayoutManager(new LinearLayoutManager(context3));
        // Parsed again on every bind; the new adapter gets the rows through setNewData after it is
        // attached.
        List<SupplierAuctionDetailAttr> list = JSON.parseArray(detail.getMaterialDesc(), SupplierAuctionDetailAttr.class);
        attrRecycler.setAdapter(attrAdapter);
        attrAdapter.setNewData(list);
        // Both buttons get the same listener type, which tells them apart by view id.
        holder.setOnClickListener(R.id.pickup, new ShowMoreClickListener(holder.getPosition(), detail));
        holder.setOnClickListener(R.id.load_more, new ShowMoreClickListener(holder.getPosition(), detail));
    }

    /**
     * Holds the row's material; the flag it sets lives on that entity, so the choice survives
     * rebinding and row recycling.
     */
    public class ShowMoreClickListener implements View.OnClickListener {
        int position;
        SupplierAuctionDetailMaterial material;

        public ShowMoreClickListener(int position, SupplierAuctionDetailMaterial detail) {
            this.position = position;
            this.material = detail;
        }

        @Override
        public void onClick(View v) {
            // Clicks from any other view id change nothing.
            switch (v.getId()) {
                case R.id.pickup:
                    material.setShowMore(false);
                    MyQuotedPriceAdapter.this.notifyDataSetChanged();
                    break;
                case R.id.load_more:
                    material.setShowMore(true);
                    MyQuotedPriceAdapter.this.notifyDataSetChanged();
                    break;
            }

        }
    }
}

/*
 * Binds a supplier's quoted materials after results are known: unit price, carriage, awarded
 * quantity, a 中标 or 未中标 badge, and an expandable section. That section lists the bid orders
 * through BidCompanyAdapter and the attributes parsed from JSON. The expand state sits on each
 * material's showMore flag. ShowMoreClickListener flips the flag and redraws the list through
 * notifyDataSetChanged.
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
import cn.lanvelin.vientiane.widget.MeasuredListView;

import com.alibaba.fastjson.JSON;

import java.util.List;

public class MyQuotedPriceAdapter2 extends BaseListAdapter<SupplierAuctionDetailMaterial> {
    private Context context4;

    public MyQuotedPriceAdapter2(Context context4) {
        super(R.layout.item_myquoted_price_list2);
        this.context4 = context4;
    }

    @Override
    public void bindView(ViewHolder holder, SupplierAuctionDetailMaterial detail) {
        //标题
        holder.setText(R.id.item_supplier_auction_title, detail.getMaterialName());

        //单价
        holder.setText(R.id.buy_num, StringUtils.formatPrice(detail.getUnitPrice()));

        //邮费
        holder.setText(R.id.post_fee, StringUtils.formatPrice(detail.getCarriage()));

        //中标量
        holder.setText(R.id.deal_num, StringUtils.formatCount(context4, detail.getBidNum()) + detail.getUnit());


        // Each branch sets both the background and the text, so a recycled row never shows one
        // state's colour with the other state's word.
        if (detail.isBidStatus()) {
            holder.setBackgroundRes(R.id.quoted_status, R.drawable.shape_orange_rectangle);
            holder.setText(R.id.quoted_status, "中标");
        } else {
            holder.setBackgroundRes(R.id.quoted_status, R.drawable.shape_gray_rectangle);
            holder.setText(R.id.quoted_status, "未中标");
        }

        if (detail.isShowMore()) {
            holder.setVisible(R.id.moreinfo_layout, true);
            holder.setVisible(R.id.pickup, true);
            holder.setVisible(R.id.load_more, false);
        } else {
            holder.setVisible(R.id.moreinfo_layout, false);
            holder.setVisible(R.id.pickup, false);
            holder.setVisible(R.id.load_more, true);
        }
        // Runs after the expand branch and overrides it: with no orders, the section and both
        // buttons are hidden whatever showMore holds.
        if (detail.getOrders().isEmpty()) {
            holder.setVisible(R.id.moreinfo_layout, false);
            holder.setVisible(R.id.pickup, false);
            holder.setVisible(R.id.load_more, false);
        }

        // A new order adapter is attached on every bind and filled with the material's orders
        // after it is set on the list view.
        BidCompanyAdapter orderAdapter = new BidCompanyAdapter(context4);
        MeasuredListView bidLv = (MeasuredListView) holder.getView(R.id.bid_lv);
        bidLv.setAdapter(orderAdapter);
        orderAdapter.setItems(detail.getOrders());

        MyQuotedPriceAttrAdapter attrAdapter = new MyQuotedPriceAttrAdapter();
        RecyclerView attrRecycler = (RecyclerView) holder.getView(R.id.item_mypurchase_recycler);
        attrRecycler.setLayoutManager(new LinearLayoutManager(context4));
        // Parsed again on every bind from the material's JSON description; the rows reach the new
        // adapter through setNewData.
        List<SupplierAuctionDetailAttr> list = JSON.parseArray(detail.getMaterialDesc(), SupplierAuctionDetailAttr.class);
        attrRecycler.setAdapter(attrAdapter);
        attrAdapter.setNewData(list);
        // The qualified name picks this class's own listener, whose notifyDataSetChanged redraws
        // MyQuotedPriceAdapter2.
        holder.setOnClickListener(R.id.pickup, new MyQuotedPriceAdapter2.ShowMoreClickListener(holder.getPosition(), detail));
        holder.setOnClickListener(R.id.load_more, new MyQuotedPriceAdapter2.ShowMoreClickListener(holder.getPosition(), detail));
    }

    /**
     * Stores the row's material; the showMore flag it changes lives on that entity, which bindView
     * reads back on redraw.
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
            // Ids other than pickup and load_more fall through and change nothing.
            switch (v.getId()) {
                case R.id.pickup:
                    material.setShowMore(false);
                    MyQuotedPriceAdapter2.this.notifyDataSetChanged();
                    break;
                case R.id.load_more:
                    material.setShowMore(true);
                    MyQuotedPriceAdapter2.this.notifyDataSetChanged();
                    break;
            }

        }
    }
}

/*
 * Binds one card per supplier order on the confirm screen: supplier, total, expected arrival time,
 * clearing merchant, supply channel label, an editable order remark, and a nested list of goods
 * rows. The goods rows live in a plain LinearLayout inside the card. adjustGoodsViews makes the
 * child count match the goods count, reusing existing children, and bindGoodsItem then fills child
 * i from goods i. The order remark and each goods remark write edits straight back into the bound
 * entity through TextWatchers. Each watcher is kept in a view tag so the next bind can remove it
 * before adding a new one. Channel labels come from a map supplied through setChannelNames.
 */
package cn.lanvelin.vientiane.modular.inquiries.buyer.adapter;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.lanvelin.vientiane.R;
import cn.lanvelin.vientiane.modular.inquiries.buyer.entity.InquiriesConfirmOrderEntity;
import cn.lanvelin.vientiane.modular.inquiries.buyer.entity.InquiriesOrderGoodsEntity;
import cn.lanvelin.vientiane.util.StringUtils;
import cn.lanvelin.vientiane.widget.recyclerViewAdapter.BaseRecyclerViewAdapter;
import cn.lanvelin.vientiane.widget.recyclerViewAdapter.BaseViewHolder;

import java.util.List;
import java.util.Map;

public class InquiriesOrderConfirmAdapter extends BaseRecyclerViewAdapter<InquiriesConfirmOrderEntity, BaseViewHolder> {
    /**
     * Created lazily from mContext by getInflater and reused for every goods row inflated.
     */
    private LayoutInflater inflater;
    /**
     * Maps channel ids, as decimal strings, to display names; null or empty means no channel label
     * is shown.
     */
    private Map<String, String> channelNames;

    public InquiriesOrderConfirmAdapter() {
        super(R.layout.item_inquiries_order_confirm);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, final InquiriesConfirmOrderEntity data, int position) {
        //供应商名称
        viewHolder.setText(R.id.tv_supplier_name, (CharSequence) data.getSellerCustName());

        //总价
        if (StringUtils.isEmpty(data.getGoodsRealAmount())) {
            // The total shows goodsRealAmount when it is non-empty, and falls back to totalPrice
            // otherwise.
            viewHolder.setText(R.id.tv_money, (CharSequence) data.getTotalPrice());
        } else {
            viewHolder.setText(R.id.tv_money, (CharSequence) data.getGoodsRealAmount());
        }

        //期望送达时间
        final String expectTime = data.getExpectArriveTime();
        viewHolder.setText(R.id.tv_expect_time, (CharSequence) expectTime);
        data.setExpectArriveTime(expectTime);

        //商品
        LinearLayout goodsLL = (LinearLayout) viewHolder.getView(R.id.layout_goods);
        List<InquiriesOrderGoodsEntity> goods = data.getOrderDetails();
        // Child views must match the goods list in count before the loop below, which reads
        // getChildAt(i) for every index.
        adjustGoodsViews(goods, goodsLL);
        int len = goods.size();
        for (int i = 0; i < len; i++) {
            bindGoodsItem(goods.get(i), goodsLL.getChildAt(i));
        }

        //期望到货时间
        viewHolder.addOnClickListener(R.id.tv_expect_time);

        //备注
        final EditText etRemark = (EditText) viewHolder.getView(R.id.tv_remark);
        // The watcher from an earlier bind is removed first, so on a recycled holder
        // typing updates only the order bound now.
        Object oldRemarkWatcher = etRemark.getTag(R.id.tv_remark);
        if (oldRemarkWatcher instanceof TextWatcher) {
            etRemark.removeTextChangedListener((TextWatcher) oldRemarkWatcher);
        }
        // The text is set after the old watcher is removed and before the new one is added, so
        // loading the stored memo does not trigger a write-back to either order.
        etRemark.setText(data.getOrderMemo());
        TextWatcher remarkWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String remark = etRemark.getText().toString();
                data.setOrderMemo(remark);
            }
        };
        etRemark.addTextChangedListener(remarkWatcher);
        // Stores this watcher under the view's own id so the next bind of this holder can find and
        // remove it.
        etRemark.setTag(R.id.tv_remark, remarkWatcher);

        viewHolder.setText(R.id.tv_clearing_merchant, (CharSequence) data.getClearingCustName());

        String supplyTypeName = getChannelName(data.getChannelId());
        TextView tvSupplyType = (TextView) viewHolder.getView(R.id.tv_supplier_type);
        // The supply type label is hidden whenever no name is found for the channel id.
        tvSupplyType.setVisibility(TextUtils.isEmpty(supplyTypeName) ? View.GONE : View.VISIBLE);
        tvSupplyType.setText(supplyTypeName);
    }

    /**
     * Returns null when the map is missing or empty; otherwise it looks up the id as a string,
     * e.g. 12 as "12", and a missing key also gives null.
     */
    private String getChannelName(long id) {
        if (channelNames == null || channelNames.size() == 0) {
            return null;
        }
        return channelNames.get(id + "");
    }

    /**
     * Assumes goods is non-null. With more children than goods, it removes from the front until
     * the counts match, e.g. 5 children and 2 goods removes index 0 three times and keeps the last
     * two. With fewer, it inflates new rows without attaching them and then appends them.
     */
    private void adjustGoodsViews(List<InquiriesOrderGoodsEntity> goods, LinearLayout goodsLL) {
        int newCount = goods.size();
        int currentCount = goodsLL.getChildCount();
        if (currentCount > newCount) {
            for (int i = newCount; i < currentCount; i++) {
                goodsLL.removeViewAt(0);
            }
        } else if (currentCount < newCount) {
            for (int i = currentCount; i < newCount; i++) {
                // Inflating with the parent but attachToRoot false gives the row its layout params
                // from goodsLL; addView then attaches it once.
                goodsLL.addView(getInflater().inflate(R.layout.item_order_confirm_goods, goodsLL, false));
            }
        }
    }

    private void bindGoodsItem(final InquiriesOrderGoodsEntity goods, View view) {
        // 商品
        TextView goodsName = (TextView) view.findViewById(R.id.tv_goods_name);
        TextView goodsCode = (TextView) view.findViewById(R.id.tv_goods_code);
        TextView brand = (TextView) view.findViewById(R.id.tv_goods_brand);
        TextView unitPrice = (TextView) view.findViewById(R.id.tv_unit_price);
        TextView goodsNum = (TextView) view.findViewById(R.id.tv_goods_num);
        final TextView cargoDescription = (TextView) view.findViewById(R.id.tv_goods_remark);

        //商品名称
        goodsName.setText(goods.getMaterialName());

        //商品编码
        String code = goods.getMaterialCode();
        // The code view is hidden when there is no material code, but its text is still formatted.
        goodsCode.setVisibility(StringUtils.isEmpty(code) ? View.GONE : View.VISIBLE);
        goodsCode.setText(String.format("物料编码：%s", code));

        //商品品牌
        brand.setText(String.format("品牌：%s", goods.getBrandName()));

        //商品数量
        goodsNum.setText(String.valueOf(goods.getGoodsCnt()));

        //商品价格
        unitPrice.setText(String.format("%s/%s", goods.getRealUnitPrice(), goods.getGoodsUnit()));

        // The same remove-then-add pattern as the order remark, so a reused row view writes only
        // into the goods entity bound now.
        Object oldGoodsWatcher = cargoDescription.getTag(R.id.tv_goods_remark);
        if (oldGoodsWatcher instanceof TextWatcher) {
            cargoDescription.removeTextChangedListener((TextWatcher) oldGoodsWatcher);
        }
        TextWatcher goodsWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String remark = cargoDescription.getText().toString();
                goods.setMemo(remark);
            }
        };
        // The field's text is not set here, so the watcher starts from whatever text the view
        // already holds.
        cargoDescription.addTextChangedListener(goodsWatcher);
        cargoDescription.setTag(R.id.tv_goods_remark, goodsWatcher);
    }

    private LayoutInflater getInflater() {
        if (inflater == null) {
            inflater = LayoutInflater.from(mContext);
        }
        return inflater;
    }

    public void setChannelNames(Map<String, String> channelNames) {
        this.channelNames = channelNames;
    }
}

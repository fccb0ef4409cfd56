/*
 * Lists priced enquiry goods with an editable quantity: name, attributes, material id, unit,
 * remark and quoted unit price, plus a count field with minus and plus buttons. The buttons read
 * the field's current text, step it by one and write it back through setCountText, which never
 * shows less than 1. A watcher on the field parses the final text and stores it as the item's
 * goods count. The field's listener is detached before the text is filled and attached again
 * afterwards, so filling the view for a bind does not report through an older item's watcher.
 */
package cn.lanvelin.vientiane.modular.inquiries.buyer.adapter;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.lanvelin.vientiane.R;
import cn.lanvelin.vientiane.modular.inquiries.buyer.entity.EnquiryPriceGoodsDetailPageEntity;
import cn.lanvelin.vientiane.widget.WatcherEditText;
import cn.lanvelin.vientiane.widget.recyclerViewAdapter.BaseRecyclerViewAdapter;
import cn.lanvelin.vientiane.widget.recyclerViewAdapter.BaseViewHolder;

public class InquiriesOrderGoodsCountAdapter extends BaseRecyclerViewAdapter<EnquiryPriceGoodsDetailPageEntity.PageEntity, BaseViewHolder> {
    /**
     * Remembers the count each adapter position had the first time it was bound; get with a
     * default of -1 tells whether a position is recorded yet.
     */
    private SparseIntArray initialCounts = new SparseIntArray();

    public InquiriesOrderGoodsCountAdapter() {
        super(R.layout.item_inquiries_order_goods_count);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, final EnquiryPriceGoodsDetailPageEntity.PageEntity data, int position) {
        TextView goodsName = (TextView) viewHolder.getView(R.id.goods_name);
        TextView goodsAttr = (TextView) viewHolder.getView(R.id.goods_attr);
        TextView goodsCode = (TextView) viewHolder.getView(R.id.goods_code);
        TextView unit = (TextView) viewHolder.getView(R.id.unit);
        TextView cargoDescription = (TextView) viewHolder.getView(R.id.tv_remark);
        TextView unitPrice = (TextView) viewHolder.getView(R.id.unit_price);
        View plus = viewHolder.getView(R.id.count_plus);
        final WatcherEditText goodsCount = (WatcherEditText) viewHolder.getView(R.id.goods_count);
        View minus = viewHolder.getView(R.id.goods_minus);

        goodsName.setText(data.getGoodsName());
        goodsAttr.setText(data.getGoodsAttrStr());
        goodsCode.setText(data.getMaterialId() + "");
        unit.setText(data.getGoodsUnit());
        cargoDescription.setText(data.getMemo());
        unitPrice.setText(data.getQuoteUnitePriceShow());

        int count = data.getGoodsCount();
        // Records only on the first bind of a position, so later rebinds after edits do not
        // overwrite the first value.
        if (initialCounts.get(position, -1) == -1) {
            initialCounts.put(position, count);
        }

        goodsCount.setTextChangedListener(null);
        // The listener is null here, so if the stored count is below 1 the field shows 1 but the
        // item keeps its stored value until the text changes again.
        setCountText(count, goodsCount);
        minus.setOnClickListener(view -> {
            // Steps down from the text on screen rather than the model, e.g. "3" becomes 2; from
            // "1" the result is 0, and setCountText raises it back to 1.
            int num = parseCount(goodsCount.getText().toString()) - 1;
            setCountText(num, goodsCount);
        });

        plus.setOnClickListener(view -> {
            // Unparsable text counts as 0, so plus from "abc" gives 1.
            int num = parseCount(goodsCount.getText().toString()) + 1;
            setCountText(num, goodsCount);
        });

        goodsCount.setTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                // Empty text is stored as 0; any other text is passed straight to
                // Integer.parseInt.
                int number = editable == null || TextUtils.isEmpty(editable) ? 0 : Integer.parseInt(editable.toString());
                data.setGoodsCount(number);

            }
        });
    }

    /**
     * Returns 0 for empty text or text that does not parse as an int, e.g. "" or "x" both give 0.
     */
    private int parseCount(String text) {
        if (TextUtils.isEmpty(text)) return 0;
        int count = 0;
        try {
            count = Integer.parseInt(text);
        } catch (NumberFormatException e) {
        }
        return count;
    }

    private void setCountText(int count, EditText text) {
        // Clamps to a minimum of 1; there is no upper bound.
        if (count < 1) {
            count = 1;
        }
        text.setText(mContext.getResources().getString(R.string.number_format, count));
        // Moves the cursor to the end so typing continues after the number.
        text.setSelection(text.getText().length());
    }
}

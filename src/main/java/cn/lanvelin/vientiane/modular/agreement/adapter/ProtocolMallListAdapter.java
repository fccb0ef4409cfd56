/*
 * Lists supplier offers for one item, with a single-choice checkbox, clearing member info resolved
 * from a map, and an editable buy count. selectedPosition holds the chosen row's position, or -1
 * for none, and getSelectedItem turns it back into a data index by removing the header count. Buy
 * count edits pass through a BuyCountWatcher that is attached only while the field has focus and
 * writes the normalised text into the item's count.
 */
package cn.lanvelin.vientiane.modular.agreement.adapter;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import cn.lanvelin.vientiane.R;
import cn.lanvelin.vientiane.modular.agreement.entity.EntCustInfoEntity;
import cn.lanvelin.vientiane.modular.agreement.entity.ProtocolMallEntity;
import cn.lanvelin.vientiane.util.StringUtils;
import cn.lanvelin.vientiane.widget.recyclerViewAdapter.BaseRecyclerViewAdapter;
import cn.lanvelin.vientiane.widget.recyclerViewAdapter.BaseViewHolder;

import java.util.Map;

public class ProtocolMallListAdapter extends BaseRecyclerViewAdapter<ProtocolMallEntity.ProtocolMallItem, BaseViewHolder> {

    private static final int SPAN_COUNT = 3;
    /**
     * -1 means no row is checked.
     */
    private int selectedPosition = -1;
    /**
     * Keyed by channel id joined to clearing member id as text.
     */
    private Map<String, EntCustInfoEntity> entCustInfoMap;

    public ProtocolMallListAdapter() {
        super(R.layout.item_propocal_mall);
    }

    public ProtocolMallEntity.ProtocolMallItem getSelectedItem() {
        // Example: with one header and selectedPosition 3 this returns item 2; with nothing
        // selected (-1) the index is negative and null is returned.
        int realPosition = selectedPosition - getHeaderLayoutCount();
        return realPosition < 0 ? null : getItem(realPosition);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProtocolMallEntity.ProtocolMallItem item, final int position) {
        if (selectedPosition == position)
            helper.setChecked(R.id.cb_supplier_id, true);
        else
            helper.setChecked(R.id.cb_supplier_id, false);
        helper.setText(R.id.tv_price, item.getUNIT_PRICE())
            .setText(R.id.tv_supplier_name, item.getSELLER_COMPANY_NAME())
            .setText(R.id.tv_channel_name, item.getCHANNEL_NAME())
            .setText(R.id.tv_brand_name, item.getBRAND_NAME());

        // When the map is null or empty the item's clearing fields are left untouched.
        if (entCustInfoMap != null && entCustInfoMap.size() > 0) {
            // The key is a String, so this is text concatenation: channel "5" and member "88" give
            // "588".
            String key = item.getCHANNEL_ID() + item.getCLEARING_MEMBER_ID();
            if (entCustInfoMap.containsKey(key)) {
                EntCustInfoEntity entCustInfo = entCustInfoMap.get(key);
                // Overwrites the item itself, so later reads of the item see the resolved clearing
                // member.
                item.setCLEARING_MEMBER_ID(entCustInfo.getClearingMemberId());
                item.setCLEARING_MEMBER_NAME(entCustInfo.getClearingCustName());
                item.setClearingSetType(entCustInfo.getEntType());
            } else {
                // -1 marks no clearing member and makes the row show "无".
                item.setClearingSetType(-1);
            }
        }

        helper.setText(R.id.tv_clearing_name, item.getClearingSetType() == -1 ? "无" : item.getCLEARING_MEMBER_NAME());

        helper.setText(R.id.tv_orderFinishTime, TextUtils.isEmpty(item.getOrderFinishTime()) ? "无" : item.getOrderFinishTime());

        helper.setText(R.id.tv_unit, "采购量" + (StringUtils.isEmpty(item.getUNIT()) ? "" : "(" + item.getUNIT() + ")"));

        // The text is always reset, because a recycled row may still hold another item's count.
        EditText editBuyCount = (EditText) helper.itemView.findViewById(R.id.edit_buy_count);
        if (!TextUtils.isEmpty(item.getCount())) {
            editBuyCount.setText(item.getCount());

        } else {
            editBuyCount.setText("");
        }
        // The watcher is attached only while focused, so the setText calls during binding do not
        // fire it and write into this item.
        final BuyCountWatcher buyCountWatcher = new BuyCountWatcher(editBuyCount, item);
        editBuyCount.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                editBuyCount.addTextChangedListener(buyCountWatcher);
            } else {
                editBuyCount.removeTextChangedListener(buyCountWatcher);
            }

        });

        // The position is captured at bind time. Example: with row 2 selected, tapping row 4
        // refreshes both and selects 4; tapping row 4 again clears the selection.
        helper.setOnClickListener(R.id.cb_supplier_id, v -> {
            if (selectedPosition > -1)
                notifyItemChanged(selectedPosition);
            if (selectedPosition == position)
                selectedPosition = -1;
            else
                selectedPosition = position;
            notifyItemChanged(position);

        });
    }

    /**
     * Only stores the map; rows are resolved against it when they are next bound.
     */
    public void setEntCustInfoMap(Map<String, EntCustInfoEntity> entCustInfoMap) {
        this.entCustInfoMap = entCustInfoMap;
    }

    // Keeps the buy count to at most three decimal places and strips leading zeros
    class BuyCountWatcher implements TextWatcher {
        private EditText editText;
        private ProtocolMallEntity.ProtocolMallItem item;

        BuyCountWatcher(EditText editText, ProtocolMallEntity.ProtocolMallItem item) {
            this.editText = editText;
            this.item = item;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (s.toString().contains(".")) {
                // Example: "1.23456" has 5 decimals, so it is cut to index of "." plus 4, giving
                // "1.234".
                if (s.length() - 1 - s.toString().indexOf(".") > 3) {
                    s = s.toString().subSequence(0,
                        s.toString().indexOf(".") + 3 + 1);
                    editText.setText(s);
                    editText.setSelection(s.length());
                    item.setCount(s.toString());
                } else {
                    item.setCount(s.toString());
                }

            }
            // A lone "." becomes "0."; that pass then ends in the trailing-dot rule below, storing
            // "0.000".
            if (s.toString().trim().equals(".")) {
                s = "0" + s;
                editText.setText(s);
                editText.setSelection(s.length());
                item.setCount(s.toString());

            }
            if (s.toString().startsWith("0")
                && s.toString().trim().length() > 1) {
                // Returns early so the rules below do not overwrite the collapsed "0".
                if (!s.toString().substring(1, 2).equals(".")) {
                    editText.setText(s.subSequence(0, 1));
                    editText.setSelection(1);
                    item.setCount(s.subSequence(0, 1).toString());
                    return;
                }
            }
            // Text without a dot, including empty text, is stored as typed.
            if (TextUtils.isEmpty(s) || !s.toString().contains(".")) {
                item.setCount(s.toString());
            }
            // A trailing dot is stored padded, e.g. "3." is stored as "3.000" while the field
            // still shows "3.".
            if (!TextUtils.isEmpty(s) && s.toString().endsWith(".")) {
                item.setCount(s + "000");
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }
}

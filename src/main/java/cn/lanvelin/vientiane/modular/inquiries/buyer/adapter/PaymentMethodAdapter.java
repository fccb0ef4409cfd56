/*
 * Edits payment terms as a list of selectable payment nodes under a fixed header row, which
 * setData inserts at position 0. Each selected node gets an editable payoff-days field. Each
 * selected node's percent is also editable except for the last selected one, whose percent is
 * always derived as whatever is left of 100. PaymentFocusListener snapshots values when a ratio
 * field gains focus and attaches PaymentRatioWatcher. The watcher clamps input and refreshes the
 * derived percent. Focus loss writes the text back into the model. restoreEditedPercent reverts
 * the snapshot when the selected percents no longer sum to 100.
 */
package cn.lanvelin.vientiane.modular.inquiries.buyer.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import cn.lanvelin.vientiane.R;
import cn.lanvelin.vientiane.basic.BaseRecyclerAdapter;
import cn.lanvelin.vientiane.basic.BaseRecyclerViewHolder;
import cn.lanvelin.vientiane.modular.inquiries.buyer.entity.PaymentNodeModel;
import cn.lanvelin.vientiane.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class PaymentMethodAdapter extends BaseRecyclerAdapter<PaymentNodeModel> {

    public PaymentMethodAdapter(Context context) {
        super(context, R.layout.item_payment_method, false);
    }

    /**
     * Index of the last selected node, which holds the remainder percent and cannot be edited. -1
     * means no node is selected.
     */
    private int selectedPosition2 = -1;
    /**
     * Percent of the node being edited, captured when its ratio field gains focus; restored if the
     * totals go wrong.
     */
    private String pendingPercent = "";
    /**
     * Remainder node's percent captured at the same moment, restored together with pendingPercent.
     */
    private String lastPercent = "";
    /**
     * Row whose ratio is being edited; -1 when there is no edit to revert.
     */
    private int editingPosition = -1;

    /**
     * Sets the remainder row index directly, without the recalculation that a click performs.
     */
    public void isHeaderPosition(int position) {
        selectedPosition2 = position;
    }

    @Override
    public void setData(List<PaymentNodeModel> data) {
        if (data == null) {
            data = new ArrayList<>();
        }
        // header row shown above the payment nodes
        PaymentNodeModel node = new PaymentNodeModel();
        node.setPaymentName("付款节点");
        node.setPayoffDays("账期(天)");
        node.setPercent("付款比例(%)");
        // The header is inserted into the passed list itself. From then on, payment nodes start at
        // index 1 of dataList.
        data.add(0, node);
        super.setData(data);
    }

    @Override
    public void convert(final BaseRecyclerViewHolder holder, final PaymentNodeModel model, int position) {
        holder.setText(R.id.payment_node, model.getPaymentName());
        holder.setText(R.id.payment_days, model.getPayoffDays());
        holder.setText(R.id.payment_ratio, model.getPercent());
        // Row 0 is the header. Its texts are column titles, so its fields stay disabled and its
        // checkbox is hidden.
        if (holder.getAdapterPosition() != 0) {
            ((LinearLayout) holder.getView(R.id.payment_node_view)).setGravity(Gravity.LEFT);
            holder.setVisible(R.id.payment_node_select, true);
            if (model.isSelect()) {
                holder.setEnabled(R.id.payment_days, true);
                // The remainder row gets no focus listener, so its percent is only ever set by
                // recalculation or by the watcher.
                if (selectedPosition2 == holder.getAdapterPosition()) {
                    holder.setEnabled(R.id.payment_ratio, false);
                } else {
                    holder.setEnabled(R.id.payment_ratio, true);
                    holder.setOnFocusChangeListener(R.id.payment_ratio, new PaymentFocusListener(model, holder.getAdapterPosition()));
                }
                holder.setImageRes(R.id.payment_node_select, R.mipmap.square_orange_press);
                holder.setOnFocusChangeListener(R.id.payment_days, new PaymentFocusListener(model, holder.getAdapterPosition()));
            } else {
                holder.setEnabled(R.id.payment_days, false);
                holder.setEnabled(R.id.payment_ratio, false);
                holder.setImageRes(R.id.payment_node_select, R.mipmap.square_orange_normal);
            }
            holder.setOnClickListener(R.id.payment_node_view, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Toggling clears or seeds the percent. recalculatePercents then overwrites
                    // every selected node's value anyway, so the seed is only a placeholder.
                    if (model.isSelect()) {
                        model.setSelect(false);
                        model.setPercent("");
                    } else {
                        model.setSelect(true);
                        model.setPercent("1");
                    }
                    recalculatePercents();
                    notifyDataSetChanged();
                }
            });
        } else {
            ((LinearLayout) holder.getView(R.id.payment_node_view)).setGravity(Gravity.CENTER);
            holder.setEnabled(R.id.payment_days, false);
            holder.setEnabled(R.id.payment_ratio, false);
            holder.setVisible(R.id.payment_node_select, false);
        }
    }

    /**
     * Tracks one editable field of one row. The same listener class serves both the days and the
     * ratio fields, told apart by view id.
     */
    private class PaymentFocusListener implements View.OnFocusChangeListener {
        private PaymentNodeModel model;
        private int position;
        private PaymentRatioWatcher ratioWatcher;

        PaymentFocusListener(PaymentNodeModel model, int position) {
            this.model = model;
            this.position = position;
        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (v instanceof EditText) {
                EditText editText = (EditText) v;
                int viewId = v.getId();
                if (!hasFocus) {
                    // remove Change listener
                    if (ratioWatcher != null) {
                        // The watcher is detached before the final text is read, so the edits
                        // below don't trigger remainder updates.
                        editText.removeTextChangedListener(ratioWatcher);
                    }
                    String text = editText.getText().toString().trim();
                    if (viewId == R.id.payment_ratio) {
                        // The model only receives typed values here, on focus loss. Until then the
                        // watcher reads the live text.
                        model.setPercent(text);
                    } else {
                        model.setPayoffDays(text);
                    }
                } else {
                    if (viewId == R.id.payment_ratio) {
                        // The field is refreshed from the model before the watcher is attached, so
                        // this setText doesn't recompute the remainder.
                        editText.setText(model.getPercent());
                        if (position != selectedPosition2) {
                            pendingPercent = model.getPercent();
                            editingPosition = position;
                            // Index 0 is the header, so only a real node's percent is captured.
                            if (selectedPosition2 > 0) {
                                lastPercent = dataList.get(selectedPosition2).getPercent();
                            }
                            if (ratioWatcher == null) {
                                // Created once per listener and re-attached on each focus gain;
                                // focus loss detaches it.
                                ratioWatcher = new PaymentRatioWatcher(editText, position);
                            }
                            editText.addTextChangedListener(ratioWatcher);
                        }
                    } else {
                        editText.setText(model.getPayoffDays());
                    }
                }
            }
        }
    }

    /**
     * Example with nodes 1, 2 and 3 selected: selectCount is 3 and selectedPosition2 becomes 3.
     * Nodes 1 and 2 get 1, and node 3 gets 100 - 2 = 98. With none selected, selectedPosition2
     * stays -1 and no percent changes.
     */
    private void recalculatePercents() {
        selectedPosition2 = -1;
        int selectCount = 0;
        for (int i = 0; i < dataList.size(); i++) {
            PaymentNodeModel model = dataList.get(i);
            if (model.isSelect()) {
                selectCount++;
                if (selectedPosition2 < i) {
                    selectedPosition2 = i;
                }
            }
        }
        // every selected node gets 1, the last selected one takes the rest of 100
        for (int i = 0; i < dataList.size(); i++) {
            PaymentNodeModel model = dataList.get(i);
            if (model.isSelect()) {
                model.setPercent(String.valueOf(selectedPosition2 == i ? 100 - (selectCount - 1) : 1));
            }
        }
    }

    public List<PaymentNodeModel> getDataCount() {
        return dataList;
    }

    private class PaymentRatioWatcher implements TextWatcher {
        private EditText editText;
        private int position;

        PaymentRatioWatcher(EditText editText, int position) {
            this.editText = editText;
            this.position = position;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // do nothing...
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            Editable editable = editText.getText();
            if (editable == null || editable.length() == 0) {
                return;
            }
            String newValue = editable.toString();
            if (!TextUtils.isEmpty(newValue) && StringUtils.isNumeric(newValue)) {
                int cursorEnd = Selection.getSelectionEnd(editable);
                int number = Integer.valueOf(newValue);
                // Above 100, the text is cut back to what stood before the edit point. For
                // example, typing 0 after "50" gives "500" with start 2, which becomes "50". The
                // cursor is clamped to the shorter text.
                if (number > 100) {
                    String subString = newValue.substring(0, start);
                    editText.setText(subString);
                    editable = editText.getText();
                    int length = editable.length();
                    if (cursorEnd > length) {
                        cursorEnd = length;
                    }
                    Selection.setSelection(editable, cursorEnd);
                }
                // Zero is replaced by 1, so an edited node keeps at least 1 percent.
                if (number == 0) {
                    editText.setText("1");
                    editable = editText.getText();
                    Selection.setSelection(editable, editable.length());
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            // the last selected node receives what is left of 100
            int calPercent = 100;
            // Selected nodes are walked in order, and each percent is subtracted from 100, floored
            // at 0. The edited row uses the live text instead of its model value. Reaching the
            // remainder row sets its value, refreshes only that row and stops. For example, with
            // row 1 typed as "30" and row 2 at 1, remainder row 3 becomes 100 - 30 - 1 = 69. If
            // row 1 is 90 and row 2 is 20, the floor gives row 3 the value 0.
            for (int i = 0; i < dataList.size(); i++) {
                PaymentNodeModel model = dataList.get(i);
                if (model.isSelect()) {
                    String percent = model.getPercent();
                    if (selectedPosition2 == i) {
                        model.setPercent(calPercent + "");
                        notifyItemChanged(selectedPosition2);
                        return;
                    }
                    if (position == i) {
                        percent = s.toString();
                    }
                    if (!TextUtils.isEmpty(percent) && StringUtils.isNumeric(percent)) {
                        calPercent = calPercent - Integer.valueOf(percent);
                        if (calPercent <= 0) {
                            calPercent = 0;
                        }
                    }
                }
            }
        }
    }

    /**
     * Sums the numeric percents of the selected nodes. When the sum is 100, the values are kept
     * and the snapshot is left alone. For example, 90 + 20 + 0 = 110 restores the edited row to
     * pendingPercent and the remainder row to lastPercent, then clears the snapshot.
     */
    public void restoreEditedPercent() {
        if (dataList != null) {
            int all = 0;
            for (PaymentNodeModel node : dataList) {
                if (StringUtils.isNumeric(node.getPercent())
                        && node.isSelect()) {
                    all += Integer.valueOf(node.getPercent());
                }
            }
            // percents don't add up to 100: restore the values from before editing
            if (all != 100) {
                if (editingPosition != -1 && !TextUtils.isEmpty(pendingPercent)) {
                    dataList.get(editingPosition).setPercent(pendingPercent);
                    notifyItemChanged(editingPosition);
                }
                if (selectedPosition2 != -1 && !TextUtils.isEmpty(lastPercent)) {
                    dataList.get(selectedPosition2).setPercent(lastPercent);
                    notifyItemChanged(selectedPosition2);
                }
                editingPosition = -1;
                pendingPercent = "";
                lastPercent = "";
            }
        }
    }
}

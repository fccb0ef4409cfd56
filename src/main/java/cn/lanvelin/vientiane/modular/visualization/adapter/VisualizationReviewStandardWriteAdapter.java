/*
 * Shows one editable field per review standard and collects the typed text in a map, keyed by the
 * standard entity and shared with the caller. The constructor fills the map with the values the
 * entities already carry. Each bind fills the field from the map, and a per-row watcher, attached
 * while the field has focus, writes every edit back. Binds that carry payloads are routed to the
 * base class's two-argument bind.
 */
package cn.lanvelin.vientiane.modular.visualization.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import cn.lanvelin.vientiane.R;
import cn.lanvelin.vientiane.modular.visualization.entity.VisualizationReviewStandardListItemEntity;
import cn.lanvelin.vientiane.widget.recyclerViewAdapter.BaseRecyclerViewAdapter;
import cn.lanvelin.vientiane.widget.recyclerViewAdapter.BaseViewHolder;

import java.util.HashMap;
import java.util.List;

public class VisualizationReviewStandardWriteAdapter extends BaseRecyclerViewAdapter {

    private ContentTextWatcher watcher;

    /**
     * Supplied by the caller and written to directly, so the caller reads the entered values from
     * this same map.
     */
    private HashMap<VisualizationReviewStandardListItemEntity, String> inputValues;

    @Override
    protected void convert(BaseViewHolder holder, Object item, int position) {
        bindEntity(holder, (VisualizationReviewStandardListItemEntity) item, position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        bindPayloads((BaseViewHolder) holder,position,payloads);
    }

    public VisualizationReviewStandardWriteAdapter(int layoutResId, @Nullable List<VisualizationReviewStandardListItemEntity> entities, HashMap<VisualizationReviewStandardListItemEntity, String> inputValues) {
        super(layoutResId, entities);
        this.inputValues = inputValues;
        // Only non-empty preset values are copied. An entity without one has no entry until the
        // user types.
        for (VisualizationReviewStandardListItemEntity entity : entities) {
            if (!TextUtils.isEmpty(entity.value)) {
                this.inputValues.put(entity, entity.value);
            }
        }
    }

    @Override
    public void bindPayloads(BaseViewHolder holder, int position, List payloads) {
        // Payloads are ignored, so every partial update becomes a full rebind.
        super.onBindViewHolder(holder, position);
    }

    /**
     * The third argument is the position passed through convert. Each bind builds a fresh watcher
     * for this row's entity.
     */
    protected void bindEntity(BaseViewHolder holder, VisualizationReviewStandardListItemEntity entity, int position) {
        holder.addOnClickListener(R.id.cb_supplier_id);
        holder.setText(R.id.tv_standard_name, entity.name + ": ");
        EditText editText = (EditText) holder.itemView.findViewById(R.id.tv_standard_content);
        // A missing or empty entry clears the field. Without this, a recycled row would show the
        // text of the entity it held before.
        if (!TextUtils.isEmpty(inputValues.get(entity))) {
            editText.setText(inputValues.get(entity));
        } else {
            editText.setText("");
        }
        ContentTextWatcher watcher = new ContentTextWatcher(editText, entity);
        // the watcher is attached only while the field has focus, so recycled rows do not write into other entries
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    editText.addTextChangedListener(watcher);
                } else {
                    editText.removeTextChangedListener(watcher);
                }
            }
        });
    }

    class ContentTextWatcher implements TextWatcher {


        private EditText editText;
        private VisualizationReviewStandardListItemEntity entity;

        public ContentTextWatcher(EditText editText, VisualizationReviewStandardListItemEntity entity) {
            this.editText = editText;
            this.entity = entity;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Each change stores the whole current text. Clearing the field therefore records an
            // empty string and keeps the key.
            inputValues.put(entity, s.toString());
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }
}

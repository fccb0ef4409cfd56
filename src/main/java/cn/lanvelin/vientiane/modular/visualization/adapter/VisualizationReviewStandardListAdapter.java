/*
 * Drives a two-level expandable list of acceptance standards: parent rows are construction
 * procedures and child rows are their sub-procedures. Both levels live in one flat list of
 * ItemTypeProvider items, and each row is bound according to the view type its holder was created
 * with. Tapping a parent calls the base adapter's expand or collapse, while tapping a child passes
 * its SubProcedure to the registered listener. The expandedStates map is the caller's own object,
 * updated on every parent bind so the caller can see which procedures are open.
 */
package cn.lanvelin.vientiane.modular.visualization.adapter;

import android.view.View;

import cn.lanvelin.vientiane.R;
import cn.lanvelin.vientiane.modular.visualization.entity.SubProcedure;
import cn.lanvelin.vientiane.modular.visualization.entity.VisibleProjectConstructEntity;
import cn.lanvelin.vientiane.widget.recyclerViewAdapter.MultiItemRecyclerViewAdapter;
import cn.lanvelin.vientiane.widget.recyclerViewAdapter.BaseViewHolder;
import cn.lanvelin.vientiane.widget.recyclerViewAdapter.entity.ItemTypeProvider;

import java.util.HashMap;
import java.util.List;

/**
 * 项目可视化
 * 验收标准填写审核列表适配器
 */
public class VisualizationReviewStandardListAdapter extends MultiItemRecyclerViewAdapter<ItemTypeProvider, BaseViewHolder> {

    /**
     * Keyed by construction procedure id; each parent bind writes the row's current expanded flag,
     * overwriting any earlier value.
     */
    HashMap<String, Boolean> expandedStates;

    public static final int TYPE_PARENT = 0;
    public static final int TYPE_SUB = 1;

    public OnProcedureClickListener procedureClickListener;

    public interface OnProcedureClickListener {
        void onProcedureClick(SubProcedure entity);
    }

    public VisualizationReviewStandardListAdapter(List<ItemTypeProvider> data, HashMap<String, Boolean> expandedStates) {
        super(data);
        this.dataList = data;
        // View type 0 uses the level-0 layout for procedures and view type 1 the level-1 layout
        // for sub-procedures; convert casts items by the same numbers.
        addItemType(TYPE_PARENT, R.layout.item_visualization_review_standard_lv0);
        addItemType(TYPE_SUB, R.layout.item_visualization_review_standard_lv1);

        this.expandedStates = expandedStates;
    }

    @Override
    protected void convert(final BaseViewHolder holder, ItemTypeProvider item, int position) {
        switch (holder.getItemViewType()) {
            case TYPE_PARENT:
                final VisibleProjectConstructEntity entity = (VisibleProjectConstructEntity) item;
                holder.setText(R.id.tv_parent_standard, entity.getProcedureName());
                if (entity.isExpanded()) {
                    holder.setImageResource(R.id.imv_right_arrow, R.mipmap.arrow_up);
                    holder.setVisible(R.id.view_under_line, false);
                    expandedStates.put(entity.getConstructionProcedureId(), true);
                } else {
                    holder.setImageResource(R.id.imv_right_arrow, R.mipmap.arrow_down);
                    holder.setVisible(R.id.view_under_line, false);
                    expandedStates.put(entity.getConstructionProcedureId(), false);
                }
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reads the position at click time rather than the bound position, since
                        // expanding or collapsing earlier parents shifts the rows below them.
                        int pos = holder.getAdapterPosition();
                        if (entity.isExpanded()) {
                            collapse(pos);
                        } else {
                            expand(pos);
                        }
                    }
                });
                break;
            case TYPE_SUB:
                final SubProcedure procedure = (SubProcedure) item;
                holder.setText(R.id.tv_sub_standard, procedure.getSubProcedureName());
                // The count shows the filled-in quantity over the total acceptances; for example 3
                // filled out of 5 reads 3/5.
                holder.setText(R.id.tv_standard_count, procedure.getFillInQuantity() + "/" + procedure.getAcceptances());

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // With no listener set, taps on child rows do nothing.
                        if (procedureClickListener != null) {
                            procedureClickListener.onProcedureClick(procedure);
                        }
                    }
                });
                break;
            default:
                break;
        }
    }


    public void setProcedureClickListener(OnProcedureClickListener procedureClickListener) {
        this.procedureClickListener = procedureClickListener;
    }
}

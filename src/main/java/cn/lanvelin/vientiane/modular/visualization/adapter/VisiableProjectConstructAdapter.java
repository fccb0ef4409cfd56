/*
 * List adapter for project construct procedures, where each row can expand a nested list of
 * sub-procedures. bindView fills in the counts and builds a fresh SubConstructAdapter for the
 * row's MeasuredListView. The entity's showMore flag decides whether that list is shown together
 * with the up arrow, or hidden with the down arrow. The arrow listeners set showMore on the entity
 * and call notifyDataSetChanged, so the expanded state lives in the data and survives row reuse.
 * Tapping a sub-procedure opens ConstructDetailActivity, and isAllCompleted checks every
 * procedure's status.
 */
package cn.lanvelin.vientiane.modular.visualization.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import cn.lanvelin.vientiane.R;
import cn.lanvelin.vientiane.basic.BaseListAdapter;
import cn.lanvelin.vientiane.basic.ViewHolder;
import cn.lanvelin.vientiane.modular.visualization.activity.ConstructDetailActivity;
import cn.lanvelin.vientiane.modular.visualization.entity.VisibleProjectConstructEntity;
import cn.lanvelin.vientiane.widget.MeasuredListView;

public class VisiableProjectConstructAdapter extends BaseListAdapter<VisibleProjectConstructEntity> {
    public VisiableProjectConstructAdapter(Context context) {
        super(R.layout.item_visibleproject_construct);
    }

    @Override
    public void bindView(ViewHolder holder, VisibleProjectConstructEntity entity) {
        holder.setText(R.id.procedure_name, entity.getProcedureName());

        holder.setText(R.id.enforced_count, entity.getEnforcedCount());
        holder.setText(R.id.unenforced_count, entity.getUnenforcedCount());

        MeasuredListView listView = (MeasuredListView) holder.getView(R.id.subconstruct_lv);
        // A new nested adapter on every bind keeps the sub-list in step with this row's entity
        // even when the row view is reused.
        SubConstructAdapter subConstructAdapter = new SubConstructAdapter(context);
        listView.setAdapter(subConstructAdapter);
        subConstructAdapter.setItems(entity.getSubProcedureList());

        // Expanded: the list and the up arrow are visible. Collapsed: the list is gone and only
        // the down arrow is shown.
        if (entity.isShowMore()) {
            listView.setVisibility(View.VISIBLE);
            holder.setVisible(R.id.arrow_down_layout, false);
            holder.setVisible(R.id.arrow_up_layout, true);
        } else {
            listView.setVisibility(View.GONE);
            holder.setVisible(R.id.arrow_down_layout, true);
            holder.setVisible(R.id.arrow_up_layout, false);
        }

        // New listeners are created on each bind, so they always capture the current entity; the
        // action string picks the direction.
        holder.setOnClickListener(R.id.arrow_down_layout, new ShowMoreClickListener(entity, "showmore"));
        holder.setOnClickListener(R.id.arrow_up_layout, new ShowMoreClickListener(entity, "pickup"));

        listView.setOnItemClickListener(new SubProcedureItemClickListener(entity));
    }

    class ShowMoreClickListener implements View.OnClickListener {
        VisibleProjectConstructEntity entity;
        /**
         * Any action other than "showmore" or "pickup" leaves showMore untouched, but onClick
         * still refreshes.
         */
        String action = "";

        public ShowMoreClickListener(VisibleProjectConstructEntity entity, String action) {
            this.entity = entity;
            this.action = action;
        }

        @Override
        public void onClick(View v) {
            if ("showmore".equals(action)) {
                entity.setShowMore(true);
            }
            if ("pickup".equals(action)) {
                entity.setShowMore(false);
            }
            // Redraws every row, so this one is rebound with the new flag.
            notifyDataSetChanged();
        }
    }

    class SubProcedureItemClickListener implements AdapterView.OnItemClickListener {
        VisibleProjectConstructEntity entity;

        public SubProcedureItemClickListener(VisibleProjectConstructEntity entity) {
            this.entity = entity;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int p, long id) {
            Bundle bundle = new Bundle();
            bundle.putLong("projectId", entity.getProjectId());
            // p indexes getSubProcedureList, the same list given to the nested adapter in
            // bindView; the projectId comes from the parent entity.
            bundle.putString("subProcedureId", entity.getSubProcedureList().get(p).getSubProcedureId());
            bundle.putString("SubProcedureName", entity.getSubProcedureList().get(p).getSubProcedureName());
            bundle.putString("SubProcedureStatus", entity.getSubProcedureList().get(p).getSubProcedureStatusStr());
            openActivity(ConstructDetailActivity.class, bundle);
        }
    }


    /**
     * 是否全部验收通过
     */
    public boolean isAllCompleted() {
        // Example: statuses 3, 3, 1 return false at the third item; an empty list returns true,
        // because the loop never runs.
        for (VisibleProjectConstructEntity entity : items) {
            if (entity.getProcedureStatus() != 3) {//未完成
                return false;
            }
        }
        return true;
    }
}

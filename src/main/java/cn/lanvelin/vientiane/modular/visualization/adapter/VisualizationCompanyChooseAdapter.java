/*
 * Lists companies, each with a checkbox and a type icon, and keeps the checked ones in
 * selectedCompanies. Each bind sets the checkbox from membership in that list and attaches a
 * handler that adds or removes the entity of that row. Membership is tested with the entities'
 * equals. getCheckedCompanies reports the checked companies in display order.
 */
package cn.lanvelin.vientiane.modular.visualization.adapter;

import android.widget.CheckBox;

import cn.lanvelin.vientiane.R;
import cn.lanvelin.vientiane.basic.BaseListAdapter;
import cn.lanvelin.vientiane.basic.ViewHolder;
import cn.lanvelin.vientiane.modular.visualization.entity.VisualizationCompanyEntity;
import cn.lanvelin.vientiane.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class VisualizationCompanyChooseAdapter extends BaseListAdapter<VisualizationCompanyEntity> {

    private List<VisualizationCompanyEntity> selectedCompanies = new ArrayList<>();

    public List<VisualizationCompanyEntity> getSelectedCompanies() {
        return selectedCompanies;
    }

    public void setSelectedCompanies(List<VisualizationCompanyEntity> list) {
        // A null or empty list is replaced by a new list. Otherwise the caller's own list is kept,
        // so later checkbox clicks change it in place.
        selectedCompanies = CollectionUtils.isCollectionEmpty(list) ? new ArrayList<VisualizationCompanyEntity>() : list;
    }

    public VisualizationCompanyChooseAdapter() {
        super(R.layout.item_companyreview_choose);
    }

    @Override
    public void bindView(ViewHolder viewHolder, final VisualizationCompanyEntity visualizationCompanyEntity) {
        viewHolder.setText(R.id.company_name, visualizationCompanyEntity.getUndertakerCompany());
        // The checked state is set in both cases because rows are recycled.
        if (selectedCompanies != null && selectedCompanies.contains(visualizationCompanyEntity)) {
            viewHolder.setChecked(R.id.cb_company, true);
        } else {
            viewHolder.setChecked(R.id.cb_company, false);
        }
        int undertakerType = visualizationCompanyEntity.getUndertakerType();
        // Icon by type: 1 contracting party, 4 supervision, 2 design, anything else construction.
        if (undertakerType == 1) {
            //发包单位
            viewHolder.setImageRes(R.id.company_type, R.mipmap.project_fa);
        } else if (undertakerType == 4) {
            //监理单位
            viewHolder.setImageRes(R.id.company_type, R.mipmap.project_jian);
        } else if (undertakerType == 2) {
            //设计单位
            viewHolder.setImageRes(R.id.company_type, R.mipmap.project_she);
        } else {
            //施工
            viewHolder.setImageRes(R.id.company_type, R.mipmap.project_shi);
        }
        final CheckBox box = (CheckBox) viewHolder.getView(R.id.cb_company);
        box.setOnClickListener(view -> {
            // The checkbox has already toggled when the handler runs, so isChecked gives the new
            // state. The contains test keeps duplicates out of the list.
            if (box.isChecked()) {
                if (!selectedCompanies.contains(visualizationCompanyEntity))
                    selectedCompanies.add(visualizationCompanyEntity);
            } else {
                selectedCompanies.remove(visualizationCompanyEntity);
            }
        });
    }

    /**
     * Filters the adapter's items rather than copying the selection. The result follows item order
     * and leaves out selected entities that are not among the items.
     */
    public List<VisualizationCompanyEntity> getCheckedCompanies() {
        List<VisualizationCompanyEntity> companyEntities = new ArrayList<>();
        for (VisualizationCompanyEntity entity : items) {
            if (selectedCompanies.contains(entity)) {
                companyEntities.add(entity);
            }
        }
        return companyEntities;
    }
}

/*
 * Shows each undertaker company in a row, with a role label chosen from its type code.
 */
package cn.lanvelin.vientiane.modular.visualization.adapter;

import cn.lanvelin.vientiane.R;
import cn.lanvelin.vientiane.basic.BaseListAdapter;
import cn.lanvelin.vientiane.basic.ViewHolder;
import cn.lanvelin.vientiane.modular.visualization.entity.VisualizationCompanyEntity;

public class UndertakerAdapter extends BaseListAdapter<VisualizationCompanyEntity> {
    public UndertakerAdapter() {
        super(R.layout.item_undertake_layout);
    }

    @Override
    public void bindView(ViewHolder viewHolder, VisualizationCompanyEntity visualizationCompanyEntity) {
        viewHolder.setText(R.id.tv_type_name, getTypeLabel(visualizationCompanyEntity.getUndertakerType()));
        viewHolder.setText(R.id.tv_name, visualizationCompanyEntity.getUndertakerCompany());
    }

    /**
     * Codes 2, 4 and 3 map to design, supervision and construction. Every other value, including
     * 1, gives the contracting-party label.
     */
    private String getTypeLabel(int type) {
        switch (type) {
            case 2:
                return "设计单位：";
            case 4:
                return "监理单位：";
            case 3:
                return "施工单位：";
            default:
                return "发包单位：";
        }
    }
}

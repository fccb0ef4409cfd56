/*
 * List adapter for the sub-procedures nested in VisiableProjectConstructAdapter rows. Each row
 * shows the name and status text and hides its separator line on the last row.
 */
package cn.lanvelin.vientiane.modular.visualization.adapter;

import android.content.Context;

import cn.lanvelin.vientiane.R;
import cn.lanvelin.vientiane.basic.BaseListAdapter;
import cn.lanvelin.vientiane.basic.ViewHolder;
import cn.lanvelin.vientiane.modular.visualization.entity.SubProcedure;

public class SubConstructAdapter extends BaseListAdapter<SubProcedure> {


    public SubConstructAdapter(Context context) {
        super(R.layout.item_subprocedure);
    }

    @Override
    public void bindView(ViewHolder holder, SubProcedure procedure) {
        holder.setText(R.id.subprocedure_name, procedure.getSubProcedureName());
        holder.setText(R.id.subprocedure_status,procedure.getSubProcedureStatusStr());

        // Both branches are set because rows are reused; with 3 items only position 2 hides the
        // line.
        if(holder.getPosition() == getCount()-1){
            holder.setVisible(R.id.line,false);
        }else{
            holder.setVisible(R.id.line,true);
        }
    }

}

/*
 * Adapter for the identity list. For each item it shows the enterprise name. The change-role
 * button is visible only when adminRoleType is 1. The item's role descriptions are joined into one
 * label.
 */
package cn.lanvelin.vientiane.modular.my.adapter;

import android.support.annotation.Nullable;

import cn.lanvelin.vientiane.R;
import cn.lanvelin.vientiane.modular.employee.entity.RoleInfoEntity;
import cn.lanvelin.vientiane.modular.my.entity.MyIdentityEntity;
import cn.lanvelin.vientiane.widget.recyclerViewAdapter.BaseRecyclerViewAdapter;
import cn.lanvelin.vientiane.widget.recyclerViewAdapter.BaseViewHolder;

import java.util.List;

public class MyIdentityListAdapter extends BaseRecyclerViewAdapter<MyIdentityEntity.MyIdentityItem, BaseViewHolder> {

    public MyIdentityListAdapter(int layoutResId, @Nullable List<MyIdentityEntity.MyIdentityItem> data) {
        super(layoutResId, data);
    }

    // Payloads are ignored; the whole item is always rebound.
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position, List<Object> payloads) {
        super.onBindViewHolder(holder, position);
    }

    @Override
    protected void convert(BaseViewHolder holder, MyIdentityEntity.MyIdentityItem item, int position) {
        // Registered on every bind, even when the button ends up hidden.
        holder.addOnClickListener(R.id.tv_change_role);
        holder.setText(R.id.tv_ent_name, item.getEntName());
        // The null check comes before intValue, so a missing adminRoleType hides the button
        // instead of throwing; any value other than 1 also hides it.
        if(item.getAdminRoleType() != null && item.getAdminRoleType().intValue() == 1){
            holder.setVisible(R.id.tv_change_role,true);
        }else{
            holder.setVisible(R.id.tv_change_role,false);
        }
        // Shown as-is when the role list is null or empty.
        String roleName = "无";
        List<RoleInfoEntity> roleInfoEntityList = item.getRoleInfoList();
        if(roleInfoEntityList != null && roleInfoEntityList.size() > 0){
            // Descriptions are joined with "、" with no leading separator: roles A, B, C give
            // "A、B、C", and a single role gives just its description.
            for(int i = 0; i < roleInfoEntityList.size(); i++){
                if(i == 0){
                    roleName = roleInfoEntityList.get(i).getRoleDesc();
                }else{
                    roleName = roleName + "、" + roleInfoEntityList.get(i).getRoleDesc();
                }
            }
        }
        holder.setText(R.id.tv_role_name,roleName);
    }
}

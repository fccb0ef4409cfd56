/*
 * Binds role rows, each with a title and a checkbox. The checkbox state comes from a list of
 * chosen roles set by the caller, and user toggles are forwarded to a single
 * OnRoleCheckedListener.
 */
package cn.lanvelin.vientiane.modular.employee.adapter;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import cn.lanvelin.vientiane.R;
import cn.lanvelin.vientiane.modular.employee.entity.RoleInfoEntity;
import cn.lanvelin.vientiane.widget.recyclerViewAdapter.BaseRecyclerViewAdapter;
import cn.lanvelin.vientiane.widget.recyclerViewAdapter.BaseViewHolder;

import java.util.ArrayList;

/**
 * 员工设置角色
 */
public class SettingRoleAdapter extends BaseRecyclerViewAdapter<RoleInfoEntity, BaseViewHolder> {

    /**
     * This must be set through setCheckedRoles before any row binds, because convert reads it
     * without a null check.
     */
    private ArrayList<RoleInfoEntity> checkedRoles;//已选的角色列表

    private OnRoleCheckedListener listener;

    public SettingRoleAdapter(Context context) {
        super(R.layout.item_settingrole);
    }

    /**
     * 设置已选定的角色
     */
    public void setCheckedRoles(ArrayList<RoleInfoEntity> roleInfoList) {
        // The given list is kept as the same reference, not copied, and a null argument becomes a
        // new empty list.
        checkedRoles = null == roleInfoList ? new ArrayList<RoleInfoEntity>() : roleInfoList;
    }

    public void setListener(OnRoleCheckedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder holder, final RoleInfoEntity entity, int position) {

        holder.setText(R.id.role_name, entity.getRoleTitle());

        CheckBox cbRole = (CheckBox) holder.getView(R.id.setting_role_cb);
        cbRole.setOnCheckedChangeListener(null);
        // Membership is decided by the list's contains, so it depends on RoleInfoEntity equality
        // against the chosen roles.
        if (checkedRoles.contains(entity)) {//如果角色已被选中
            cbRole.setChecked(true);
        } else {
            cbRole.setChecked(false);
        }
        // The previous listener is cleared and this one is set after setChecked, so restoring a
        // recycled row's state reaches no listener.
        cbRole.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean isChecked) {

                // If no listener is set, a toggle changes only the checkbox.
                if (listener != null) {
                    listener.onRoleChecked(entity, isChecked);
                }
            }
        });
    }

    /**
     * Receives the row's entity and its new checked state for each user toggle.
     */
    public interface OnRoleCheckedListener {
        void onRoleChecked(RoleInfoEntity roleInfo, boolean check);
    }
}

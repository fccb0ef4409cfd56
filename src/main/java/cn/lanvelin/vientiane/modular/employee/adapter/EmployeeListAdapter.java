/*
 * Binds employee rows, showing each employee's name, phone number, a space-joined list of role
 * titles and a status label, and registers clicks on the row's role-setting control.
 */
package cn.lanvelin.vientiane.modular.employee.adapter;

import android.content.Context;

import cn.lanvelin.vientiane.R;
import cn.lanvelin.vientiane.modular.employee.entity.EmployeeList;
import cn.lanvelin.vientiane.modular.employee.entity.RoleInfoEntity;
import cn.lanvelin.vientiane.util.CollectionUtils;
import cn.lanvelin.vientiane.widget.recyclerViewAdapter.BaseRecyclerViewAdapter;
import cn.lanvelin.vientiane.widget.recyclerViewAdapter.BaseViewHolder;

import java.util.List;

/**
 * 员工列表
 */
public class EmployeeListAdapter extends BaseRecyclerViewAdapter<EmployeeList, BaseViewHolder> {

    public EmployeeListAdapter(Context context) {
        super(R.layout.item_employee_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, EmployeeList item, int position) {
        helper.setText(R.id.name, item.getName());
        helper.setText(R.id.phone_num, "手机号：" + item.getMobileNum());
        // An employee with no roles gets an empty role text after the prefix.
        helper.setText(R.id.rule, "全部角色：" + joinRoleTitles(item.getRoleInfoList()));
        // Only status 1 shows the status text; other statuses clear it.
        if (item.getStatus() == 1){
            helper.setText(R.id.tv_status,"使用中");
        } else {
            helper.setText(R.id.tv_status, "");
        }
        // setting_rule is registered for child clicks on every bind, whatever the status.
        helper.addOnClickListener(R.id.setting_rule);
    }

    /**
     * 格式化员工角色标题
     */
    public static String joinRoleTitles(List<RoleInfoEntity> roleInfoList) {

        // An empty role list yields an empty string, not a stray space.
        if (CollectionUtils.isCollectionEmpty(roleInfoList)) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        // Titles are joined with single spaces and no separator before the first one. For example,
        // roles titled A, B and C give "A B C", and a single role gives just its title.
        for (int count = 0, size = roleInfoList.size(); count < size; count++) {
            if (count == 0) {
                builder.append(roleInfoList.get(count).getRoleTitle());
            } else {
                builder.append(" ").append(roleInfoList.get(count).getRoleTitle());
            }
        }
        return builder.toString();
    }
}

/*
 * Binds pending-audit employee rows with name, phone number and account name, and shows the
 * operation control only for rows whose status is not 2.
 */
package cn.lanvelin.vientiane.modular.employee.adapter;

import android.content.Context;

import cn.lanvelin.vientiane.R;
import cn.lanvelin.vientiane.modular.employee.entity.EmployeeWaitAudited;
import cn.lanvelin.vientiane.widget.recyclerViewAdapter.BaseRecyclerViewAdapter;
import cn.lanvelin.vientiane.widget.recyclerViewAdapter.BaseViewHolder;

/**
 * 员工待审核
 */
public class EmployeeWaitAuditedAdapter extends BaseRecyclerViewAdapter<EmployeeWaitAudited, BaseViewHolder> {

    public EmployeeWaitAuditedAdapter(Context context) {
        super(R.layout.item_employee_waitaudited);
    }

    @Override
    protected void convert(BaseViewHolder helper, EmployeeWaitAudited item, int position) {
        // Visibility is set in both branches so that a recycled row never keeps the previous
        // item's state, and only a visible control is registered for child clicks.
        if (item.getStatus() == 2) {
            helper.setVisible(R.id.oper, false);
        } else {
            helper.setVisible(R.id.oper, true);
            helper.addOnClickListener(R.id.oper);
        }

        helper.setText(R.id.name, item.getName());
        helper.setText(R.id.phone_num, "手机号：" + item.getMobileNum());
        helper.setText(R.id.username, item.getAcctName());
    }
}

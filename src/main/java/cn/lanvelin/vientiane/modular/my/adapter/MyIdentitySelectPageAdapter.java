/*
 * Binds each employee item to a row showing the name, mobile number and account name.
 */
package cn.lanvelin.vientiane.modular.my.adapter;

import android.support.annotation.Nullable;

import cn.lanvelin.vientiane.R;
import cn.lanvelin.vientiane.modular.my.entity.EntEmployee;
import cn.lanvelin.vientiane.widget.recyclerViewAdapter.BaseRecyclerViewAdapter;
import cn.lanvelin.vientiane.widget.recyclerViewAdapter.BaseViewHolder;

import java.util.List;

/**
 * Its items are EntEmployeeItem, the same type the transfer screen reads back from the "entEmploy"
 * extra.
 */
public class MyIdentitySelectPageAdapter extends BaseRecyclerViewAdapter<EntEmployee.EntEmployeeItem, BaseViewHolder> {

    public MyIdentitySelectPageAdapter(int layoutResId, @Nullable List<EntEmployee.EntEmployeeItem> data) {
        super(layoutResId, data);
    }

    // Payloads are ignored; the whole item is always rebound.
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position, List<Object> payloads) {
        super.onBindViewHolder(holder, position);
    }

    @Override
    protected void convert(BaseViewHolder holder, EntEmployee.EntEmployeeItem item, int position) {
        holder.setText(R.id.tv_employ_name, item.getName());
        holder.setText(R.id.tv_employ_phone, item.getMobileNum());
        holder.setText(R.id.tv_employ_membername, item.getAcctName());
    }
}

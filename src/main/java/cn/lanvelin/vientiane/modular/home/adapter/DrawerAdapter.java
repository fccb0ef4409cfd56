/*
 * Adapter for the drawer's identity rows, laid out with item_main_let_navgation. Each row shows
 * the company name and an icon chosen from authType with the same mapping as
 * MainTabActivity.showIdentity.
 */
package cn.lanvelin.vientiane.modular.home.adapter;

import cn.lanvelin.vientiane.R;
import cn.lanvelin.vientiane.modular.home.entity.AuthTypeEntity;
import cn.lanvelin.vientiane.widget.recyclerViewAdapter.BaseRecyclerViewAdapter;
import cn.lanvelin.vientiane.widget.recyclerViewAdapter.BaseViewHolder;

public class DrawerAdapter extends BaseRecyclerViewAdapter<AuthTypeEntity, BaseViewHolder> {

    public DrawerAdapter() {
        super(R.layout.item_main_let_navgation);
    }

    @Override
    protected void convert(BaseViewHolder helper, AuthTypeEntity item, int position) {
        helper.setText(R.id.tv_item_name, item.getCompanyName());
        int resInt = R.mipmap.left_menu_shopping;
        // Values other than 1, 2, 3 or 7 keep the shopping icon.
        switch (item.getAuthType()){
            case 1:
                resInt = R.mipmap.left_menu_buyer;
                break;
            case 2:
                resInt = R.mipmap.left_menu_supplier;
                break;
            case 3:
                resInt = R.mipmap.left_menu_settlement;
                break;
            case 7:
                resInt = R.mipmap.left_menu_service;
                break;
        }
        helper.setImageResource(R.id.img_item_type, resInt);
    }

}

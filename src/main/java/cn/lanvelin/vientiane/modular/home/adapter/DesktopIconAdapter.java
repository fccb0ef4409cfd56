/*
 * Binds the work desktop list, made of IconEntity rows of two kinds. Type 2 rows use item_desktop
 * and show an icon with a title; type 1 rows use item_desktop_title and show a section header. An
 * icon row turns its icon name into a resource id and shows that image only when the id is in the
 * fixed iconIds set built in the constructor. Icon taps go to the OnIconClickListener. The two
 * project section titles expose a clickable layout_project, and the engineering one records its
 * position in selectedPosition.
 */
package cn.lanvelin.vientiane.modular.home.adapter;

import android.view.View;
import android.widget.TextView;

import cn.lanvelin.vientiane.R;
import cn.lanvelin.vientiane.modular.home.entity.IconEntity;
import cn.lanvelin.vientiane.util.ColorUtil;
import cn.lanvelin.vientiane.widget.recyclerViewAdapter.BaseViewHolder;
import cn.lanvelin.vientiane.widget.recyclerViewAdapter.MultiItemRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc: 工作台图标适配器
 */
public class DesktopIconAdapter extends MultiItemRecyclerViewAdapter<IconEntity, BaseViewHolder> {

    /**
     * Can be null; taps are then ignored.
     */
    private OnIconClickListener listener;
    /**
     * Allowed mipmap ids for icon rows, filled once by initIconIds.
     */
    private ArrayList<Integer> iconIds = new ArrayList<>();
    /**
     * Position of the last bound engineering project title row. It stays 0 until such a row is
     * bound.
     */
    private int selectedPosition;

    public DesktopIconAdapter(List<IconEntity> list) {
        super(list);
        // Row types must match the values returned by IconEntity.getItemType, which convert
        // switches on.
        addItemType(2, R.layout.item_desktop);
        addItemType(1, R.layout.item_desktop_title);
        initIconIds(); // 初始化所有图片的id
    }

    @Override
    public int getItemViewType(int position) {
        // Only delegates to the base adapter.
        return super.getItemViewType(position);
    }

    /**初始化所有图片的id
     *
     */
    private void initIconIds(){
        int[] ids = {
                R.mipmap.desktop_drawing_acceptance, // 图纸验收
                R.mipmap.desktop_technical_basis, // 技术交底
                R.mipmap.desktop_constructor, // 施工方资料
                R.mipmap.desktop_project_acceptance, // 项目验收
                R.mipmap.desktop_all_project, // 全部项目
                R.mipmap.desktop_purchase,
                R.mipmap.desktop_askprice,
                R.mipmap.desktop_agreementshop, // 合作店铺
                R.mipmap.desktop_call_auction, // 拍卖竞标
                R.mipmap.desktop_customizing_price,
                R.mipmap.desktop_employee_manger, // 员工管理
                R.mipmap.desktop_order_list, // 我的订单
                R.mipmap.desktop_scan, // 扫一扫
                R.mipmap.service_waiting_receiving, // 待接单
                R.mipmap.service_receiving,
                R.mipmap.service_waiting_submit,
                R.mipmap.service_waiting_accept,
                R.mipmap.service_reject, // 服务拒单
                R.mipmap.service_accept, // 服务接单
                R.mipmap.service_invalid, // 服务无效状态
        };
        // The ids are boxed into the list so convert can test membership with contains.
        for(int id : ids){
            iconIds.add(id);
        }
    }

    public void setOnIconClickListener(OnIconClickListener l){
        this.listener = l;
    }

    public int getSelectedPosition(){
        return selectedPosition;
    }

    @Override
    protected void convert(BaseViewHolder helper, final IconEntity item, final int position) {
        switch (item.getItemType()){
            case 2: // 图标
                final String iconName = item.getIconName();
                // The name is resolved with ColorUtil.getResourceId. When the id is not in
                // iconIds, setImageResource is skipped for this row.
                int imageResId = ColorUtil.getResourceId(mContext, iconName);
                if(iconIds.contains(imageResId)){
                    helper.setImageResource(R.id.image, imageResId);
                }
                helper.setText(R.id.attr_name, item.getTitle());
                // The listener is read at tap time, so a listener set after binding still receives
                // taps. The position passed is the one from binding.
                helper.itemView.setOnClickListener(view -> {
                    if(listener != null){
                        listener.onIconClick(item, position);
                    }
                });
                break;
            case 1: // 标题
                // The hint view above a title is hidden only for the first row.
                if(position == 0){
                    helper.setVisible(R.id.title_hint_view, false);
                }else{
                    helper.setVisible(R.id.title_hint_view, true);
                }
                final String title = item.getTitle(); // 标题
                // 显示标题
                helper.setText(R.id.tv_title, item.getTitle());

                TextView projectIdentity = (TextView) helper.getView(R.id.tv_project_identity);
                // The engineering title records its position and shows a clickable layout_project
                // with a down arrow. The service title does the same with the fixed label "辅助勘测"
                // but records no position. Every other title hides layout_project.
                if("我的工程项目".equals(title)){
                    selectedPosition = position;
                    helper.addOnClickListener(R.id.layout_project);
                    helper.setVisible(R.id.layout_project, true);
                    projectIdentity.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.arrow_down, 0);

                }else if("我的服务项目".equals(title)){
                    helper.addOnClickListener(R.id.layout_project);
                    helper.setVisible(R.id.layout_project, true);
                    helper.setText(R.id.tv_project_identity, "辅助勘测");
                    projectIdentity.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.arrow_down, 0);
                }else{
                    helper.setVisible(R.id.layout_project, false);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 点击图标监听器
     */
    public interface OnIconClickListener {
        /**
         * Receives the tapped icon's entity and the position it was bound at.
         */
        void onIconClick(IconEntity data, int position);
    }
}

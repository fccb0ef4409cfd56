/*
 * Fills each row of the idle-material list from one entity: name, creator, both prices, stock,
 * address and a friendly creation time. The call button leads through two confirm dialogs before
 * the phone's dialer opens with the contact number.
 */
package cn.lanvelin.vientiane.modular.idle.adapter;

import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.widget.TextView;

import cn.lanvelin.vientiane.R;
import cn.lanvelin.vientiane.modular.dialog.ui.ConfirmDialog;
import cn.lanvelin.vientiane.modular.idle.entity.IdleMaterialEntity;
import cn.lanvelin.vientiane.util.DateUtils;
import cn.lanvelin.vientiane.util.StringUtils;
import cn.lanvelin.vientiane.widget.recyclerViewAdapter.BaseRecyclerViewAdapter;
import cn.lanvelin.vientiane.widget.recyclerViewAdapter.BaseViewHolder;

public class IdleMaterialListAdapter extends BaseRecyclerViewAdapter<IdleMaterialEntity, BaseViewHolder> {

    public IdleMaterialListAdapter() {
        super(R.layout.item_idle_material_list, null);
    }

    /**
     * Prices and stock are formatted through StringUtils with mContext. The creation time is first
     * formatted as yyyy-MM-dd HH:mm, and that string is then turned into a friendly relative time.
     * The click listener captures item, so each row dials its own contact.
     */
    @Override
    protected void convert(final BaseViewHolder helper, final IdleMaterialEntity item, int position) {
        // 拨打电话：先显示联系人，点击号码后再确认拨号
        helper.setText(R.id.tv_material_name, item.getSuppliesDesc())
                .setText(R.id.tv_company_name, item.getCreateName())
                .setText(R.id.tv_original_price, StringUtils.formatPrice(mContext, item.getOriginalPrice()))
                .setText(R.id.tv_unit_price, StringUtils.formatPrice(mContext, item.getUnitSellingPrice()))
                .setText(R.id.tv_stock, "库存" + StringUtils.formatNumber(mContext, item.getStock()))
                .setText(R.id.tv_address, item.getAddressDetail())
                .setText(R.id.tv_date, DateUtils.getFriendlyTime(DateUtils.formatDate(item.getCreateTime(), "yyyy-MM-dd HH:mm")))
                .setOnClickListener(R.id.btn_call, view -> ConfirmDialog.builder().setContext(mContext).setMessage("联系人：" + item.getContact()).setConfirmText(item.getContactTel()).setCancelText("取消")
                        .setButtonStyle(ConfirmDialog.ButtonStyle.BUTTON_VERTICAL)
                        .setListener(new ConfirmDialog.ConfirmDialogListener() {
                            // The first dialog shows the contact's name, with the phone number as
                            // its confirm button stacked vertically above cancel.
                            @Override
                            public boolean onConfirm(ConfirmDialog dialog) {
                                // Confirming the number opens a second dialog with horizontal
                                // confirm and cancel buttons before anything is dialed.
                                ConfirmDialog.builder().setContext(mContext).setMessage(item.getContactTel()).setConfirmText("确定").setCancelText("取消")
                                        .setButtonStyle(ConfirmDialog.ButtonStyle.BUTTON_HORIZONTAL)
                                        .setListener(new ConfirmDialog.ConfirmDialogListener() {
                                            @Override
                                            public boolean onConfirm(ConfirmDialog dialog) {
                                                // ACTION_DIAL only fills the number into the dialer,
                                                // and the user still places the call there.
                                                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + item.getContactTel()));
                                                // Needed when mContext is not an Activity, because
                                                // starting an activity from another context requires
                                                // a new task.
                                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                mContext.startActivity(intent);
                                                return super.onConfirm(dialog);
                                            }
                                        }).build().show();
                                return super.onConfirm(dialog);
                            }
                        }).build().show());
        // 原价加删除线
        TextView tv_original_price = (TextView) helper.getView(R.id.tv_original_price);
        // Set on every bind so that a reused holder still shows the strike-through.
        tv_original_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
    }
}

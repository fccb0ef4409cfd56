/*
 * Shows up to four attachment images in a grid, plus an add tile while fewer than four exist;
 * tapping the add tile asks the hosting activity to open the photo picker. Each image tile has a
 * delete button that removes its path from the list passed in, which is edited in place, then
 * refreshes the grid and resizes the container.
 */
package cn.lanvelin.vientiane.modular.inquiries.buyer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.lanvelin.vientiane.R;
import cn.lanvelin.vientiane.modular.inquiries.buyer.activity.EnquiryCompareAddGoodsActivity;
import cn.lanvelin.vientiane.util.DensityUtil;
import cn.lanvelin.vientiane.util.GlideUtil;

import com.bumptech.glide.Glide;

import java.util.List;

public class EnquiryAttachmentAdapter extends BaseAdapter {
    private static final int COLUMN_COUNT = 4;
    private static final int ITEM_HEIGHT_DP = 70;
    private static final int ROW_SPACING_DP = 20;
    private static final int MAX_VISIBLE = 4;

    private List<String> attachments;

    private Context context;
    private View container;
    private EnquiryCompareAddGoodsActivity activity;
    public EnquiryAttachmentAdapter(Context context, List<String> attachments, View container){
        this.context = context;
        // The context must be an EnquiryCompareAddGoodsActivity, or this cast throws; the add
        // tile's click calls into it.
        activity = (EnquiryCompareAddGoodsActivity)this.context;
        this.attachments = attachments;
        this.container = container;
        // Runs before the adapter is attached to any view, so the container must already have
        // layout params.
        updateContainerHeight();
    }

    @Override
    public int getCount() {
        // One extra slot is counted for the add tile while below the limit: 2 paths give 3 items.
        // At 4 or more paths the count stays 4 and no add tile appears.
        return attachments.size() < MAX_VISIBLE ? attachments.size() + 1 : MAX_VISIBLE;
    }

    @Override
    public Object getItem(int position) {
        return getAttachment(position);
    }

    public String getAttachment(int position) {
        if(position < attachments.size()){
            return attachments.get(position);
        }
        // The add tile's position has no path, so null marks it.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position < MAX_VISIBLE ? position : -1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AttachmentViewHolder holder;
        if(convertView == null){
            convertView = LayoutInflater.from(context).inflate(R.layout.item_enquiry_compare_goods_attachment,parent,false);
            holder = new AttachmentViewHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder = (AttachmentViewHolder)convertView.getTag();
        }
        // The add tile sits just past the last path, and only while fewer than four paths exist.
        if(position == attachments.size() && attachments.size() < MAX_VISIBLE){
            Glide.with(context).load(R.mipmap.add).into(holder.image);
            holder.deleteButton.setVisibility(View.GONE);
            holder.image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.requestPhotoPicker();
                }
            });
        }else{
            holder.deleteButton.setVisibility(View.VISIBLE);
            GlideUtil.loadImage(context,attachments.get(position),holder.image, GlideUtil.ImageSize.SMALL_IMAGE);
            // Clears a picker listener that a recycled add tile may still carry.
            holder.image.setOnClickListener(null);
            holder.deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // After the removal the count and the height change, and the add tile may come
                    // back.
                    attachments.remove(position);
                    notifyDataSetChanged();
                    updateContainerHeight();
                }
            });
        }
        return convertView;
    }

    // Resizes the container so that every row of the attachment grid fits
    public void updateContainerHeight(){
        ViewGroup.LayoutParams lp = container.getLayoutParams();
        // Rows are getCount() divided by COLUMN_COUNT, rounded up: 3 items give 0 full rows plus a
        // partial one, so 1 row and 70dp. Spacing is added only between rows, so 2 rows would give
        // 2*70+20 = 160dp.
        int rowCount = getCount() / COLUMN_COUNT;
        if(getCount() % COLUMN_COUNT > 0){
            rowCount = rowCount == 0 ? 1 : rowCount + 1;
        }
        lp.height = DensityUtil.dp2px(rowCount * ITEM_HEIGHT_DP + (rowCount - 1) * ROW_SPACING_DP);
        container.setLayoutParams(lp);
    }


    public class AttachmentViewHolder {
        ImageView image;
        ImageView deleteButton;

        public AttachmentViewHolder(View view){
            image = (ImageView)view.findViewById(R.id.imv_attachment);
            deleteButton = (ImageView)view.findViewById(R.id.imv_delete_attach);
        }
    }

}

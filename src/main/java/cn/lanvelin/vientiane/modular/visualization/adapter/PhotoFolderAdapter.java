/*
 * Supplies photo folders to a list, one row per folder showing its name, photo count, a selection
 * mark and a thumbnail taken from its first photo. Rows are recycled through a holder stored in
 * the view tag. Each bind first resets the mark and the thumbnail, then applies the state of that
 * folder.
 */
package cn.lanvelin.vientiane.modular.visualization.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.lanvelin.vientiane.R;
import cn.lanvelin.vientiane.modular.visualization.entity.Photo;
import cn.lanvelin.vientiane.modular.visualization.entity.PhotoFloder;
import cn.lanvelin.vientiane.util.ImageUtils;
import cn.lanvelin.vientiane.util.LocalImageLoader;

import java.util.List;

public class PhotoFolderAdapter extends BaseAdapter {

    Context context;
    List<PhotoFloder> folders;
    int imageSize;

    public PhotoFolderAdapter(Context context, List<PhotoFloder> folders) {
        this.folders = folders;
        this.context = context;
        // Pixel size of the square thumbnail request, computed once from 90 dp.
        imageSize = ImageUtils.dpToPx(context, 90);
    }

    @Override
    public int getCount() {
        return folders.size();
    }

    @Override
    public Object getItem(int i) {
        return folders.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        FolderViewHolder holder;

        // A null convert view means there is no row to recycle, so one is inflated and its child
        // views are cached in a holder on the tag. Otherwise the cached holder is reused.
        if (view == null) {
            holder = new FolderViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_floder_layout, null);
            holder.thumbnail = (ImageView) view.findViewById(R.id.imageview_floder_img);
            holder.nameText = (TextView) view.findViewById(R.id.textview_floder_name);
            holder.countText = (TextView) view.findViewById(R.id.textview_photo_num);
            holder.selectedIcon = (ImageView) view.findViewById(R.id.imageview_floder_select);
            view.setTag(holder);
        } else {
            holder = (FolderViewHolder) view.getTag();
        }
        // The mark and image are reset because a recycled row still shows the previous folder. The
        // placeholder stays until the loader fills the thumbnail.
        holder.selectedIcon.setVisibility(View.GONE);
        holder.thumbnail.setImageResource(R.mipmap.ic_photo_loading);
        PhotoFloder floder = folders.get(i);
        if (floder.isSelected()) {
            holder.selectedIcon.setVisibility(View.VISIBLE);
        }
        holder.nameText.setText(floder.getName());
        // The count is the number of photos in the folder followed by 张, so twelve photos read
        // 12张.
        holder.countText.setText(floder.getPhotoList().size() + "张");
        // Every folder must hold at least one photo, because the first entry supplies the
        // thumbnail path.
        LocalImageLoader.getInstance().loadImage(((Photo) floder.getPhotoList().get(0)).getPath(), holder.thumbnail, imageSize, imageSize);
        return view;

    }

    private class FolderViewHolder {
        private ImageView thumbnail;
        private TextView nameText;
        private TextView countText;
        private ImageView selectedIcon;
    }

}

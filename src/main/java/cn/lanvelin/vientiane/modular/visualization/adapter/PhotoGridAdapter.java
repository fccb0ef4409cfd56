/*
 * Feeds a three-column photo grid that can start with a camera cell, and in multi-select mode
 * tracks which photo paths are chosen. getPhoto maps positions to photos and shifts them by one
 * when the camera cell is on; counting, ids and binding all depend on that offset. The selection
 * list and the click handler are created only by setSelectMode(1), which must run before cells are
 * bound in that mode. A click toggles one path, refuses to go past maxCount and notifies the
 * SelectionListener.
 */
package cn.lanvelin.vientiane.modular.visualization.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import cn.lanvelin.vientiane.R;
import cn.lanvelin.vientiane.modular.visualization.entity.Photo;
import cn.lanvelin.vientiane.util.ImageUtils;
import cn.lanvelin.vientiane.util.LocalImageLoader;

import java.util.ArrayList;
import java.util.List;

public class PhotoGridAdapter extends BaseAdapter {
    /**
     * View type ids. The camera type is used only at position 0, and only when the camera is
     * enabled.
     */
    private static final int TYPE_CAMERA = 0, TYPE_PHOTO = 1;

    private Context context;
    private List<Photo> photos;
    private View.OnClickListener clickListener;
    private List<String> selectedPaths;
    private boolean cameraEnabled = false;
    private int selectMode = 0;
    /**
     * Upper limit on selected paths. It is 9 unless setMaxCount changes it.
     */
    private int maxCount = 9;
    private int itemSize;

    private SelectionListener selectionListener;

    public PhotoGridAdapter(Context context, List<Photo> photos) {
        this.photos = photos;
        this.context = context;
        // Side of a square cell in pixels: the screen width minus 4 dp of spacing, divided across
        // three columns. For a 1080 px screen where 4 dp is 12 px, this gives (1080 - 12) / 3 =
        // 356.
        this.itemSize = (ImageUtils.getScreenWidth(this.context) - ImageUtils.dpToPx(this.context, 4)) / 3;
    }

    @Override
    public int getViewTypeCount() {
        // Two view types keep camera and photo cells in separate recycle pools. A photo cell
        // therefore never gets the camera view, whose tag is null, as its convert view.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0 && cameraEnabled)
            return TYPE_CAMERA;
        else
            return TYPE_PHOTO;
    }

    @Override
    public int getCount() {
        // With the camera on, one extra cell is counted for the camera slot.
        return cameraEnabled ? photos.size() + 1 : photos.size();
    }

    @Override
    public Object getItem(int position) {
        return getPhoto(position);
    }

    /**
     * Returns null only for the camera cell. With the camera on, position 3 returns photos.get(2).
     */
    public Photo getPhoto(int position) {
        if (cameraEnabled) {
            if (position == 0)
                return null;
            else
                return photos.get(position - 1);
        } else
            return photos.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Uses the camera offset that getPhoto applies; the camera cell returns its position.
        Photo photo = getPhoto(position);
        return photo == null ? position : photo.getId();
    }

    public void setPhotos(List<Photo> photos) {
        this.photos = photos;
    }

    public void setCameraEnabled(boolean enabled) {
        this.cameraEnabled = enabled;
    }

    public boolean isCameraEnabled() {
        return this.cameraEnabled;
    }

    public void setMaxCount(int count) {
        this.maxCount = count;
    }

    public void setSelectionListener(SelectionListener selectionListener) {
        this.selectionListener = selectionListener;
    }

    /**
     * Null until setSelectMode(1) has run.
     */
    public List<String> getSelectedPaths() {
        return this.selectedPaths;
    }

    public void setSelectMode(int selectMode) {
        this.selectMode = selectMode;
        // mode 1 enables multi-selection with checkmarks
        if (this.selectMode == 1) {
            // Every call with mode 1 starts a new, empty selection.
            this.initClickListener();
        }
    }

    private void initClickListener() {
        selectedPaths = new ArrayList<>();
        clickListener = view -> {
            // The click arrives on the wrap layout, so the thumbnail, mask and checkmark must be
            // its descendants. The path is the tag stored on the thumbnail during bind.
            String path = view.findViewById(R.id.imageview_photo).getTag().toString();
            // An already selected path is deselected, and this works even when the limit is
            // reached.
            if (selectedPaths.contains(path)) {
                view.findViewById(R.id.mask).setVisibility(View.GONE);
                view.findViewById(R.id.checkmark).setSelected(false);
                selectedPaths.remove(path);
            } else {
                // At the limit a toast is shown, nothing changes and the listener is not called.
                if (selectedPaths.size() >= maxCount) {
                    Toast.makeText(context, R.string.msg_maxi_capacity, Toast.LENGTH_SHORT).show();
                    return;
                }
                selectedPaths.add(path);
                view.findViewById(R.id.mask).setVisibility(View.VISIBLE);
                view.findViewById(R.id.checkmark).setSelected(true);
            }

            // Runs after every accepted toggle.
            if (selectionListener != null)
                selectionListener.onSelectionChanged();
        };
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {

        int viewType = getItemViewType(position);
        if (viewType == TYPE_CAMERA) {
            // The camera cell is inflated anew on each call instead of being recycled, and is
            // sized to the same square as the photo cells.
            view = LayoutInflater.from(context).inflate(R.layout.item_camera_layout, null);
            view.setTag(null);
            view.setLayoutParams(new AbsListView.LayoutParams(itemSize, itemSize));
        } else {
            PhotoViewHolder holder;
            if (view == null) {
                holder = new PhotoViewHolder();
                view = LayoutInflater.from(context).inflate(R.layout.item_photo_layout, null);
                holder.thumbnail = (ImageView) view.findViewById(R.id.imageview_photo);
                holder.checkView = (ImageView) view.findViewById(R.id.checkmark);
                holder.maskView = view.findViewById(R.id.mask);
                holder.wrapLayout = (FrameLayout) view.findViewById(R.id.wrap_layout);
                view.setTag(holder);
            } else {
                holder = (PhotoViewHolder) view.getTag();
            }
            holder.thumbnail.setImageResource(R.mipmap.ic_photo_loading);
            // Not null here, because the camera position takes the other branch.
            Photo photo = getPhoto(position);
            if (selectMode == 1) {
                holder.wrapLayout.setOnClickListener(clickListener);
                // The click handler reads this tag, so it is refreshed on every bind of a recycled
                // cell.
                holder.thumbnail.setTag(photo.getPath());
                holder.checkView.setVisibility(View.VISIBLE);
                // Checkmark and mask are set in both cases so that a recycled cell never shows the
                // selection of its previous photo.
                if (selectedPaths != null && selectedPaths.contains(photo.getPath())) {
                    holder.checkView.setSelected(true);
                    holder.maskView.setVisibility(View.VISIBLE);
                } else {
                    holder.checkView.setSelected(false);
                    holder.maskView.setVisibility(View.GONE);
                }
            } else {
                holder.checkView.setVisibility(View.GONE);
            }
            LocalImageLoader.getInstance().loadImage(photo.getPath(), holder.thumbnail, itemSize, itemSize);
        }
        return view;
    }



    public interface SelectionListener {
        void onSelectionChanged();
    }

    private class PhotoViewHolder {
        private ImageView thumbnail;
        private ImageView checkView;
        private View maskView;
        private FrameLayout wrapLayout;
    }

}

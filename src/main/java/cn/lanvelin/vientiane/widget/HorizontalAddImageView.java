/*
 * Builds a horizontal image strip: a RecyclerView created in code, whose adapter shows a fixed
 * add-image tile as a header followed by UploadResultEntity items. User actions go to an optional
 * Callback. The tile calls onAddClick, tapping an item calls onPreview with its picture path, and
 * the adapter's delete event arrives through onDelete and is forwarded with its position. The data
 * methods delegate to the adapter, so the caller adds, removes and replaces items explicitly.
 */
package cn.lanvelin.vientiane.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.lanvelin.vientiane.R;
import cn.lanvelin.vientiane.modular.visualization.adapter.InspectionAddImageAdapter;
import cn.lanvelin.vientiane.modular.visualization.entity.UploadResultEntity;
import cn.lanvelin.vientiane.util.DensityUtil;

import java.util.List;

/**
 * Description     横向添加图片控件.
 */
public class HorizontalAddImageView extends LinearLayout implements InspectionAddImageAdapter.DeleteListener {

    private InspectionAddImageAdapter adapter;
    /**
     * May stay null. Every route checks it when the event happens, so events that occur before
     * setCallback are dropped.
     */
    private Callback callback;

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public HorizontalAddImageView(Context context) {
        this(context, null);
    }

    public HorizontalAddImageView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontalAddImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    /**
     * All the other constructors lead here, so setupViews runs once per instance. The
     * four-argument LinearLayout constructor it calls needs API 21 or later.
     */
    public HorizontalAddImageView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        setupViews();
    }

    private void setupViews() {
        setOrientation(HORIZONTAL);
        View addImageView = getAddImageView();
        addImageView.setOnClickListener(view -> {
            if (callback != null) {
                callback.onAddClick();
            }
        });
        adapter = new InspectionAddImageAdapter();
        adapter.setOnDeleteListener(this);
        adapter.addHeaderView(addImageView, 0, 0);
        adapter.setOnItemClickListener((baseAdapter, view, position) -> {
            if (callback != null) {
                UploadResultEntity item = (UploadResultEntity) adapter.getItem(position);
                // When getItem returns null, no preview is sent.
                if (item != null) {
                    callback.onPreview(item.getShowPicturePath());
                }
            }
        });
        RecyclerView recyclerView = getRecyclerView();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(adapter);
        addView(recyclerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    private RecyclerView getRecyclerView() {
        RecyclerView recyclerView = new RecyclerView(getContext());
        recyclerView.setOverScrollMode(OVER_SCROLL_NEVER);
        recyclerView.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return recyclerView;
    }

    /**
     * Creates the 70 dp square add tile. FIT_XY stretches the drawable to fill the square whatever
     * its aspect ratio.
     */
    private View getAddImageView() {
        ImageView imageView = new ImageView(getContext());
        imageView.setLayoutParams(new LayoutParams(DensityUtil.dp2px(70), DensityUtil.dp2px(70)));
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setImageResource(R.mipmap.add);
        return imageView;
    }

    public void addItem(UploadResultEntity uploadResultEntity) {
        if (adapter != null) {
            adapter.addData(uploadResultEntity);
        }
    }

    public void removeItem(int position) {
        if (adapter != null) {
            adapter.remove(position);
        }
    }

    public List<UploadResultEntity> getData() {
        if (adapter != null) {
            return adapter.getData();
        }
        return null;
    }

    public void setNewData(List<UploadResultEntity> data) {
        if (adapter != null) {
            adapter.setNewData(data);
        }
    }

    public InspectionAddImageAdapter getInspectionAddImageAdapter() {
        return this.adapter;
    }

    @Override
    public void onDelete(int position) {
        if (this.callback != null) {
            this.callback.onDelete(position);
        }
    }

    public interface Callback {
        void onAddClick();

        void onDelete(int position);

        void onPreview(String imageUrl);
    }
}

/*
 * Builds a drop-down PopupWindow that holds a RecyclerView of categories. Callers get one from
 * create, configure it with chained setters, then call show with an anchor view. Tapping a row
 * stores the selection in the adapter, reports the selected category and the configured level to
 * the listener, and dismisses the window. A tappable area under the list either dismisses the
 * window or is hidden, depending on showDismiss. The most recently created popup is also kept in a
 * static field.
 */
package cn.lanvelin.vientiane.modular.home.popu;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import cn.lanvelin.vientiane.R;
import cn.lanvelin.vientiane.modular.home.entity.CategoryEntity;

import java.util.List;

/**
 * 下拉菜单
 */
public class DropMenuPopup {

    @SuppressLint("StaticFieldLeak")
    private static DropMenuPopup instance;

    private LayoutInflater inflater;
    private Context context;
    private PopupWindow popupWindow;
    private RecyclerView recyclerView;
    private DropMenuAdapter adapter;
    private boolean dirty;
    private View dismissLayout;
    /**
     * Passed unchanged to the listener with each selection. It stays 0 until setLevel is called.
     */
    private int level;
    private final OnCategorySelectListener listener;
    /**
     * Must not be null when show runs, because the if there unboxes it.
     */
    private Boolean showDismiss = true;
    /**
     * Order matters: afterViews() calls recyclerView.setAdapter(adapter), so initAdapter() must run
     * first or a null adapter is attached.
     */
    private DropMenuPopup(Context context, OnCategorySelectListener listener) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.listener = listener;
        initAdapter(listener);
        afterViews();
    }

    private void initAdapter(final OnCategorySelectListener listener){
        adapter = new DropMenuAdapter();
        // setSelectedPosition runs before getSelected so that the tapped row is the one reported,
        // or null for row 0. level is read at tap time, so a setLevel call made after create still
        // takes effect.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            adapter.setSelectedPosition(position);
            listener.onSelect(adapter.getSelected(), level);
            popupWindow.dismiss();
        });
    }

    public static DropMenuPopup create(Context context, OnCategorySelectListener listener){
        // Each call builds a fresh popup with a newly inflated view; a previously created popup is
        // not dismissed here.
        instance = new DropMenuPopup(context, listener);
        return instance;
    }

    private void afterViews() {
        View view = inflater.inflate(R.layout.layout_drop_down_menu, null);
        recyclerView = view.findViewById(R.id.recycler_menu);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        dismissLayout = view.findViewById(R.id.layout_dismiss);
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A background drawable is set so that the outside-touch setting below can dismiss the
        // window.
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        // Not focusable, so the popup does not take input focus from the window beneath it.
        popupWindow.setFocusable(false);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
    }

    public DropMenuPopup setData(final List<CategoryEntity> categories){
        // Replaces the rows but keeps selectedPosition, so an earlier index may now point at a
        // different category.
        adapter.setNewData(categories);
        return this;
    }

    /**
     * Installs the same tap handling as initAdapter on the new adapter and attaches it to the
     * list. The selection held by the previous adapter is not carried over.
     */
    public DropMenuPopup setAdapter(DropMenuAdapter adapter){
        this.adapter = adapter;
        this.adapter.setOnItemClickListener((adapter1, view, position) -> {
            this.adapter.setSelectedPosition(position);
            listener.onSelect(this.adapter.getSelected(), level);
            popupWindow.dismiss();
        });
        recyclerView.setAdapter(adapter);
        return this;
    }

    public DropMenuPopup setSelectedPosition(int position){
        adapter.setSelectedPosition(position);
        return this;
    }

    /**
     * Overrides the WRAP_CONTENT height set in afterViews(). The value is in pixels.
     */
    public DropMenuPopup setHeight(int height){
        // Reuses the LinearLayout.LayoutParams object set in afterViews and changes only its
        // height.
        ViewGroup.LayoutParams params = recyclerView.getLayoutParams();
        params.height = height;
        recyclerView.setLayoutParams(params);
        return this;
    }

    public DropMenuPopup setLevel(int level){
        this.level = level;
        return this;
    }
    public DropMenuPopup setShowDismiss(Boolean b){
        this.showDismiss = b;
        return this;
    }

    public void show(View v) {
        // The click listener is set only when showDismiss is true. GONE is never reversed here, so
        // once the area is hidden it stays hidden for this popup.
        if(showDismiss) {
            dismissLayout.setOnClickListener(v1 -> popupWindow.dismiss());
        }else {
            dismissLayout.setVisibility(View.GONE);
        }
        // Shown below the anchor and shifted 10 pixels up, so it overlaps the anchor's bottom
        // edge.
        popupWindow.showAsDropDown(v, 0, -10);
    }

    public boolean isShowing() {
        return popupWindow.isShowing();
    }

    /**
     * Receives null when nothing or the first row is selected, together with the level set through
     * setLevel.
     */
    public interface OnCategorySelectListener{
        void onSelect(CategoryEntity categoryEntity, int level);
    }
}

/*
 * Binds data to one list row's child views through chained setters, each of which returns the
 * holder so calls can be strung together. Every setter reaches its view through getView, which
 * searches the row by id once and keeps the result, so later binds of a recycled row skip the tree
 * search. addOnClickListener sends child clicks to the adapter field. The adapter that creates the
 * holder has to set that field first; until then such clicks do nothing.
 */
package cn.lanvelin.vientiane.widget.recyclerViewAdapter;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

/**
 * 列表条目 ViewHolder，缓存控件并提供链式设置方法
 *
 * @see BaseRecyclerViewAdapter
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {

    /**
     * The cache is keyed by view id. An id not found in the row is stored as null, so it is
     * searched for again on the next call.
     */
    private final SparseArray<View> views = new SparseArray<>();
    // Set by the adapter that created this holder, so child clicks reach its listener.
    BaseRecyclerViewAdapter adapter;

    public BaseViewHolder(View view) {
        super(view);
    }

    // 查找控件
    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        // The cast below is unchecked. Asking for a type the view is not fails with
        // ClassCastException at the caller's assignment, not here.
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }

    // 设置文本
    public BaseViewHolder setText(int viewId, CharSequence text) {
        TextView view = getView(viewId);
        view.setText(text);
        return this;
    }

    // 设置字体颜色，color 为颜色值
    public BaseViewHolder setTextColor(int viewId, int color) {
        TextView view = getView(viewId);
        view.setTextColor(color);
        return this;
    }

    // 设置可见，隐藏时不占位置
    public BaseViewHolder setVisible(int viewId, boolean visible) {
        getView(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    // 隐藏控件
    public BaseViewHolder setGone(int viewId) {
        getView(viewId).setVisibility(View.GONE);
        return this;
    }

    // 设置图片资源
    public BaseViewHolder setImageResource(int viewId, int imageResId) {
        ImageView view = getView(viewId);
        view.setImageResource(imageResId);
        return this;
    }

    // 加载网络图片
    public BaseViewHolder setImageUrl(int viewId, String url) {
        ImageView view = getView(viewId);
        // Glide ties the load to the view's context. Loading into the same view again replaces the
        // earlier request, which matters when rows are recycled.
        Glide.with(view.getContext()).load(url).into(view);
        return this;
    }

    // 设置背景资源
    public BaseViewHolder setBackgroundRes(int viewId, int backgroundRes) {
        getView(viewId).setBackgroundResource(backgroundRes);
        return this;
    }

    // 设置选中状态（CheckBox、CheckedTextView 等）
    public BaseViewHolder setChecked(int viewId, boolean checked) {
        // The view has to implement Checkable, as CheckBox does; otherwise this assignment throws
        // ClassCastException.
        Checkable view = getView(viewId);
        view.setChecked(checked);
        return this;
    }

    // 设置点击事件
    public BaseViewHolder setOnClickListener(int viewId, View.OnClickListener listener) {
        getView(viewId).setOnClickListener(listener);
        return this;
    }

    // 设置焦点变化监听
    public BaseViewHolder setOnFocusChangeListener(int viewId, View.OnFocusChangeListener listener) {
        getView(viewId).setOnFocusChangeListener(listener);
        return this;
    }

    /**
     * 子控件点击交给适配器的 OnItemChildClickListener，位置为数据位置
     */
    public BaseViewHolder addOnClickListener(int viewId) {
        // This replaces any listener given to setOnClickListener for the same view, since a view
        // keeps only one click listener.
        getView(viewId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adapter and its listener are both read at click time, so a listener
                // registered after binding still gets the click.
                if (adapter != null && adapter.getOnItemChildClickListener() != null) {
                    // getLayoutPosition counts header rows, so subtracting the header count gives
                    // the data index; for example, with one header the row at layout position 3
                    // reports 2.
                    adapter.getOnItemChildClickListener().onItemChildClick(adapter, v,
                            getLayoutPosition() - adapter.getHeaderLayoutCount());
                }
            }
        });
        return this;
    }
}

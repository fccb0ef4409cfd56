/*
 * Holds one RecyclerView row and offers chained setters that look up a child view by id and change
 * it. findView caches each lookup in viewCache, so repeated binds of a reused holder avoid
 * searching the item view again. Every setter does nothing when no view with that id exists and
 * returns the holder, so calls can be chained inside convert. The context passed in is used to
 * resolve colors and to load images.
 */
package cn.lanvelin.vientiane.basic;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.lanvelin.vientiane.constant.ListMode;
import cn.lanvelin.vientiane.util.ImageUtils;

/**
 * 基础RecyclerView ViewHolder
 *
 * @see BaseRecyclerAdapter
 */
public class BaseRecyclerViewHolder extends RecyclerView.ViewHolder {

    /**
     * Needed for resolving color resources in setTextColorRes and for ImageUtils in loadImage.
     */
    private Context context;
    /**
     * Maps view ids to the child views found in itemView; it lives as long as the holder.
     */
    private SparseArray<View> viewCache;

    public BaseRecyclerViewHolder(View itemView, Context context) {
        super(itemView);
        this.context = context;
        viewCache = new SparseArray<>();
    }

    // 查找控件
    @SuppressWarnings("unchecked")
    protected <T extends View> T findView(int viewId) {
        // RecyclerView.ViewHolder itself rejects a null itemView, so this check only protects
        // subclasses.
        if (itemView == null) {
            return null;
        }
        View view = viewCache.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            // A missed lookup stores null, and SparseArray.get then returns null again, so a
            // missing id is searched again on every call.
            viewCache.put(viewId, view);
        }
        // Unchecked cast: asking for the wrong view type fails with ClassCastException at the
        // caller.
        return (T) view;
    }

    public <T extends View> T getView(int viewId){
        return findView(viewId);
    }

    // 设置富文本
    public BaseRecyclerViewHolder setSpannableText(int id, SpannableStringBuilder spannableString) {
        TextView textView = findView(id);
        if (textView != null) {
            textView.setText(spannableString);
            // LinkMovementMethod lets ClickableSpan parts of the text react to taps.
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        }
        return this;
    }

    // 设置文本
    public BaseRecyclerViewHolder setText(int id, String text) {
        TextView textView = findView(id);
        if (textView != null) {
            textView.setText(text);
        }
        return this;
    }

    // 设置字体颜色
    public BaseRecyclerViewHolder setTextColorRes(int id, int colorRes) {
        TextView textView = findView(id);
        if (textView != null) {
            // The resource is looked up through the context on each call.
            textView.setTextColor(context.getResources().getColor(colorRes));
        }
        return this;
    }

    // 设置视图背景色
    public BaseRecyclerViewHolder setBackgroundColor(int id, int colorRes) {
        View view = findView(id);
        if (view != null) {
            // colorRes is passed on as a color value, not a resource id, unlike setTextColorRes,
            // which resolves a resource.
            view.setBackgroundColor(colorRes);
        }
        return this;
    }

    // 加载图片
    public BaseRecyclerViewHolder loadImage(int id, String url) {
        ImageView imageView = findView(id);
        if (imageView != null) {
            // Loads the image with no placeholder using the list mode of ImageUtils.
            ImageUtils.displayImageWithoutPlaceholder(imageView, url, ListMode.LISTVIEW,context);
        }
        return this;
    }



    // 设置视图背景资源
    public BaseRecyclerViewHolder setBackgroundRes(int id, int resId) {
        View view = findView(id);
        if (view != null) {
            view.setBackgroundResource(resId);
        }
        return this;
    }

    // 设置可聚焦
    public BaseRecyclerViewHolder setFocusable(int id, boolean isFocusable) {
        View view = findView(id);
        if (view != null) {
            view.setFocusable(isFocusable);
        }
        return this;
    }

    // 设置可点击
    public BaseRecyclerViewHolder setClickable(int id, boolean isClickable) {
        View view = findView(id);
        if (view != null) {
            view.setClickable(isClickable);
        }
        return this;
    }

    // 设置可见
    public BaseRecyclerViewHolder setVisible(int id, boolean isVisible) {
        View view = findView(id);
        if (view != null) {
            // false hides the view with GONE, so it also takes up no layout space.
            view.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }
        return this;
    }

    // 设置可用
    public BaseRecyclerViewHolder setEnabled(int id, boolean isEnabled) {
        View view = findView(id);
        if (view != null) {
            view.setEnabled(isEnabled);
        }
        return this;
    }

    // 设置图片资源
    public BaseRecyclerViewHolder setImageRes(int id, int imgRes) {
        ImageView image = (ImageView) findView(id);
        if (image != null) {
            image.setImageResource(imgRes);
        }
        return this;
    }


    // 设置视图焦点变化监听器
    public BaseRecyclerViewHolder setOnFocusChangeListener(int id, View.OnFocusChangeListener listener) {
        View view = findView(id);
        if (view != null) {
            view.setOnFocusChangeListener(listener);
        }
        return this;
    }

    // 文本编辑监听事件
    public BaseRecyclerViewHolder addTextWatcher(int id, TextWatcher watcher) {
        TextView textView = findView(id);
        if (textView != null) {
            // Adds rather than replaces, so binding the same holder again attaches a further
            // watcher.
            textView.addTextChangedListener(watcher);
        }
        return this;
    }

    // 添加点击事件
    public BaseRecyclerViewHolder setOnClickListener(int id, View.OnClickListener listener) {
        View view = findView(id);
        if (view != null) {
            // Replaces any earlier click listener on that child view.
            view.setOnClickListener(listener);
        }
        return this;
    }
}

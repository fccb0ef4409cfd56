/*
 * Inflates one row layout for adapter views, tags the root with its holder, and caches child views
 * by id so repeated lookups skip findViewById. obtain reads the holder back from a recycled
 * convertView's tag and reuses it when the layout id matches, updating its position, and otherwise
 * inflates a new one. All setters find children through that cache and return this so calls chain;
 * most of them skip the change when the id is not found in the layout.
 */
package cn.lanvelin.vientiane.basic;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import cn.lanvelin.vientiane.util.GlideUtil;

/**
 * 缓存布局子视图的ViewHolder
 */
public class ViewHolder {
    private Context context;                    //上下文
    /**
     * A missing id is cached as null, so each later lookup for it runs findViewById again.
     */
    private SparseArray<View> views;            //子视图集合
    /**
     * Root of the inflated layout, carrying this holder as its tag.
     */
    private View convertView;                   //最顶层的View
    /**
     * Updated on each reuse by obtain; getPosition treats -1 as not set.
     */
    private int position;                       //位置
    /**
     * Compared in obtain to decide whether a recycled view can be reused.
     */
    private int layoutId;                       //布局ID
    /**
     * Per-row payload for callers; the holder itself never reads it.
     */
    private Object data;                        //条目数据

    private ViewHolder(Context context, ViewGroup parent, int layoutId, int position) {
        this.context = context;
        this.position = position;
        this.layoutId = layoutId;
        views = new SparseArray<>();
        // attachToRoot is false, so the parent only supplies layout params and the adapter
        // attaches the view itself.
        convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        // This tag is what lets obtain recover the holder from a recycled convertView.
        convertView.setTag(this);
    }

    static ViewHolder obtain(Context context, View convertView, ViewGroup parent, int layoutId, int position) {
        if (convertView == null) {
            return new ViewHolder(context, parent, layoutId, position);
        }
        // Every non-null convertView is assumed to come from this class, since its tag is cast
        // directly. In a list with layouts A and B, a recycled A row asked for B gets a fresh
        // holder.
        ViewHolder holder = (ViewHolder) convertView.getTag();
        if (holder.layoutId != layoutId) {
            return new ViewHolder(context, parent, layoutId, position);
        }
        holder.position = position;
        return holder;
    }

    public <T extends View> T getView(int viewId) {
        return findView(viewId);
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T findView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        // T is chosen by the caller's target type, so asking for the wrong widget class fails with
        // ClassCastException at the call site.
        return (T) view;
    }

    public View getConvertView() {
        return convertView;
    }

    public int getLayoutId() {
        return layoutId;
    }

    public int getPosition() {
        if (position == -1) {
            throw new IllegalStateException(
                    "Use ViewHolder constructor with position if you need to retrieve the position.");
        }
        return position;
    }

    public ViewHolder setLinkText(int viewId, SpannableStringBuilder builder) {
        TextView view = findView(viewId);
        if (view != null) {
            view.setText(builder);
            // LinkMovementMethod is what makes clickable spans in the builder respond to taps.
            view.setMovementMethod(LinkMovementMethod.getInstance());
        }
        return this;
    }

    public ViewHolder setText(int viewId, String value) {
        TextView view = findView(viewId);
        if (view != null) {
            view.setText(value);
        }
        return this;
    }

    public ViewHolder setTextRes(int viewId, int values) {
        TextView view = findView(viewId);
        if (view != null) {
            // The string resource is resolved through the holder's context.
            view.setText(context.getResources().getString(values));
        }
        return this;
    }

    public ViewHolder setBuilderText(int viewId, StringBuilder sb) {
        TextView view = findView(viewId);
        if (view != null) {
            view.setText(sb);
        }
        return this;
    }

    public ViewHolder setTextColorRes(int viewId, int textColorRes) {
        TextView view = findView(viewId);
        if (view != null) {
            view.setTextColor(context.getResources().getColor(textColorRes));
        }
        return this;
    }

    public ViewHolder setTextColor(int viewId, ColorStateList textColor) {
        TextView view = findView(viewId);
        if (view != null) {
            view.setTextColor(textColor);
        }
        return this;
    }

    public ViewHolder setTextSize(int viewId, float size) {
        TextView view = findView(viewId);
        if (view != null) {
            // The one-argument setTextSize interprets the value in scaled pixels.
            view.setTextSize(size);
        }
        return this;
    }

    public ViewHolder setTypeface(int viewId, Typeface typeface) {
        TextView view = findView(viewId);
        if (view != null) {
            view.setTypeface(typeface);
            // The subpixel flag is OR-ed into the current flags so the others stay set.
            view.setPaintFlags(view.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        }
        return this;
    }

    public ViewHolder setTypefaceAll(Typeface typeface, int... viewIds) {
        TextView view;
        // Applies the same typeface and flag to each id in turn; ids not found are skipped.
        for (int viewId : viewIds) {
            view = findView(viewId);
            if (view != null) {
                view.setTypeface(typeface);
                view.setPaintFlags(view.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
            }
        }
        return this;
    }

    public ViewHolder setBackgroundColor(int viewId, int backgroundColor) {
        View view = findView(viewId);
        if (view != null) {
            view.setBackgroundColor(backgroundColor);
        }
        return this;
    }

    public ViewHolder setBackgroundRes(int viewId, int backgroundRes) {
        View view = findView(viewId);
        if (view != null) {
            view.setBackgroundResource(backgroundRes);
        }
        return this;
    }

    public ViewHolder setFocusable(int viewId, boolean focusable) {
        View view = findView(viewId);
        if (view != null) {
            view.setFocusable(focusable);
        }
        return this;
    }

    public ViewHolder setOnFocusChangeListener(int viewId, View.OnFocusChangeListener listener) {
        View view = findView(viewId);
        if (view != null) {
            view.setOnFocusChangeListener(listener);
        }
        return this;
    }

    public ViewHolder addTextWatcher(int viewId, TextWatcher watcher) {
        TextView view = findView(viewId);
        if (view != null) {
            // Watchers are added, not replaced, so calling this again on a recycled row leaves the
            // earlier watcher attached as well.
            view.addTextChangedListener(watcher);
        }
        return this;
    }

    public ViewHolder setClickable(int viewId, boolean clickable) {
        View view = findView(viewId);
        if (view != null) {
            view.setClickable(clickable);
        }
        return this;
    }

    public ViewHolder setImageRes(int viewId, int imageRes) {
        ImageView view = findView(viewId);
        if (view != null) {
            view.setImageResource(imageRes);
        }
        return this;
    }

    public ViewHolder setImageDrawable(int viewId, Drawable drawable) {
        ImageView view = findView(viewId);
        if (view != null) {
            view.setImageDrawable(drawable);
        }
        return this;
    }

    public ViewHolder setImageBitmap(int viewId, Bitmap bitmap) {
        ImageView view = findView(viewId);
        if (view != null) {
            view.setImageBitmap(bitmap);
        }
        return this;
    }

    public ViewHolder setSmallImage(int viewId, String value) {
        ImageView view = findView(viewId);
        if (view != null) {
            // Loading goes through GlideUtil; the three image setters differ only in the size
            // constant passed.
            GlideUtil.loadImage(context, value, view, GlideUtil.ImageSize.SMALL_IMAGE);
        }
        return this;
    }

    public ViewHolder setHeadImage(int viewId, String value) {
        ImageView view = findView(viewId);
        if (view != null) {
            GlideUtil.loadImage(context, value, view, GlideUtil.ImageSize.HEAD_IMAGE);
        }
        return this;
    }

    public ViewHolder setBigImage(int viewId, String value) {
        ImageView view = findView(viewId);
        if (view != null) {
            GlideUtil.loadImage(context, value, view, GlideUtil.ImageSize.BIG_IMAGE);
        }
        return this;
    }

    @SuppressLint({"NewApi", "ObsoleteSdkInt"})
    public ViewHolder setAlpha2(int viewId, float value) {
        // From API 11 alpha is set directly; older versions use a zero-length AlphaAnimation whose
        // fillAfter keeps the value shown.
        if (Build.VERSION.SDK_INT >= 11) {
            findView(viewId).setAlpha(value);
        } else {
            AlphaAnimation alpha = new AlphaAnimation(value, value);
            alpha.setDuration(0);
            alpha.setFillAfter(true);
            findView(viewId).startAnimation(alpha);
        }
        return this;
    }

    public ViewHolder setVisible(int viewId, boolean visible) {
        View view = findView(viewId);
        if (view != null) {
            // false uses GONE, so the view also gives up its layout space.
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
        return this;
    }

    public ViewHolder addLinks(int viewId) {
        TextView view = findView(viewId);
        if (view != null) {
            // Linkify.ALL turns web addresses, email addresses, phone numbers and map addresses
            // into links.
            Linkify.addLinks(view, Linkify.ALL);
        }
        return this;
    }

    public ViewHolder setAdapter(int viewId, BaseAdapter adapter) {
        AdapterView view = findView(viewId);
        if (view != null) {
            view.setAdapter(adapter);
        }
        return this;
    }

    public ViewHolder setProgress(int viewId, int value) {
        ProgressBar view = findView(viewId);
        if (view != null) {
            view.setProgress(value);
        }
        return this;
    }

    public ViewHolder setProgressMax(int viewId, int progress, int max) {
        ProgressBar view = findView(viewId);
        if (view != null) {
            // Max is set first so a progress above the old max is not clamped to it.
            view.setMax(max);
            view.setProgress(progress);
        }
        return this;
    }

    public ViewHolder setMax(int viewId, int max) {
        ProgressBar view = findView(viewId);
        if (view != null) {
            view.setMax(max);
        }
        return this;
    }

    public ViewHolder setRating(int viewId, float value) {
        RatingBar view = findView(viewId);
        if (view != null) {
            view.setRating(value);
        }
        return this;
    }

    public ViewHolder setRatingMax(int viewId, int rating, int max) {
        RatingBar view = findView(viewId);
        if (view != null) {
            // Same order as setProgressMax; the int rating is widened to float.
            view.setMax(max);
            view.setRating(rating);
        }
        return this;
    }

    public ViewHolder setTag(int viewId, Object tag) {
        View view = findView(viewId);
        if (view != null) {
            view.setTag(tag);
        }
        return this;
    }

    public Object getTag(int viewId) {
        View view = findView(viewId);
        if (view != null) {
            return view.getTag();
        }
        return null;
    }

    public ViewHolder setTagKeyed(int viewId, int key, Object tag) {
        View view = findView(viewId);
        if (view != null) {
            // View.setTag with a key only accepts keys that are application resource ids.
            view.setTag(key, tag);
        }
        return this;
    }

    public Object getTagKeyed(int viewId, int key) {
        View view = findView(viewId);
        if (view != null) {
            return view.getTag(key);
        }
        return null;
    }

    public ViewHolder setEnabled(int viewId, boolean enabled) {
        View view = findView(viewId);
        if (view != null) {
            view.setEnabled(enabled);
        }
        return this;
    }

    public ViewHolder setChecked(int viewId, boolean checked) {
        // The view must be a CheckBox for this cast to succeed.
        CheckBox view = findView(viewId);
        if (view != null) {
            view.setChecked(checked);
        }
        return this;
    }

    public ViewHolder setOnClickListener(int viewId, View.OnClickListener listener) {
        View view = findView(viewId);
        if (view != null) {
            // Each listener setter replaces the view's earlier listener, so rebinding a recycled
            // row overrides the previous row's handler.
            view.setOnClickListener(listener);
        }
        return this;
    }

    public ViewHolder setOnTouchListener(int viewId, View.OnTouchListener listener) {
        View view = findView(viewId);
        if (view != null) {
            view.setOnTouchListener(listener);
        }
        return this;
    }

    public ViewHolder setOnLongClickListener(int viewId, View.OnLongClickListener listener) {
        View view = findView(viewId);
        if (view != null) {
            view.setOnLongClickListener(listener);
        }
        return this;
    }

    public Object getItemData() {
        return data;
    }

    public void setItemData(Object data) {
        this.data = data;
    }
}

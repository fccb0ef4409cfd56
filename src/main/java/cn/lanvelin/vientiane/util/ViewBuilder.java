/*
 * Inflates a view hierarchy through the abstract onCreateView during construction and keeps it as
 * rootView. Helpers find child views, reach its context and resources, and hold caller-supplied
 * data. The Context constructor needs an Activity and uses its android.R.id.content container as
 * the parent; any other context throws ClassCastException.
 */
package cn.lanvelin.vientiane.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.IdRes;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 初始化{@link View}相关类。
 */
public abstract class ViewBuilder {

    /**
     * View所在的根节点对象。
     */
    private final View rootView;
    /**
     * 用户自定义的对象参数。
     */
    private Object tag;
    /**
     * 用户自定义的额外参数。
     */
    private SparseArray<Object> extras;

    public ViewBuilder(Context context) {
        this(getContentView(context));
    }

    private static ViewGroup getContentView(Context context) {
        if (!(context instanceof Activity)) {
            throw new ClassCastException("can not cast to Activity");
        }
        return (ViewGroup) ((Activity) context).findViewById(android.R.id.content);
    }

    public ViewBuilder(ViewGroup parent) {
        // onCreateView runs inside this constructor, before subclass field initializers, so
        // subclass fields are still unset there.
        this.rootView = onCreateView(LayoutInflater.from(parent.getContext()), parent);
    }

    /**
     * 创建并返回{@link #rootView}，在构造方法中被调用。
     */
    protected abstract View onCreateView(LayoutInflater inflater, ViewGroup parent);

    /**
     * 根据id查找{@link #rootView}中的子View。
     */
    public <T extends View> T findView(@IdRes int id) {
        // The generic return lets callers assign without a cast; a wrong target type fails with
        // ClassCastException at the assignment.
        return rootView.findViewById(id);
    }

    /**
     * 获得这个对象的根VIew。
     */
    public View getView() {
        return rootView;
    }

    public Context getContext() {
        return rootView.getContext();
    }

    protected Resources getResources() {
        return rootView.getResources();
    }

    /**
     * 你可以用这个对象来设置你的任意参数。
     */
    public void setTag(Object tag) {
        this.tag = tag;
    }

    /**
     * 你可以用这个方法来设置你的额外参数。
     */
    public void putExtra(int key, Object value) {
        // The SparseArray is created on the first putExtra, so getExtra returns null for every key
        // until then.
        if (extras == null) extras = new SparseArray<>();
        extras.put(key, value);
    }

    public Object getTag() {
        return tag;
    }

    public Object getExtra(int key) {
        return extras != null ? extras.get(key) : null;
    }
}

/*
 * Records fixed facts about one View's place in the hierarchy: whether it is an adapter view or
 * lies one or two levels below one, its id, its depth and a link to its parent's record. forView
 * caches each record in the view's tag, so later lookups return the same object. The parent link
 * is built only from a record the parent already carries. getPosition and indexInParent follow
 * those links to find where the view sits in its parent or in the adapter. needProxy is the one
 * mutable flag, toggled by the proxying walk.
 */
package cn.lanvelin.vientiane.util.proxy;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import cn.lanvelin.vientiane.R;

/**
 * View 的信息汇总类。
 */
public final class ViewInfo {

    /**
     * 静态的工厂方法，防止重复生成多个 ViewInfo。
     */
    public static ViewInfo forView(View view) {
        // The parent's record is only read, never created. If the parent has no record yet, this
        // view is treated as a root, with depth 0 and no adapter flags. proxyTree calls forView on
        // a view before visiting its children, which gives each child a parent record to link to.
        ViewInfo info = (ViewInfo) view.getTag(R.id.proxy_view_info);
        if (info == null) {
            ViewInfo parentInfo = (ViewInfo) ((View) view.getParent()).
                    getTag(R.id.proxy_view_info);
            info = new ViewInfo(view, parentInfo);
            view.setTag(R.id.proxy_view_info, info);
        }
        return info;
    }

    private final View view;
    private final boolean adapterView;
    private final boolean adapterChild;
    /**
     * True when the grandparent is an adapter view, because it copies the parent's adapterChild
     * flag. Views deeper than that have neither flag.
     */
    private final boolean adapterGrandchild;
    private final boolean viewGroup;
    private final int viewId;
    private final int depth;
    private final ViewInfo parent;

    /**
     * Starts true; proxyTree clears it after a view is handled, unless the view is an adapter
     * child or grandchild.
     */
    private boolean needProxy;

    // 构造函数
    private ViewInfo(View view, ViewInfo parent) {
        this.view = view;
        if (parent != null) {
            adapterView = view instanceof AdapterView<?> || view instanceof RecyclerView;
            adapterChild = parent.adapterView;
            adapterGrandchild = parent.adapterChild;
            viewGroup = view instanceof ViewGroup;
            viewId = view.getId();
            depth = parent.depth + 1;
            this.parent = parent;
        } else {
            // 根 View
            adapterView = view instanceof AdapterView<?> || view instanceof RecyclerView;
            adapterChild = false;
            adapterGrandchild = false;
            viewGroup = view instanceof ViewGroup;
            viewId = view.getId();
            depth = 0;
            this.parent = null;
        }
        needProxy = true;
    }

    void setNeedProxy(boolean needProxy) {
        this.needProxy = needProxy;
    }

    boolean isNeedProxy() {
        return needProxy;
    }

    public View getView() {
        return view;
    }

    public boolean isAdapterView() {
        return adapterView;
    }

    public boolean isAdapterChild() {
        return adapterChild;
    }

    public boolean isAdapterGrandchild() {
        return adapterGrandchild;
    }

    public ViewInfo getParent() {
        return parent;
    }

    public boolean isViewGroup() {
        return viewGroup;
    }

    public int getViewId() {
        return viewId;
    }

    public int getDepth() {
        return depth;
    }

    /**
     * 取得在父视图中的排序，如果没有定义父视图则返回 -1。
     */
    public int indexInParent() {
        int index = -1;
        if (parent != null) {
            index = ((ViewGroup) parent.view).indexOfChild(view);
        }
        return index;
    }

    /**
     * 如果是 {@link AdapterView} 的子视图，返回在 Adapter 中的排序，否则返回 -1。
     */
    public int getPosition() {
        int position = -1;
        // Take a RecyclerView holding an item layout that holds a TextView. The TextView is an
        // adapter grandchild, and the loop below stops at the RecyclerView's record. The second
        // loop then steps up to the item layout, and that layout's adapter position is returned.
        if (adapterGrandchild) {
            ViewInfo parentInfo = parent;
            while (parentInfo != null && !parentInfo.adapterView) {
                parentInfo = parentInfo.parent;
            }
            if (parentInfo == null) {
                return position;
            }
            View parentView = parentInfo.view;
            View thisView = view;
            if (parentView instanceof AdapterView<?>) {
                position = ((AdapterView<?>) parentView).getPositionForView(thisView);
            } else if (parentView instanceof RecyclerView) {
                // RecyclerView only resolves its direct children, so step up to the item view.
                ViewInfo itemInfo = this;
                while (itemInfo.parent != parentInfo) {
                    itemInfo = itemInfo.parent;
                }
                thisView = itemInfo.view;
                position = ((RecyclerView) parentView).getChildAdapterPosition(thisView);
            }
        } else if (adapterChild) {
            View parentView = parent.view;
            View thisView = view;
            if (parentView instanceof AdapterView<?>) {
                position = ((AdapterView<?>) parentView).getPositionForView(thisView);
            } else if (parentView instanceof RecyclerView) {
                position = ((RecyclerView) parentView).getChildAdapterPosition(thisView);
            }
        }
        return position;
    }

    @Override
    public String toString() {
        return "ViewInfo{" +
                "view=" + view +
                ", isAdapterView=" + adapterView +
                ", isAdapterChild=" + adapterChild +
                ", isAdapterGrandchild=" + adapterGrandchild +
                ", isViewGroup=" + viewGroup +
                ", viewId=" + viewId +
                ", hierarchical=" + depth +
                ", parent=" + parent +
                ", needProxy=" + needProxy +
                '}';
    }
}

/*
 * Adapter for lists whose rows use different layouts. Each item's type selects a layout registered
 * with addItemType, and 0 is passed as the single layout to the base constructor. expand and
 * collapse edit dataList in place and send the matching range notifications. The level of
 * ExpandableItem rows tells how far a subtree reaches. Positions passed to these methods count
 * header rows, while indexes into dataList do not.
 */
package cn.lanvelin.vientiane.widget.recyclerViewAdapter;

import android.util.SparseIntArray;

import cn.lanvelin.vientiane.widget.recyclerViewAdapter.entity.ExpandableItem;
import cn.lanvelin.vientiane.widget.recyclerViewAdapter.entity.ItemTypeProvider;

import java.util.List;

/**
 * 多布局列表适配器：条目类型取自 {@link ItemTypeProvider#getItemType()}，每种类型用 {@link #addItemType(int, int)}
 * 登记的布局；{@link ExpandableItem} 条目可展开、收起。
 */
public abstract class MultiItemRecyclerViewAdapter<T extends ItemTypeProvider, K extends BaseViewHolder>
        extends BaseRecyclerViewAdapter<T, K> {

    /**
     * Maps item type to layout resource id. A type that was never registered reads as 0 from
     * SparseIntArray.
     */
    private final SparseIntArray layouts = new SparseIntArray();

    public MultiItemRecyclerViewAdapter(List<T> data) {
        super(0, data);
    }

    /**
     * 登记条目类型的布局，须在绑定之前调用
     */
    protected void addItemType(int type, int layoutResId) {
        layouts.put(type, layoutResId);
    }

    /**
     * 条目类型
     *
     * @param position 适配器位置，含头部
     */
    protected int getItemType(int position) {
        return dataList.get(position - getHeaderLayoutCount()).getItemType();
    }

    @Override
    int getDefItemViewType(int position) {
        // Takes a data index rather than an adapter position, since it reads dataList directly.
        return dataList.get(position).getItemType();
    }

    @Override
    int getLayoutId(int viewType) {
        return layouts.get(viewType);
    }

    /**
     * 展开条目：子条目插到它的后面
     *
     * @param position 适配器位置，含头部
     */
    public void expand(int position) {
        // Converts the position to a data index; for example, with 2 headers, position 5 is
        // dataList index 3.
        int index = position - getHeaderLayoutCount();
        T item = getItem(index);
        // Plain rows and rows already expanded are left alone, so calling expand twice does not
        // insert the children twice.
        if (!(item instanceof ExpandableItem)) return;
        ExpandableItem<T> expandable = (ExpandableItem<T>) item;
        if (expandable.isExpanded()) return;
        expandable.setExpanded(true);
        List<T> subItems = expandable.getSubItems();
        int count = subItems == null ? 0 : subItems.size();
        if (count > 0) {
            // Children go straight after the parent. The insert notification uses adapter
            // positions: a parent at position 5 with 3 children announces positions 6 to 8.
            dataList.addAll(index + 1, subItems);
            notifyItemRangeInserted(position + 1, count);
        }
        // The parent row is redrawn too, so its view can show the new state.
        notifyItemChanged(position);
    }

    /**
     * 收起条目：移除它后面层级更深的条目
     *
     * @param position 适配器位置，含头部
     */
    public void collapse(int position) {
        int index = position - getHeaderLayoutCount();
        T item = getItem(index);
        if (!(item instanceof ExpandableItem)) return;
        ExpandableItem<T> expandable = (ExpandableItem<T>) item;
        if (!expandable.isExpanded()) return;
        expandable.setExpanded(false);
        int level = expandable.getLevel();
        int count = 0;
        // Removes the unbroken run of deeper rows after the parent, which also takes grandchildren
        // shown by an expanded child. It stops at the first row of equal or shallower level, or at
        // a non-expandable row; for example, a level-0 parent followed by levels 1, 2, 1, 0 loses
        // three rows.
        while (index + 1 < dataList.size() && isDeeper(dataList.get(index + 1), level)) {
            T removed = dataList.remove(index + 1);
            ((ExpandableItem) removed).setExpanded(false);
            count++;
        }
        if (count > 0) {
            notifyItemRangeRemoved(position + 1, count);
        }
        notifyItemChanged(position);
    }

    /**
     * 父条目的数据位置：它前面最近的一个层级更浅的条目，没有时为 -1
     */
    public int getParentPosition(T item) {
        // indexOf matches by equals, so among equal items the first one wins. The result is a data
        // index, with no headers counted.
        int index = dataList.indexOf(item);
        if (index < 0 || !(item instanceof ExpandableItem)) return -1;
        int level = ((ExpandableItem) item).getLevel();
        // Scans backwards for the nearest shallower expandable row; for example, with levels 0, 1,
        // 2 at indexes 4, 5, 6, the item at 6 gets 5.
        for (int i = index - 1; i >= 0; i--) {
            T candidate = dataList.get(i);
            if (candidate instanceof ExpandableItem && ((ExpandableItem) candidate).getLevel() < level) {
                return i;
            }
        }
        return -1;
    }

    private boolean isDeeper(T item, int level) {
        return item instanceof ExpandableItem && ((ExpandableItem) item).getLevel() > level;
    }
}

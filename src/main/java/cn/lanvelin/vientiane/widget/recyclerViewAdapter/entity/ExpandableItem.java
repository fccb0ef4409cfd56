/*
 * Base for list items that own a list of child items and an expanded flag, which
 * MultiItemRecyclerViewAdapter reads and flips. The child list is created lazily. The add and
 * remove helpers check the list and the index first, answering false or appending instead of
 * throwing.
 */
package cn.lanvelin.vientiane.widget.recyclerViewAdapter.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * 可展开的列表条目：持有子条目和展开状态
 *
 * @param <T> 子条目类型
 * @see cn.lanvelin.vientiane.widget.recyclerViewAdapter.MultiItemRecyclerViewAdapter#expand(int)
 */
public abstract class ExpandableItem<T> {

    private boolean expanded = false;
    // Created by the first addSubItem, so it stays null until a child is added or set.
    private List<T> subItems;

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public List<T> getSubItems() {
        return subItems;
    }

    public boolean hasSubItem() {
        return subItems != null && subItems.size() > 0;
    }

    public void setSubItems(List<T> subItems) {
        // Keeps the caller's list itself, so later add and remove calls change that same list.
        this.subItems = subItems;
    }

    public T getSubItem(int position) {
        // Returns null when there are no children or the index is at or past the end.
        return hasSubItem() && position < subItems.size() ? subItems.get(position) : null;
    }

    public int getSubItemPosition(T subItem) {
        return subItems != null ? subItems.indexOf(subItem) : -1;
    }

    public void addSubItem(T subItem) {
        if (subItems == null) {
            subItems = new ArrayList<>();
        }
        subItems.add(subItem);
    }

    // An index past the end appends.
    public void addSubItem(int position, T subItem) {
        // A negative index also falls through to appending.
        if (subItems != null && position >= 0 && position < subItems.size()) {
            subItems.add(position, subItem);
        } else {
            addSubItem(subItem);
        }
    }

    public boolean contains(T subItem) {
        return subItems != null && subItems.contains(subItem);
    }

    public boolean removeSubItem(T subItem) {
        // Removes by equals, taking only the first match.
        return subItems != null && subItems.remove(subItem);
    }

    public boolean removeSubItem(int position) {
        if (subItems != null && position >= 0 && position < subItems.size()) {
            subItems.remove(position);
            return true;
        }
        return false;
    }

    /**
     * 层级：顶层为 0，子条目逐级加 1；收起时移除其后层级更深的条目
     */
    public abstract int getLevel();
}

package cn.lanvelin.vientiane.widget.recyclerViewAdapter.entity;

/**
 * 多布局列表条目，提供条目类型
 *
 * @see cn.lanvelin.vientiane.widget.recyclerViewAdapter.MultiItemRecyclerViewAdapter
 */
public interface ItemTypeProvider {

    /**
     * 条目类型，对应适配器 addItemType 登记的布局
     */
    int getItemType();
}

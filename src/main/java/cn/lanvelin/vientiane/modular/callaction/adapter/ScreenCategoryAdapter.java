/*
 * Shows a category picker of expandable first-level rows holding second-level child rows. Tapping
 * a first-level row toggles it open or closed. Tapping a child copies its name, code and id path
 * into the parent row and collapses it. When that child has children of its own, exactly one
 * placeholder row follows the parent afterwards, carrying them for the next pick. The optional
 * listener hears about each pick and whether it ended at a leaf.
 */
package cn.lanvelin.vientiane.modular.callaction.adapter;

import android.view.View;

import cn.lanvelin.vientiane.R;
import cn.lanvelin.vientiane.modular.callaction.entity.CategoryEntity;
import cn.lanvelin.vientiane.util.CollectionUtils;
import cn.lanvelin.vientiane.widget.recyclerViewAdapter.MultiItemRecyclerViewAdapter;
import cn.lanvelin.vientiane.widget.recyclerViewAdapter.BaseViewHolder;

public class ScreenCategoryAdapter extends MultiItemRecyclerViewAdapter<CategoryEntity, BaseViewHolder> {
    //一级
    public static final int TYPE_FIRST = 1;
    //二级
    public static final int TYPE_SECOND = 2;

    public ScreenCategoryAdapter() {
        super(null);
        addItemType(TYPE_FIRST, R.layout.item_catorey_first_list);
        addItemType(TYPE_SECOND, R.layout.item_catorey_scend_list);
    }

    private CategoryChangeListener listener;

    public void setListener(CategoryChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder holder, CategoryEntity entity, int position) {
        switch (holder.getItemViewType()) {
            case TYPE_FIRST:
                holder.setText(R.id.item_category_name, entity.getCategoryName());
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Reads the position at click time, not the bound one, because expanding
                        // or collapsing earlier rows shifts positions after binding.
                        int position = holder.getAdapterPosition();
                        if (entity.isExpanded()) {
                            collapse(position);
                        } else {
                            expand(position);
                        }
                    }
                });
                break;
            case TYPE_SECOND:
                holder.setText(R.id.item_category_name, entity.getCategoryName());
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Stops when the item at the looked-up parent position is the tapped
                        // entity itself, so only a child with a distinct parent row is applied.
                        int pos = getParentPosition(entity);
                        if (entity.equals(getItem(pos))) {
                            return;
                        }
                        updateCategory(entity, pos);
                    }
                });
                break;
        }
    }

    /**
     * 选择品类，截取相关品类及子品类
     */
    private void updateCategory(CategoryEntity entity, int position) {
        if (listener != null) {
            listener.onCategoryUpdated(position, entity);
        }
        //点击修改当前品类信息
        CategoryEntity item = dataList.get(position);
        item.setCategoryName(entity.getCategoryName());
        item.setCategoryCode(entity.getCategoryCode());
        item.setCategoryIdPath(entity.getCategoryIdPath());
        collapse(position);
        //如果当前品类没有子品类，更新品类信息
        if (CollectionUtils.isCollectionEmpty(entity.getChildren())) {
            if (listener != null) {
                listener.onChildrenEmpty(true);
            }
            return;
        } else {
            if (listener != null) {
                listener.onChildrenEmpty(false);
            }
        }
        //截取子品类
        removeChildrenAfter(position);
        // After the trim at most one row follows the parent. It is reused as the placeholder if
        // present; otherwise a new one is appended. Either way the list ends in a single row
        // holding the picked child's children.
        int nextPosition = position + 1;
        if (nextPosition < getItemCount()) { //修改已经存在只有一个请选择的子品类
            CategoryEntity next = dataList.get(nextPosition);
            next.setChildren(entity.getChildren());
            next.setCategoryName("请选择");
        } else { //品类列表至少有一种品类且有子品类
            if (!CollectionUtils.isCollectionEmpty(entity.getChildren())) {
                CategoryEntity newCategory = new CategoryEntity();
                newCategory.setCategoryName("请选择");
                newCategory.setChildren(entity.getChildren());
                newCategory.setFirst(true);
                dataList.add(newCategory);
                notifyDataSetChanged();
            }
        }
    }

    /**
     * On each pick, onCategoryUpdated comes first with the parent position and the picked child,
     * then onChildrenEmpty tells whether that child has no children.
     */
    public interface CategoryChangeListener {
        void onCategoryUpdated(int position, CategoryEntity entity);

        void onChildrenEmpty(boolean isEmpty);
    }

    /**
     * 带有刷新的删除，从指定索引截取到集合最后
     * @param index start index
     */
    private void removeChildrenAfter(int index){
        // Nothing is trimmed when there is at most one row or when index is already the last row.
        if(getItemCount()<=1||index>=getItemCount()-1) return;
        // Walks from the end down to index + 2, keeping rows index and index + 1; removing
        // backwards keeps the lower indices valid. For example, with 5 rows and index 1, rows 4
        // and 3 go and rows 0 to 2 stay.
        for(int i = getItemCount()-1;i>index+1;i--){
            remove(i);
        }
        notifyDataSetChanged();
    }
}

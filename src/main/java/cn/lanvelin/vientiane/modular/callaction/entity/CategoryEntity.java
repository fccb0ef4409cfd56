/*
 * Represents a category as a node of an expandable tree: each node holds category data and an
 * optional children list of the same type. The generic sub-item methods required by ExpandableItem
 * cast their Object argument to CategoryEntity and delegate to the typed child helpers, so a value
 * of another type fails with ClassCastException. The add methods create the children list lazily,
 * and the read helpers treat a null list as empty. The first flag alone decides getItemType and
 * getLevel.
 */
package cn.lanvelin.vientiane.modular.callaction.entity;

import cn.lanvelin.vientiane.widget.recyclerViewAdapter.entity.ExpandableItem;
import cn.lanvelin.vientiane.widget.recyclerViewAdapter.entity.ItemTypeProvider;

import java.util.ArrayList;
import java.util.List;

public class CategoryEntity extends ExpandableItem
        implements ItemTypeProvider {
    private int channelCategoryId;//分类Id
    private int categoryLevel;
    private String memo;
    private int channelParentCategoryId;// 父级分类ID
    private String categoryCode;
    private String categoryName;
    private int categoryType;
    private String categoryIdPath;
    private String categoryNamePath;
    private int sortNum;
    private String categoryInitials;//初始字母
    private int channelId;
    private int status;
    private List<CategoryEntity> children;
    private boolean last = false;//true是末级，false不是末级
    private String memberId;
    private boolean first = false;

    /**
     * Delegates to insertChild, so an index outside the list, or a missing list, appends the item
     * instead of throwing.
     */
    @Override
    public void addSubItem(int index, Object o) {
        insertChild(index, (CategoryEntity) o);
    }

    /**
     * Returns false when there is no list; otherwise List.remove removes the first element equal
     * to o.
     */
    @Override
    public boolean removeSubItem(Object o) {
        return removeChild((CategoryEntity) o);
    }

    @Override
    public boolean contains(Object o) {
        return containsChild((CategoryEntity) o);
    }

    @Override
    public Object getSubItem(int i) {
        return getChild(i);
    }

    @Override
    public void addSubItem(Object o) {
        addChild((CategoryEntity) o);
    }

    @Override
    public int getSubItemPosition(Object o) {
        return indexOfChild((CategoryEntity) o);
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public boolean isLast() {
        return last;
    }

    public void setLast(boolean last) {
        this.last = last;
    }

    public int getChannelCategoryId() {
        return channelCategoryId;
    }

    public void setChannelCategoryId(int channelCategoryId) {
        this.channelCategoryId = channelCategoryId;
    }

    public int getCategoryLevel() {
        return categoryLevel;
    }

    public void setCategoryLevel(int categoryLevel) {
        this.categoryLevel = categoryLevel;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public int getChannelParentCategoryId() {
        return channelParentCategoryId;
    }

    public void setChannelParentCategoryId(int channelParentCategoryId) {
        this.channelParentCategoryId = channelParentCategoryId;
    }

    public String getCategoryCode() {
        return categoryCode;
    }

    public void setCategoryCode(String categoryCode) {
        this.categoryCode = categoryCode;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public int getCategoryType() {
        return categoryType;
    }

    public void setCategoryType(int categoryType) {
        this.categoryType = categoryType;
    }

    public String getCategoryIdPath() {
        return categoryIdPath;
    }

    public void setCategoryIdPath(String categoryIdPath) {
        this.categoryIdPath = categoryIdPath;
    }

    public String getCategoryNamePath() {
        return categoryNamePath;
    }

    public void setCategoryNamePath(String categoryNamePath) {
        this.categoryNamePath = categoryNamePath;
    }

    public int getSortNum() {
        return sortNum;
    }

    public void setSortNum(int sortNum) {
        this.sortNum = sortNum;
    }

    public String getCategoryInitials() {
        return categoryInitials;
    }

    public void setCategoryInitials(String categoryInitials) {
        this.categoryInitials = categoryInitials;
    }

    public int getChannelId() {
        return channelId;
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<CategoryEntity> getChildren() {
        return children;
    }

    public void setChildren(List<CategoryEntity> children) {
        this.children = children;
    }

    public boolean isFirst() {
        return first;
    }

    public void setFirst(boolean first) {
        this.first = first;
    }

    /**
     * Returns the live list, not a copy, so a caller mutating it changes this node; it may be
     * null.
     */
    @Override
    public List<CategoryEntity> getSubItems() {
        return children;
    }

    /**
     * An empty list counts as having no children, so getChild returns null for every index on an
     * empty list.
     */
    @Override
    public boolean hasSubItem() {
        return children != null && children.size() > 0;
    }

    /**
     * The raw List parameter is stored without a type check, so an element that is not a
     * CategoryEntity only fails later, when a typed read or a cast reaches it.
     */
    @Override
    public void setSubItems(List children) {
        this.children = children;
    }

    /**
     * Expects a non-negative i; an i at or beyond the size gives null. For example, with two
     * children, i=1 returns the second child and i=2 returns null.
     */
    public CategoryEntity getChild(int i) {
        if (!hasSubItem()) {
            return null;
        } else {
            return i < children.size() ? children.get(i) : null;
        }
    }

    public int indexOfChild(CategoryEntity o) {
        return children!=null ? children.indexOf(o) : -1;
    }

    public void addChild(CategoryEntity item) {
        if (children == null) {
            children = new ArrayList<>();
        }
        children.add(item);
    }

    public void addChildren(List<CategoryEntity> children) {
        if (this.children == null) {
            this.children= new ArrayList<>();
        }
        this.children.addAll(children);
    }

    /**
     * Out-of-range or negative indices fall back to appending. With three children, index 1
     * inserts before the second child and index 5 appends the item as the fourth. An index equal
     * to the size also appends, which matches an add at the end.
     */
    public void insertChild(int index, CategoryEntity item) {
        if (children == null || index < 0 || index >= children.size()) {
            addChild(item);
        } else {
            children.add(index, item);
        }
    }

    public boolean containsChild(CategoryEntity o) {
        return children != null&&children.contains(o);
    }

    /**
     * Checks bounds itself and returns false for an invalid index or a missing list, instead of
     * letting List.remove throw.
     */
    @Override
    public boolean removeSubItem(int i) {
        if(children!=null && i >= 0 && i < children.size()){
            children.remove(i);
            return true;
        }
        return false;
    }

    public boolean removeChild(CategoryEntity o) {
        return children != null && children.remove(o);
    }

    /**
     * A node flagged first is item type 1 and level 0; every other node is type 2 and level 1,
     * whatever its actual depth or categoryLevel.
     */
    @Override
    public int getItemType() {
        return first?1:2;
    }

    @Override
    public int getLevel() {
        return first?0:1;
    }
}

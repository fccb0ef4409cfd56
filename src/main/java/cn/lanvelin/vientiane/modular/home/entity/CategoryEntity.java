/*
 * Pairs a text id with a display name; SearchGoodsEntity.AllMap uses this one type for all three
 * of its filter lists.
 */
package cn.lanvelin.vientiane.modular.home.entity;

/**
 * 搜索筛选项：类目、品牌或地区
 */
public class CategoryEntity {

    private String categoryId;
    private String name;

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}

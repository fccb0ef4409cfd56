package cn.lanvelin.vientiane.modular.home.entity;

import java.util.List;

/**
 * 功能描述：
 * 权限分类DTO
 */
public class AuthorityCategoryEntity {
    /**
     * 分类编码
     */
    private String categoryCode;
    /**
     * 分类说明
     */
    private String categoryName;

    private List<IconEntity> iconEntityList;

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

    /**
     * AuthorityPresenter copies this list with new ArrayList, which requires it to be non-null.
     */
    public List<IconEntity> getIconEntityList() {
        return iconEntityList;
    }

    public void setIconEntityList(List<IconEntity> iconEntityList) {
        this.iconEntityList = iconEntityList;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        AuthorityCategoryEntity that = (AuthorityCategoryEntity) o;

        return categoryCode != null ? categoryCode.equals(that.categoryCode) : that.categoryCode == null;
    }

    @Override
    public int hashCode() {
        return categoryCode != null ? categoryCode.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "AuthorityCategoryEntity{" +
                "categoryCode='" + categoryCode + '\'' +
                ", categoryName='" + categoryName + '\'' +
                ", iconEntityList=" + iconEntityList +
                '}';
    }
}

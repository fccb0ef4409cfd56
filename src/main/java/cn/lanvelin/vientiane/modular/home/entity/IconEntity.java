package cn.lanvelin.vientiane.modular.home.entity;

import cn.lanvelin.vientiane.util.StringUtils;
import cn.lanvelin.vientiane.widget.recyclerViewAdapter.entity.ItemTypeProvider;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 功能描述：图标Entity
 */
public class IconEntity implements ItemTypeProvider {
    private String title;
    private String iconName;
    private String className;
    private List<String> operationCode;
    /**
     * The presenter sets this to 1 for a category header and 2 for a permitted icon.
     */
    private int itemType;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIconName() {
        return iconName;
    }

    public void setIconName(String iconName) {
        this.iconName = iconName;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    /**
     * Created on first access, so callers can add codes to the returned list directly.
     */
    public List<String> getOperationCode() {
        if (operationCode == null) {
            operationCode = new ArrayList<>();
        }
        return operationCode;
    }

    public void setOperationCode(List<String> operationCode) {
        this.operationCode = operationCode;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public String toString() {
        return "IconEntity{" +
                "title='" + title + '\'' +
                ", iconName='" + iconName + '\'' +
                ", className='" + className + '\'' +
                ", operationCode='" + operationCode + '\'' +
                '}';
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        IconEntity that = (IconEntity) o;

        // Equal when the item types match and either both titles are non-empty and equal, or both
        // icon names are non-empty and equal.
        return itemType == that.itemType &&
                !((StringUtils.isEmpty(title) || StringUtils.isEmpty(that.title) || !Objects.equals(title, that.title)) &&
                (StringUtils.isEmpty(iconName) || StringUtils.isEmpty(that.iconName) || !Objects.equals(iconName, that.iconName)));
    }

    @Override
    public int hashCode() {
        return Objects.hash(title, itemType, iconName);
    }
}

/*
 * Plain data holder for one region: a name shown on a picker wheel and an optional list of lower
 * regions. Null children show as a single blank entry in the next wheel.
 */
package cn.lanvelin.vientiane.widget.wheel.entity;

import java.util.List;

/**
 * 地区
 */
public class AddressEntity {

    private String name;
    /**
     * 下级地区（省的市、市的区县）
     */
    private List<AddressEntity> children;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<AddressEntity> getChildren() {
        return children;
    }

    public void setChildren(List<AddressEntity> children) {
        this.children = children;
    }
}

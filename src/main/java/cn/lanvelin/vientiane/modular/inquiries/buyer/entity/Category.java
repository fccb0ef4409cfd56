/*
 * A tree node holding an id, a name, a parent id and a list of Category3 children; the child list
 * is exposed under the accessor name list rather than children.
 */
package cn.lanvelin.vientiane.modular.inquiries.buyer.entity;

import java.util.ArrayList;
import java.util.List;

public class Category {

    private String id;
    private String name;
    private String pId;
    List<Category3> children = new ArrayList<>();

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getpId() {
        return pId;
    }

    public void setpId(String pId) {
        this.pId = pId;
    }

    /**
     * Returns the field itself, not a copy, so additions show up in this node; setList may swap in
     * another list or null.
     */
    public List<Category3> getList() {
        return children;
    }

    public void setList(List<Category3> children) {
        this.children = children;
    }
}

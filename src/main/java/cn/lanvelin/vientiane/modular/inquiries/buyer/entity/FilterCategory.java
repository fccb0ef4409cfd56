/*
 * Holds one filter entry with string ids, a parent id, a chosen flag and a list of Category
 * children, all as plain getters and setters.
 */
package cn.lanvelin.vientiane.modular.inquiries.buyer.entity;

import java.util.ArrayList;
import java.util.List;

public class FilterCategory {
    private String id;
    private String name;
    private String pId;
    private boolean choose;
    /**
     * Starts as an empty ArrayList, so getList never returns null unless setList is given null.
     */
    List<Category> list=new ArrayList<>();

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

    /**
     * Accessor names follow the pId field as it stands.
     */
    public String getpId() {
        return pId;
    }

    public void setpId(String pId) {
        this.pId = pId;
    }

    public List<Category> getList() {
        return list;
    }

    public void setList(List<Category> list) {
        this.list = list;
    }

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }
}

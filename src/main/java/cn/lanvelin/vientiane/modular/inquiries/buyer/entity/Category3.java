/*
 * A category with id, name and parent id, shaped like Category except that list is a single String
 * instead of a child collection.
 */
package cn.lanvelin.vientiane.modular.inquiries.buyer.entity;

public class Category3 {

    private String id;
    private String name;
    private String pId;
    private String list;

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
     * Returns whatever String was set, or null if none was.
     */
    public String getList() {
        return list;
    }

    public void setList(String list) {
        this.list = list;
    }
}

/*
 * Holds one goods attribute detail row with ids, name, value and display order. It exposes name
 * and value through the AttrsModel interface, so code written against that interface can read it
 * alongside other attribute types. It is Serializable for Java-serialized transport.
 */
package cn.lanvelin.vientiane.modular.inquiries.buyer.entity;

import java.io.Serializable;

public class GoodsAttrDetailList implements AttrsModel, Serializable {

    private int attrDetailId;
    private int attrId;
    private String attrName;
    private String attrValue;
    private int goodsDetailId;
    private int orderNum;

    public void setAttrDetailId(int attrDetailId) {
        this.attrDetailId = attrDetailId;
    }

    public int getAttrDetailId() {
        return attrDetailId;
    }

    public void setAttrId(int attrId) {
        this.attrId = attrId;
    }

    public int getAttrId() {
        return attrId;
    }

    public void setAttrName(String attrName) {
        this.attrName = attrName;
    }

    /**
     * Satisfies AttrsModel, so callers holding only the interface read the name through here. The
     * ids and order stay reachable only through the concrete type.
     */
    @Override
    public String getAttrName() {
        return attrName;
    }

    public void setAttrValue(String attrValue) {
        this.attrValue = attrValue;
    }

    @Override
    public String getAttrValue() {
        return attrValue;
    }

    public void setGoodsDetailId(int goodsDetailId) {
        this.goodsDetailId = goodsDetailId;
    }

    public int getGoodsDetailId() {
        return goodsDetailId;
    }

    public void setOrderNum(int orderNum) {
        this.orderNum = orderNum;
    }

    public int getOrderNum() {
        return orderNum;
    }
}

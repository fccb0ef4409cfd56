/*
 * Pairs an attribute name with the name of its value as a mutable bean of two strings, both null
 * until set.
 */
package cn.lanvelin.vientiane.modular.callaction.entity;

public class SupplierAuctionDetailAttr {
    private String attrName;
    private String attrValueName;

    public String getAttrName() {
        return attrName;
    }

    public void setAttrName(String attrName) {
        this.attrName = attrName;
    }

    public String getAttrValueName() {
        return attrValueName;
    }

    public void setAttrValueName(String attrValueName) {
        this.attrValueName = attrValueName;
    }
}

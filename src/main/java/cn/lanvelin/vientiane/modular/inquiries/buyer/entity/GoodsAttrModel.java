/*
 * Minimal AttrsModel whose public name and value fields are returned as they are by the interface
 * getters.
 */
package cn.lanvelin.vientiane.modular.inquiries.buyer.entity;

import java.io.Serializable;

public class GoodsAttrModel implements AttrsModel, Serializable {
    public String attrName;
    public String attrValue;

    @Override
    public String getAttrName() {
        return attrName;
    }

    @Override
    public String getAttrValue() {
        return attrValue;
    }
}

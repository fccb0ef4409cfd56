/*
 * A plain pair of two independent strings with accessors only; both start null, and nothing checks
 * that a value name comes with its attribute name.
 */
package cn.lanvelin.vientiane.modular.callaction.entity;

/**
 * 材料属性，记录卖家的保存的信息
 */

public class MaterialAttrEntity {
    private String attrName;    //属性名称
    private String attrValueName;    //属性值名称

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

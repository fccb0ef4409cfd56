/*
 * Describes one template attribute together with the components chosen for it. Its value equality
 * lets EnquiryCompareTemplateModel compare whole attribute lists element by element. clone gives
 * an empty shell that a copy is built on.
 */
package cn.lanvelin.vientiane.modular.inquiries.buyer.contract;

import cn.lanvelin.vientiane.modular.inquiries.buyer.entity.EnquiryAttrComponents;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

/**
 * 模板属性：属性 id、属性名与属性值组件列表。equals 与 hashCode 取 attrId 和组件列表，
 * 用于判断两件商品是否选了相同的属性。
 */
public class EnquiryTemplateAttribute implements Serializable, Cloneable {

    private long attrId;
    private String attrName;
    private List<EnquiryAttrComponents> enquiryAttrComponentsList;

    public long getAttrId() {
        return attrId;
    }

    public void setAttrId(long attrId) {
        this.attrId = attrId;
    }

    public String getAttrName() {
        return attrName;
    }

    public void setAttrName(String attrName) {
        this.attrName = attrName;
    }

    public List<EnquiryAttrComponents> getEnquiryAttrComponentsList() {
        return enquiryAttrComponentsList;
    }

    public void setEnquiryAttrComponentsList(List<EnquiryAttrComponents> enquiryAttrComponentsList) {
        this.enquiryAttrComponentsList = enquiryAttrComponentsList;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        EnquiryTemplateAttribute that = (EnquiryTemplateAttribute) o;
        // attrName takes no part in equality, so two attributes with the same id and components
        // but different names are equal. The list comparison follows element order and uses
        // EnquiryAttrComponents.equals.
        return attrId == that.attrId &&
                Objects.equals(enquiryAttrComponentsList, that.enquiryAttrComponentsList);
    }

    @Override
    public int hashCode() {
        // The hash covers the mutable component list. Changing that list while the object is a key
        // in a HashMap or HashSet leaves it in the wrong bucket.
        return Objects.hash(attrId, enquiryAttrComponentsList);
    }

    /**
     * 复制 id 和属性名，组件列表留空，由调用方填入新列表。
     */
    @Override
    public EnquiryTemplateAttribute clone() {
        // super.clone is not called, so no CloneNotSupportedException can arise. The copy's list
        // is null, so it equals the original only while the original's list is also null.
        EnquiryTemplateAttribute attribute = new EnquiryTemplateAttribute();
        attribute.attrId = attrId;
        attribute.attrName = attrName;
        return attribute;
    }
}

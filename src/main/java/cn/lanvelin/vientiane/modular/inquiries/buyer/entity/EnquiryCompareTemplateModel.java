/*
 * Holds the attribute template chosen for a demand goods item. equals and hashCode reach through
 * the whole nested structure, because list equality calls EnquiryTemplateAttribute.equals. Two
 * templates therefore match only when the template id, and every attribute's id and component
 * list, agree in the same order. clone returns a shell whose attribute list the caller fills.
 */
package cn.lanvelin.vientiane.modular.inquiries.buyer.entity;

import cn.lanvelin.vientiane.modular.inquiries.buyer.contract.EnquiryTemplateAttribute;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

/**
 * 对比询价模板：模板 id、名称与属性列表。equals 与 hashCode 取 templateId 和属性列表，
 * 用于判断两件商品是否选了相同的属性。
 */
public class EnquiryCompareTemplateModel implements Serializable, Cloneable {

    private int templateId;
    private String templateName;
    private List<EnquiryTemplateAttribute> enquiryTemplateAttributeList;

    public int getTemplateId() {
        return templateId;
    }

    public void setTemplateId(int templateId) {
        this.templateId = templateId;
    }

    public String getTemplateName() {
        return templateName;
    }

    public void setTemplateName(String templateName) {
        this.templateName = templateName;
    }

    public List<EnquiryTemplateAttribute> getEnquiryTemplateAttributeList() {
        return enquiryTemplateAttributeList;
    }

    public void setEnquiryTemplateAttributeList(List<EnquiryTemplateAttribute> enquiryTemplateAttributeList) {
        this.enquiryTemplateAttributeList = enquiryTemplateAttributeList;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        EnquiryCompareTemplateModel that = (EnquiryCompareTemplateModel) o;
        // templateName is ignored, so a template with the same id and attributes but another name
        // still counts as equal.
        return templateId == that.templateId &&
                Objects.equals(enquiryTemplateAttributeList, that.enquiryTemplateAttributeList);
    }

    @Override
    public int hashCode() {
        // The hash reaches into each attribute's component list. Mutating any nested list while
        // the model is a hash key breaks lookups.
        return Objects.hash(templateId, enquiryTemplateAttributeList);
    }

    /**
     * 复制 id 和名称，属性列表留空，由调用方填入新列表。
     */
    @Override
    public EnquiryCompareTemplateModel clone() {
        // The copy's attribute list is null, so it equals the original only if that list is also
        // null.
        EnquiryCompareTemplateModel model = new EnquiryCompareTemplateModel();
        model.templateId = templateId;
        model.templateName = templateName;
        return model;
    }
}

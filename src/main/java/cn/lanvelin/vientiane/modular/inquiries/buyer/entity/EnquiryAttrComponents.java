/*
 * Describes one input component of an enquiry template attribute: its ids, input type, prompt and
 * rule, value prefix and suffix, order, sub-row and sub-column position, and two lists of
 * attribute values. Identity is narrower than the data, since equals and hashCode look only at
 * componentId, attrId and enquiryTemplateAttrValueList. clone builds a fresh object by hand,
 * copying the scalar settings and starting enquiryTemplateAttrValues as a new empty list.
 */
package cn.lanvelin.vientiane.modular.inquiries.buyer.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class EnquiryAttrComponents implements Serializable, Cloneable {
    private long componentId;
    private long attrId;
    private int inputType;
    private String inputReminderWords;
    private String inputRule;
    private String attrValuePrefix;
    private String attrValueSuffix;
    private int orderNum;
    private int subRowNum;
    private int subColumnNum;
    /**
     * Two lists of the same type: enquiryTemplateAttrValues is left out of equality and reset by
     * clone, while enquiryTemplateAttrValueList takes part in equality and is not copied by clone.
     */
    private List<EnquiryTemplateAttrValueEntity> enquiryTemplateAttrValues;
    private List<EnquiryTemplateAttrValueEntity> enquiryTemplateAttrValueList;

    public long getComponentId() {
        return componentId;
    }

    public void setComponentId(long componentId) {
        this.componentId = componentId;
    }

    public long getAttrId() {
        return attrId;
    }

    public void setAttrId(long attrId) {
        this.attrId = attrId;
    }

    public int getInputType() {
        return inputType;
    }

    public void setInputType(int inputType) {
        this.inputType = inputType;
    }

    public String getInputReminderWords() {
        return inputReminderWords;
    }

    public void setInputReminderWords(String inputReminderWords) {
        this.inputReminderWords = inputReminderWords;
    }

    public String getInputRule() {
        return inputRule;
    }

    public void setInputRule(String inputRule) {
        this.inputRule = inputRule;
    }

    public String getAttrValuePrefix() {
        return attrValuePrefix;
    }

    public void setAttrValuePrefix(String attrValuePrefix) {
        this.attrValuePrefix = attrValuePrefix;
    }

    public String getAttrValueSuffix() {
        return attrValueSuffix;
    }

    public void setAttrValueSuffix(String attrValueSuffix) {
        this.attrValueSuffix = attrValueSuffix;
    }

    public int getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(int orderNum) {
        this.orderNum = orderNum;
    }

    public int getSubRowNum() {
        return subRowNum;
    }

    public void setSubRowNum(int subRowNum) {
        this.subRowNum = subRowNum;
    }

    public int getSubColumnNum() {
        return subColumnNum;
    }

    public void setSubColumnNum(int subColumnNum) {
        this.subColumnNum = subColumnNum;
    }

    public List<EnquiryTemplateAttrValueEntity> getEnquiryTemplateAttrValues() {
        return enquiryTemplateAttrValues;
    }

    public void setEnquiryTemplateAttrValues(List<EnquiryTemplateAttrValueEntity> enquiryTemplateAttrValues) {
        this.enquiryTemplateAttrValues = enquiryTemplateAttrValues;
    }

    public List<EnquiryTemplateAttrValueEntity> getEnquiryTemplateAttrValueList() {
        return enquiryTemplateAttrValueList;
    }

    public void setEnquiryTemplateAttrValueList(List<EnquiryTemplateAttrValueEntity> enquiryTemplateAttrValueList) {
        this.enquiryTemplateAttrValueList = enquiryTemplateAttrValueList;
    }

    /**
     * Compares by exact class, then by the two ids and the value list. For example, two components
     * with componentId 5, attrId 7 and null lists are equal even if their inputType or orderNum
     * differ.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        EnquiryAttrComponents that = (EnquiryAttrComponents) o;
        return componentId == that.componentId &&
                attrId == that.attrId &&
                Objects.equals(enquiryTemplateAttrValueList, that.enquiryTemplateAttrValueList);
    }

    /**
     * Hashes the same three values that equals uses, so equal objects hash alike. Changing the ids
     * or the list while the object sits in a hash set or map changes its hash.
     */
    @Override
    public int hashCode() {
        return Objects.hash(componentId, attrId, enquiryTemplateAttrValueList);
    }

    /**
     * Creates the copy with new instead of super.clone, so no CloneNotSupportedException can
     * arise. The copy's enquiryTemplateAttrValueList stays null, so it equals the source only when
     * the source's list is also null.
     */
    @Override
    public EnquiryAttrComponents clone() {
        EnquiryAttrComponents newComp = new EnquiryAttrComponents();
        newComp.componentId = componentId;
        newComp.attrId = attrId;
        newComp.inputType = inputType;
        newComp.inputReminderWords = inputReminderWords;
        newComp.inputRule = inputRule;
        newComp.attrValuePrefix = attrValuePrefix;
        newComp.attrValueSuffix = attrValueSuffix;
        newComp.orderNum = orderNum;
        newComp.subRowNum = subRowNum;
        newComp.subColumnNum = subColumnNum;
        newComp.enquiryTemplateAttrValues = new ArrayList<>();

        return newComp;
    }
}

/*
 * Describes one selectable value of a template attribute: its ids, display text, default and
 * status flags, ordering and a nullable selection flag. Equality and hashing look only at the
 * value id and the attribute id. So list lookups, contains checks and hash-based sets match
 * entries by identity, whatever their text, order or selection state.
 */
package cn.lanvelin.vientiane.modular.inquiries.buyer.entity;

import java.util.Objects;

/**
 * Plain data holder. Only equals and hashCode add behaviour.
 */
public class EnquiryTemplateAttrValueEntity {

    /**
     * 属性值id
     */
    private int attrValueId;
    /**
     * 组件id（表单组件）
     */
    private int componentId;
    /**
     * 属性id
     */
    private int attrId;
    /**
     * 属性值
     */
    private String attrValue;
    /**
     * 属性变量名称（简称）
     */
    private String attrValueShort;
    /**
     * 是否默认属性值,1表示默认值,其它都表示非默认值
     */
    private int isDefault;
    /**
     * 被转化品类标识
     */
    private String specialMarks;
    /**
     * 0是独立品类模板,1属性值对应转化模板
     */
    private int transformTemplateOrNot;
    /**
     * 品类模板id
     */
    private Integer templateId;
    /**
     * -1,删除
     * 1,正常
     */
    private int status;
    /**
     * 顺序
     */
    private int orderNum;
    /**
     * 属性值创建时间
     */
    private String createTime;

    /**
     * 是否选中
     */
    private Integer isSelect;

    public int getAttrValueId() {
        return attrValueId;
    }

    public void setAttrValueId(int attrValueId) {
        this.attrValueId = attrValueId;
    }

    public int getComponentId() {
        return componentId;
    }

    public void setComponentId(int componentId) {
        this.componentId = componentId;
    }

    public int getAttrId() {
        return attrId;
    }

    public void setAttrId(int attrId) {
        this.attrId = attrId;
    }

    public String getAttrValue() {
        return attrValue;
    }

    public void setAttrValue(String attrValue) {
        this.attrValue = attrValue;
    }

    public String getAttrValueShort() {
        return attrValueShort;
    }

    public void setAttrValueShort(String attrValueShort) {
        this.attrValueShort = attrValueShort;
    }

    public int getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(int isDefault) {
        this.isDefault = isDefault;
    }

    public String getSpecialMarks() {
        return specialMarks;
    }

    public void setSpecialMarks(String specialMarks) {
        this.specialMarks = specialMarks;
    }

    public int getTransformTemplateOrNot() {
        return transformTemplateOrNot;
    }

    public void setTransformTemplateOrNot(int transformTemplateOrNot) {
        this.transformTemplateOrNot = transformTemplateOrNot;
    }

    public Integer getTemplateId() {
        return templateId;
    }

    public void setTemplateId(Integer templateId) {
        this.templateId = templateId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(int orderNum) {
        this.orderNum = orderNum;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public Integer getIsSelect() {
        return isSelect;
    }

    public void setIsSelect(Integer isSelect) {
        this.isSelect = isSelect;
    }

    /**
     * Two instances are equal only when they share the exact runtime class and both ids. For
     * example, (attrValueId 5, attrId 2) equals another (5, 2) even if attrValue or isSelect
     * differ, but not (5, 3). Subclass instances never equal a base instance because getClass is
     * compared, not instanceof.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        EnquiryTemplateAttrValueEntity that = (EnquiryTemplateAttrValueEntity) o;
        return attrValueId == that.attrValueId && attrId == that.attrId;
    }

    /**
     * Hashes the same two ids that equals compares, so equal instances always get equal hash
     * codes. This keeps HashSet and HashMap lookups consistent with equals.
     */
    @Override
    public int hashCode() {
        return Objects.hash(attrValueId, attrId);
    }
}

/*
 * Carries one demand goods line of a comparison enquiry: name, quantity, unit, memo, two
 * identifiers, an attribute string, attachments and the chosen attribute template. Java
 * serialization of it needs every field's runtime value to be serializable, and the template and
 * its attributes are. No equals is defined, so two items compare by identity. Comparing their
 * goodsAttrTemplate values is what tells whether they chose the same attributes.
 */
package cn.lanvelin.vientiane.modular.inquiries.buyer.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 对比询价中的一件需求商品：名称、数量、单位、备注、属性串与所选模板属性
 */
public class EnquiryDemandGoodModel implements Serializable {

    private String goodsName;
    /**
     * goodsCount is text. Any numeric use must parse it and deal with null or malformed input.
     */
    private String goodsCount;
    private String goodsUnit;
    private String memo;
    private String uniqueStr;
    private String goodsUniqueCode;
    /**
     * goodsAttrStr is held apart from goodsAttrTemplate, and nothing here keeps the two in step.
     */
    private String goodsAttrStr;
    private List<EnquiryAttachmentModel> enquiryGoodsAttachmentList;
    private EnquiryCompareTemplateModel goodsAttrTemplate;

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsCount() {
        return goodsCount;
    }

    public void setGoodsCount(String goodsCount) {
        this.goodsCount = goodsCount;
    }

    public String getGoodsUnit() {
        return goodsUnit;
    }

    public void setGoodsUnit(String goodsUnit) {
        this.goodsUnit = goodsUnit;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public String getUniqueStr() {
        return uniqueStr;
    }

    public void setUniqueStr(String uniqueStr) {
        this.uniqueStr = uniqueStr;
    }

    public String getGoodsUniqueCode() {
        return goodsUniqueCode;
    }

    public void setGoodsUniqueCode(String goodsUniqueCode) {
        this.goodsUniqueCode = goodsUniqueCode;
    }

    public String getGoodsAttrStr() {
        return goodsAttrStr;
    }

    public void setGoodsAttrStr(String goodsAttrStr) {
        this.goodsAttrStr = goodsAttrStr;
    }

    public List<EnquiryAttachmentModel> getEnquiryGoodsAttachmentList() {
        return enquiryGoodsAttachmentList;
    }

    public void setEnquiryGoodsAttachmentList(List<EnquiryAttachmentModel> enquiryGoodsAttachmentList) {
        this.enquiryGoodsAttachmentList = enquiryGoodsAttachmentList;
    }

    public EnquiryCompareTemplateModel getGoodsAttrTemplate() {
        return goodsAttrTemplate;
    }

    public void setGoodsAttrTemplate(EnquiryCompareTemplateModel goodsAttrTemplate) {
        this.goodsAttrTemplate = goodsAttrTemplate;
    }
}

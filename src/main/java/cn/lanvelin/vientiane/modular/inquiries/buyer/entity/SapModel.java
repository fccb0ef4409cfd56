/*
 * Holds the SAP settings a buyer sees for a quote: the sapAppend value, an SAP order number, and
 * defaults for company, factory, purchasing organisation and storage location. Each default is a
 * code with a matching display name, and there is also a tax code. All fields are strings with
 * plain accessors, and toString prints every field except the tax code.
 */
package cn.lanvelin.vientiane.modular.inquiries.buyer.entity;

/**
 * 买家 查看报价单 实体
 */
public class SapModel {
    /**
     * sapAppend : 1
     * sapOrderSN : 123
     * defaultCompanyCode : 123
     * defaultFactoryCode : 456
     * defaultPurchaseOrgCode : 1212
     * defaultStorageAddrCode : 0001
     */

    private String sapAppend;
    /**
     * Kept as text alongside sapAppend; this class parses and checks neither.
     */
    private String sapOrderSN;
    /**
     * 默认公司代码
     */
    private String defaultCompanyCode;
    /**
     * 工厂代码
     */
    private String defaultFactoryCode;
    /**
     * 采购组织
     */
    private String defaultPurchaseOrgCode;
    /**
     * 冲交易物料的库存地点
     */
    private String defaultStorageAddrCode;
    /**
     * 默认公司名称
     */
    private String defaultCompanyName;
    /**
     * 工厂代码名称
     */
    private String defaultFactoryName;
    /**
     * 采购组织名称
     */
    private String defaultPurchaseOrgName;
    /**
     * Display name paired with defaultStorageAddrCode; the two are set separately, and nothing
     * here keeps them in step.
     */
    private String defaultStorageAddrName;

    /**
     * toString leaves out only this field, so it never appears in this model's printed form.
     */
    private String defaultTaxCode;

    /**
     * The getters and setters below pair one to one with the fields and do no conversion.
     */
    public String getDefaultCompanyCode() {
        return defaultCompanyCode;
    }

    public void setDefaultCompanyCode(String defaultCompanyCode) {
        this.defaultCompanyCode = defaultCompanyCode;
    }

    public String getDefaultFactoryCode() {
        return defaultFactoryCode;
    }

    public void setDefaultFactoryCode(String defaultFactoryCode) {
        this.defaultFactoryCode = defaultFactoryCode;
    }

    public String getDefaultPurchaseOrgCode() {
        return defaultPurchaseOrgCode;
    }

    public void setDefaultPurchaseOrgCode(String defaultPurchaseOrgCode) {
        this.defaultPurchaseOrgCode = defaultPurchaseOrgCode;
    }

    /**
     * Returned as stored text, so a code of "0001" keeps its zeros, which an int field would turn
     * into 1.
     */
    public String getDefaultStorageAddrCode() {
        return defaultStorageAddrCode;
    }

    public void setDefaultStorageAddrCode(String defaultStorageAddrCode) {
        this.defaultStorageAddrCode = defaultStorageAddrCode;
    }

    public String getSapAppend() {
        return sapAppend;
    }

    public void setSapAppend(String sapAppend) {
        this.sapAppend = sapAppend;
    }

    public String getSapOrderSN() {
        return sapOrderSN;
    }

    public void setSapOrderSN(String sapOrderSN) {
        this.sapOrderSN = sapOrderSN;
    }

    /**
     * Name fields are independent of their code fields, so setting a code leaves its name
     * unchanged.
     */
    public String getDefaultCompanyName() {
        return defaultCompanyName;
    }

    public void setDefaultCompanyName(String defaultCompanyName) {
        this.defaultCompanyName = defaultCompanyName;
    }

    public String getDefaultFactoryName() {
        return defaultFactoryName;
    }

    public void setDefaultFactoryName(String defaultFactoryName) {
        this.defaultFactoryName = defaultFactoryName;
    }

    public String getDefaultPurchaseOrgName() {
        return defaultPurchaseOrgName;
    }

    public void setDefaultPurchaseOrgName(String defaultPurchaseOrgName) {
        this.defaultPurchaseOrgName = defaultPurchaseOrgName;
    }

    public String getDefaultStorageAddrName() {
        return defaultStorageAddrName;
    }

    public void setDefaultStorageAddrName(String defaultStorageAddrName) {
        this.defaultStorageAddrName = defaultStorageAddrName;
    }

    public String getDefaultTaxCode() {
        return defaultTaxCode;
    }

    public void setDefaultTaxCode(String defaultTaxCode) {
        this.defaultTaxCode = defaultTaxCode;
    }

    @Override
    public String toString() {
        // Builds one line in a fixed order with each value in single quotes; an unset field prints
        // as 'null', e.g. defaultCompanyCode='null'.
        return "SapModel{" +
                "defaultCompanyCode='" + defaultCompanyCode + '\'' +
                ", defaultCompanyName='" + defaultCompanyName + '\'' +
                ", defaultFactoryCode='" + defaultFactoryCode + '\'' +
                ", defaultFactoryName='" + defaultFactoryName + '\'' +
                ", defaultPurchaseOrgCode='" + defaultPurchaseOrgCode + '\'' +
                ", defaultPurchaseOrgName='" + defaultPurchaseOrgName + '\'' +
                ", defaultStorageAddrCode='" + defaultStorageAddrCode + '\'' +
                ", defaultStorageAddrName='" + defaultStorageAddrName + '\'' +
                ", sapAppend='" + sapAppend + '\'' +
                ", sapOrderSN='" + sapOrderSN + '\'' +
                '}';
    }
}

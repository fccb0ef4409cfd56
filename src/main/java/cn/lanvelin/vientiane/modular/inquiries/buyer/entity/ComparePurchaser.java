/*
 * Carries one purchaser selection for a comparison enquiry as four code-and-name pairs: SAP
 * enterprise, purchasing organisation, factory and storage address. Each field is set and read on
 * its own. Nothing here checks that a code matches its name or that the levels belong together.
 */
package cn.lanvelin.vientiane.modular.inquiries.buyer.entity;

/**
 * 对比采购方：SAP企业、采购组织、工厂、收货地址
 */
public class ComparePurchaser {

    /**
     * All fields start null, so a half-filled selection can exist. Callers must check each level
     * before they use it.
     */
    private String sapEntId;
    private String sapEntName;
    private String orgCode;
    private String orgName;
    private String factoryCode;
    private String factoryName;
    private String storageAddrCode;
    private String storageAddrName;

    public String getSapEntId() {
        return sapEntId;
    }

    public void setSapEntId(String sapEntId) {
        this.sapEntId = sapEntId;
    }

    public String getSapEntName() {
        return sapEntName;
    }

    public void setSapEntName(String sapEntName) {
        this.sapEntName = sapEntName;
    }

    public String getOrgCode() {
        return orgCode;
    }

    public void setOrgCode(String orgCode) {
        this.orgCode = orgCode;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public String getFactoryCode() {
        return factoryCode;
    }

    public void setFactoryCode(String factoryCode) {
        this.factoryCode = factoryCode;
    }

    public String getFactoryName() {
        return factoryName;
    }

    public void setFactoryName(String factoryName) {
        this.factoryName = factoryName;
    }

    public String getStorageAddrCode() {
        return storageAddrCode;
    }

    public void setStorageAddrCode(String storageAddrCode) {
        this.storageAddrCode = storageAddrCode;
    }

    public String getStorageAddrName() {
        return storageAddrName;
    }

    public void setStorageAddrName(String storageAddrName) {
        this.storageAddrName = storageAddrName;
    }
}

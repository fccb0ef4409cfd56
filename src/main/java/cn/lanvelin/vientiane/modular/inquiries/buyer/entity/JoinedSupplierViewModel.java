/*
 * Lets a single flat list hold both row kinds, so one adapter can render them by switching on
 * viewType.
 */
package cn.lanvelin.vientiane.modular.inquiries.buyer.entity;

/**
 * One row of the joined-supplier list: a section title (viewType 1, typeCode/typeName) or a
 * supplier that quoted (viewType 2, with its ids).
 */
public class JoinedSupplierViewModel {
    private int viewType;
    /**
     * Title rows use typeCode and typeName, and supplier rows use orgName and the ids. Fields of
     * the other kind stay at their defaults of 0 or null unless set.
     */
    private int typeCode;
    private String typeName;
    private String orgName;
    /**
     * The ids are primitive longs, so an id that was never set reads as 0 rather than null.
     */
    private long ecId;
    private long priceId;
    private long supplierId;

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public int getTypeCode() {
        return typeCode;
    }

    public void setTypeCode(int typeCode) {
        this.typeCode = typeCode;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public long getEcId() {
        return ecId;
    }

    public void setEcId(long ecId) {
        this.ecId = ecId;
    }

    public long getPriceId() {
        return priceId;
    }

    public void setPriceId(long priceId) {
        this.priceId = priceId;
    }

    public long getSupplierId() {
        return supplierId;
    }

    public void setSupplierId(long supplierId) {
        this.supplierId = supplierId;
    }
}

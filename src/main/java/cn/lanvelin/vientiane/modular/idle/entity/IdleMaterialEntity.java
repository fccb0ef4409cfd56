/*
 * Holds one idle-material listing: description, publisher, original and selling prices, stock,
 * address, creation time and contact. Each field is a plain String with a getter and setter, and
 * nothing here validates or converts any value.
 */
package cn.lanvelin.vientiane.modular.idle.entity;

/**
 * 闲置物资
 */
public class IdleMaterialEntity {

    private String suppliesDesc;
    private String createName;
    /**
     * Prices and stock are kept as text. A caller doing arithmetic on them must parse them and
     * handle null, empty or non-numeric values itself.
     */
    private String originalPrice;
    private String unitSellingPrice;
    private String stock;
    private String addressDetail;
    /**
     * createTime is stored exactly as set, with no date parsing or formatting in this class.
     */
    private String createTime;
    private String contact;
    private String contactTel;

    public String getSuppliesDesc() {
        return suppliesDesc;
    }

    public void setSuppliesDesc(String suppliesDesc) {
        this.suppliesDesc = suppliesDesc;
    }

    public String getCreateName() {
        return createName;
    }

    public void setCreateName(String createName) {
        this.createName = createName;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(String originalPrice) {
        this.originalPrice = originalPrice;
    }

    public String getUnitSellingPrice() {
        return unitSellingPrice;
    }

    public void setUnitSellingPrice(String unitSellingPrice) {
        this.unitSellingPrice = unitSellingPrice;
    }

    public String getStock() {
        return stock;
    }

    public void setStock(String stock) {
        this.stock = stock;
    }

    public String getAddressDetail() {
        return addressDetail;
    }

    public void setAddressDetail(String addressDetail) {
        this.addressDetail = addressDetail;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getContactTel() {
        return contactTel;
    }

    public void setContactTel(String contactTel) {
        this.contactTel = contactTel;
    }
}

/*
 * Holds one deal row for a material, with its actual and expected quantities and prices, as a
 * plain bean; it is the element type of the dealMaterials and willDealMaterials lists in
 * ActivitiesMaterialEntity. Prices and totalMoney are strings that are never parsed here.
 * totalMoney is not computed from count and price, so it can disagree with them unless they are
 * set together. The float counts default to 0, so an unset quantity reads as zero.
 */
package cn.lanvelin.vientiane.modular.callaction.entity;

public class DealMaterialsEntity {
    private String dealPrice;
    private String orderId;
    private String supplierName;
    private String freightUnitPrice;
    private String totalMoney;
    private String willDealPrice;
    private float dealCount = 0;        //成交量
    private float willDealCount = 0;    //预计成交量
    public float getDealCount() {
        return dealCount;
    }

    public void setDealCount(float dealCount) {
        this.dealCount = dealCount;
    }

    public String getDealPrice() {
        return dealPrice;
    }

    public void setDealPrice(String dealPrice) {
        this.dealPrice = dealPrice;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public void setSupplierName(String supplierName) {
        this.supplierName = supplierName;
    }

    public String getFreightUnitPrice() {
        return freightUnitPrice;
    }

    public void setFreightUnitPrice(String freightUnitPrice) {
        this.freightUnitPrice = freightUnitPrice;
    }

    public String getTotalMoney() {
        return totalMoney;
    }

    public void setTotalMoney(String totalMoney) {
        this.totalMoney = totalMoney;
    }

    public float getWillDealCount() {
        return willDealCount;
    }

    public void setWillDealCount(float willDealCount) {
        this.willDealCount = willDealCount;
    }

    public String getWillDealPrice() {
        return willDealPrice;
    }

    public void setWillDealPrice(String willDealPrice) {
        this.willDealPrice = willDealPrice;
    }
}

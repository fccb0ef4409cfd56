/*
 * Gathers what is needed to confirm an order from a quote. It holds buyer and seller ids and
 * names, the enquiry and price ids, delivery date and place, and payment mode. It also holds
 * default invoice, tax, purchasing, factory, storage and company codes, plus a list of payment
 * nodes and a list of goods lines. Ids and dates are Strings, so callers convert numeric ids such
 * as BuyerQuoteDetails.getPriceId before setting them. Both lists start empty, so a fresh request
 * can be filled by adding to the lists the getters return.
 */
package cn.lanvelin.vientiane.modular.inquiries.buyer.entity;

import java.util.ArrayList;
import java.util.List;

public class ConfirmOrderRequest {
    private String buyerId;
    private String buyerMessage;
    private String buyerName;
    private String defaultInvoiceType;
    private String defaultTaxCode;
    private String ecId;
    /**
     * A boolean with two getters, getIsPrivileggMember and isPrivileggMember, that return the same
     * field; under JavaBeans naming they appear as two properties, isPrivileggMember and
     * privileggMember.
     */
    private boolean privileggMember;
    /** 最终交货日期 */
    private String lastDeliveryTime;
    /** 交货地id */
    private String location;
    /** 在线支付 */
    private String paymentIsOnline;
    /** 报价id */
    private String priceId;
    private String sellerId;
    private String sellerName;
    /** 订单付款节点 */
    List<PaymentNodeModel> payPlans = new ArrayList<>();
    /** 货品信息 */
    List<ConfirmOrderRequestGoods> goods = new ArrayList<>();
    /**
     * The four default codes are independent Strings, each null until set.
     */
    private String defaultPurchaseOrgCode;
    private String defaultFactoryCode;
    private String defaultStorageAddrCode;
    private String defaultCompanyCode;
    public String getBuyerId() {
        return buyerId;
    }
    public void setBuyerId(String buyerId) {
        this.buyerId = buyerId;
    }
    public String getBuyerMessage() {
        return buyerMessage;
    }
    public void setBuyerMessage(String buyerMessage) {
        this.buyerMessage = buyerMessage;
    }
    public String getBuyerName() {
        return buyerName;
    }
    public void setBuyerName(String buyerName) {
        this.buyerName = buyerName;
    }
    public String getDefaultInvoiceType() {
        return defaultInvoiceType;
    }
    public void setDefaultInvoiceType(String defaultInvoiceType) {
        this.defaultInvoiceType = defaultInvoiceType;
    }
    public String getDefaultTaxCode() {
        return defaultTaxCode;
    }
    public void setDefaultTaxCode(String defaultTaxCode) {
        this.defaultTaxCode = defaultTaxCode;
    }
    public String getEcId() {
        return ecId;
    }
    public void setEcId(String ecId) {
        this.ecId = ecId;
    }
    /**
     * Returns the live list, so items added through it go straight into this request.
     */
    public List<PaymentNodeModel> getPayPlans() {
        return payPlans;
    }
    public List<ConfirmOrderRequestGoods> getGoods() {
        return goods;
    }
    public String getLastDeliveryTime() {
        return lastDeliveryTime;
    }
    public void setLastDeliveryTime(String lastDeliveryTime) {
        this.lastDeliveryTime = lastDeliveryTime;
    }
    public String getLocation() {
        return location;
    }
    public void setLocation(String location) {
        this.location = location;
    }
    /**
     * paymentIsOnline is a String rather than a boolean, so its values are whatever the caller
     * supplies.
     */
    public String getPaymentIsOnline() {
        return paymentIsOnline;
    }
    public void setPaymentIsOnline(String paymentIsOnline) {
        this.paymentIsOnline = paymentIsOnline;
    }
    public String getPriceId() {
        return priceId;
    }
    public void setPriceId(String priceId) {
        this.priceId = priceId;
    }
    public String getSellerId() {
        return sellerId;
    }
    public void setSellerId(String sellerId) {
        this.sellerId = sellerId;
    }
    public String getSellerName() {
        return sellerName;
    }
    public void setSellerName(String sellerName) {
        this.sellerName = sellerName;
    }
    /**
     * Replaces the list reference; passing null makes getPayPlans return null instead of an empty
     * list.
     */
    public void setPayPlans(List<PaymentNodeModel> payPlans) {
        this.payPlans = payPlans;
    }
    /**
     * Works like setPayPlans: the given list, or null, replaces the default empty one.
     */
    public void setGoods(List<ConfirmOrderRequestGoods> goods) {
        this.goods = goods;
    }
    /**
     * Reads the same field as isPrivileggMember, so a call to setPrivileggMember changes what both
     * return.
     */
    public boolean getIsPrivileggMember() {
        return privileggMember;
    }
    public void setPrivileggMember(boolean privileggMember) {
        this.privileggMember = privileggMember;
    }
    public boolean isPrivileggMember() {
        return privileggMember;
    }
    public String getDefaultPurchaseOrgCode() {
        return defaultPurchaseOrgCode;
    }
    public void setDefaultPurchaseOrgCode(String defaultPurchaseOrgCode) {
        this.defaultPurchaseOrgCode = defaultPurchaseOrgCode;
    }
    public String getDefaultFactoryCode() {
        return defaultFactoryCode;
    }
    public void setDefaultFactoryCode(String defaultFactoryCode) {
        this.defaultFactoryCode = defaultFactoryCode;
    }
    public String getDefaultStorageAddrCode() {
        return defaultStorageAddrCode;
    }
    public void setDefaultStorageAddrCode(String defaultStorageAddrCode) {
        this.defaultStorageAddrCode = defaultStorageAddrCode;
    }
    public String getDefaultCompanyCode() {
        return defaultCompanyCode;
    }
    public void setDefaultCompanyCode(String defaultCompanyCode) {
        this.defaultCompanyCode = defaultCompanyCode;
    }
}

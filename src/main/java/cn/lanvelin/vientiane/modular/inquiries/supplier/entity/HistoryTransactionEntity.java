/*
 * Holds one order record as a mutable bean, pairing buyer and supplier ids and names with deal and
 * order times, payment type, a status label and a quoted total as text. Setters store values as
 * given and getters return them unchanged, with no derived fields or validation.
 */
package cn.lanvelin.vientiane.modular.inquiries.supplier.entity;

public class HistoryTransactionEntity {

    /**
     * Every long id here defaults to 0 until set, so 0 also serves as the unset value; priceId and
     * ecId are longs, whereas AskAndCompareEntity keeps them as Strings.
     */
    private long historyOrderId;
    private long ecId;
    private long priceId;
    private long orderId;
    private String   orderSn;
    private long buyerMemberId;
    private long buyerAcctId;
    private String buyerName;
    private long supplierMemberId;
    private long supplierAcctId;
    private String supplierName;
    /**
     * dealTime and orderTime are free-form strings. No format is parsed or enforced here, so
     * comparing them as text gives time order only if the writer uses a sortable format.
     */
    private String dealTime;
    private String orderTime;
    /**
     * payType and orderStatusStr are stored as given; nothing here maps them from codes.
     */
    private String payType;
    private String orderStatusStr;
    /**
     * The quoted total is text, not a number, so any arithmetic needs parsing by the caller; an
     * unset value reads back as null.
     */
    private String  quoteTotalPrice;

    public long getHistoryOrderId() {
        return historyOrderId;
    }

    public void setHistoryOrderId(long historyOrderId) {
        this.historyOrderId = historyOrderId;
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

    public long getOrderId() {
        return orderId;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public String getOrderSn() {
        return orderSn;
    }

    public void setOrderSn(String orderSn) {
        this.orderSn = orderSn;
    }

    public long getBuyerMemberId() {
        return buyerMemberId;
    }

    public void setBuyerMemberId(long buyerMemberId) {
        this.buyerMemberId = buyerMemberId;
    }

    public long getBuyerAcctId() {
        return buyerAcctId;
    }

    public void setBuyerAcctId(long buyerAcctId) {
        this.buyerAcctId = buyerAcctId;
    }

    public String getBuyerName() {
        return buyerName;
    }

    public void setBuyerName(String buyerName) {
        this.buyerName = buyerName;
    }

    public long getSupplierMemberId() {
        return supplierMemberId;
    }

    public void setSupplierMemberId(long supplierMemberId) {
        this.supplierMemberId = supplierMemberId;
    }

    public long getSupplierAcctId() {
        return supplierAcctId;
    }

    public void setSupplierAcctId(long supplierAcctId) {
        this.supplierAcctId = supplierAcctId;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public void setSupplierName(String supplierName) {
        this.supplierName = supplierName;
    }

    public String getDealTime() {
        return dealTime;
    }

    public void setDealTime(String dealTime) {
        this.dealTime = dealTime;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getOrderStatusStr() {
        return orderStatusStr;
    }

    public void setOrderStatusStr(String orderStatusStr) {
        this.orderStatusStr = orderStatusStr;
    }

    public String getQuoteTotalPrice() {
        return quoteTotalPrice;
    }

    public void setQuoteTotalPrice(String quoteTotalPrice) {
        this.quoteTotalPrice = quoteTotalPrice;
    }
}

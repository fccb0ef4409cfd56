/*
 * Holds one historical deal record of an enquiry: buyer and seller ids and names, the deal time as
 * text, the enquiry, order, history order and price ids, and the list of dealt goods. It is a
 * plain holder whose setter and getter pairs store and return values unchanged.
 */
package cn.lanvelin.vientiane.modular.inquiries.buyer.entity;

import java.util.List;

public class EnquiryHistoryOrderInfoList {
    /**
     * All ids are int and default to 0, so an id that was never set reads as 0.
     */
    private int buyerId;
    private String buyerName;
    /**
     * Null until set; the setter keeps the given list by reference.
     */
    private List<DealGoodsList> dealGoodsList;
    /**
     * The deal time is kept as preformatted text and is not parsed into a date here.
     */
    private String dealTimeStr;
    private int ecId;
    private int historyOrderId;
    private int orderId;
    private int priceId;
    private int sellerId;
    private String sellerName;

    public void setBuyerId(int buyerId) {
        this.buyerId = buyerId;
    }

    public int getBuyerId() {
        return buyerId;
    }

    public void setBuyerName(String buyerName) {
        this.buyerName = buyerName;
    }

    public String getBuyerName() {
        return buyerName;
    }

    public void setDealGoodsList(List<DealGoodsList> dealGoodsList) {
        this.dealGoodsList = dealGoodsList;
    }

    public List<DealGoodsList> getDealGoodsList() {
        return dealGoodsList;
    }

    public void setDealTimeStr(String dealTimeStr) {
        this.dealTimeStr = dealTimeStr;
    }

    public String getDealTimeStr() {
        return dealTimeStr;
    }

    public void setEcId(int ecId) {
        this.ecId = ecId;
    }

    public int getEcId() {
        return ecId;
    }

    public void setHistoryOrderId(int historyOrderId) {
        this.historyOrderId = historyOrderId;
    }

    public int getHistoryOrderId() {
        return historyOrderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public int getOrderId() {
        return orderId;
    }

    public void setPriceId(int priceId) {
        this.priceId = priceId;
    }

    public int getPriceId() {
        return priceId;
    }

    public void setSellerId(int sellerId) {
        this.sellerId = sellerId;
    }

    public int getSellerId() {
        return sellerId;
    }

    public void setSellerName(String sellerName) {
        this.sellerName = sellerName;
    }

    public String getSellerName() {
        return sellerName;
    }
}

/*
 * Holds one page of a buyer's past deals, with BuyerHistoryDeal as the element type given to
 * BasePageEntity. BuyerHistoryDeal is a serializable bean that ties a deal to its order, inquiry
 * and quote through ids. It also carries the parties, times, payment type, status text and quoted
 * total. All accessors read and write fields directly, without checks.
 */
package cn.lanvelin.vientiane.modular.inquiries.buyer.entity;

import cn.lanvelin.vientiane.basic.BasePageEntity;

import java.io.Serializable;

public class BuyerHistoryDealPageEntity extends BasePageEntity<BuyerHistoryDealPageEntity.BuyerHistoryDeal> {

    /**
     * Declared as an inner, non-static class, so each instance holds a reference to an enclosing
     * BuyerHistoryDealPageEntity. It must be created through one, as in page.new
     * BuyerHistoryDeal().
     */
    public class BuyerHistoryDeal implements Serializable {

        /**
         * The order carries both a numeric orderId and a text orderSn; ids default to 0 when
         * absent.
         */
        private int historyOrderId;
        private int orderId;
        private String orderSn;
        private int buyerMemberId;
        private int buyerAcctId;
        private int supplierMemberId;
        private int supplierAcctId;
        /**
         * payType is stored as text, unlike the numeric ids around it.
         */
        private String payType;
        /**
         * dealTime and orderTime are strings in the source's format; no parsing or ordering
         * between them is done here.
         */
        private String dealTime;
        private String orderTime;
        /**
         * The quoted total is a double here, while BidSeller stores its totals as ints. Double
         * arithmetic can carry binary rounding, so a value such as 0.1 is not held exactly.
         */
        private double quoteTotalPrice;
        private String orderStatusStr;
        private String buyerName;
        private String supplierName;
        /**
         * ecId and priceId match the int id fields of the same names in BidSeller, and both
         * default to 0 when absent.
         */
        private int ecId;
        private int priceId;

        public int getHistoryOrderId() {
            return historyOrderId;
        }

        public void setHistoryOrderId(int historyOrderId) {
            this.historyOrderId = historyOrderId;
        }

        public int getEcId() {
            return ecId;
        }

        public void setEcId(int ecId) {
            this.ecId = ecId;
        }

        public int getPriceId() {
            return priceId;
        }

        public void setPriceId(int priceId) {
            this.priceId = priceId;
        }

        public int getOrderId() {
            return orderId;
        }

        public void setOrderId(int orderId) {
            this.orderId = orderId;
        }

        public String getOrderSn() {
            return orderSn;
        }

        public void setOrderSn(String orderSn) {
            this.orderSn = orderSn;
        }

        public int getBuyerMemberId() {
            return buyerMemberId;
        }

        public void setBuyerMemberId(int buyerMemberId) {
            this.buyerMemberId = buyerMemberId;
        }

        public int getBuyerAcctId() {
            return buyerAcctId;
        }

        public void setBuyerAcctId(int buyerAcctId) {
            this.buyerAcctId = buyerAcctId;
        }

        public String getBuyerName() {
            return buyerName;
        }

        public void setBuyerName(String buyerName) {
            this.buyerName = buyerName;
        }

        public int getSupplierMemberId() {
            return supplierMemberId;
        }

        public void setSupplierMemberId(int supplierMemberId) {
            this.supplierMemberId = supplierMemberId;
        }

        public int getSupplierAcctId() {
            return supplierAcctId;
        }

        public void setSupplierAcctId(int supplierAcctId) {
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

        public double getQuoteTotalPrice() {
            return quoteTotalPrice;
        }

        public void setQuoteTotalPrice(double quoteTotalPrice) {
            this.quoteTotalPrice = quoteTotalPrice;
        }
    }
}

/*
 * Describes one page of seller quotes on an inquiry, with BidSeller as the element type handed to
 * BasePageEntity. Each BidSeller is a plain serializable holder whose accessors read and write
 * fields directly, with no checks or conversions. Several facts come in pairs, a numeric code and
 * a ready-made display string. The two halves of a pair are set independently.
 */
package cn.lanvelin.vientiane.modular.inquiries.buyer.entity;

import cn.lanvelin.vientiane.basic.BasePageEntity;

import java.io.Serializable;

public class BidSellerEntity extends BasePageEntity<BidSellerEntity.BidSeller> {

    /**
     * Static nested, so instances can be created without an enclosing BidSellerEntity. It
     * implements Serializable so instances can be written to an object stream.
     */
    public static class BidSeller implements Serializable {

        /**
         * Kept as a String, unlike the numeric ids around it; the values it takes are not
         * interpreted anywhere in this class.
         */
        private String attentionTopFlag;
        /**
         * Carriage and both totals are whole ints, so a fractional amount cannot be held here. An
         * unset price reads 0, the same as a real zero.
         */
        private int carriage;
        private String contact;
        private String contactWay;
        /**
         * Numeric ids default to 0 when the source omits them, so 0 cannot be told apart from a
         * missing id.
         */
        private int ecId;
        private String effTime;
        /**
         * effectiveDays and supplyCycle are plain int counts, while effTime and publishTime stay
         * as strings in whatever format the source sends.
         */
        private int effectiveDays;
        private int goodsTotalPrice;
        private String memo;
        /**
         * The oper* fields hold a member id, an account id and an account name as three separate
         * values, with no link between them enforced here.
         */
        private int operAcctId;
        private String operAcctName;
        private int operMemberId;
        private int priceId;
        private String publishTime;
        private int quoteTotalPrice;
        /**
         * status holds the code and statusStr the text to show. Setting one never updates the
         * other, so whoever fills the object must keep them in step.
         */
        private int status;
        private String statusStr;
        private int supplierId;
        private String supplierName;
        private int supplyCycle;
        /**
         * Same split as status: surplusDays is a number and surplusDaysStr its display form, each
         * with its own setter.
         */
        private int surplusDays;
        private String surplusDaysStr;

        public int getPriceId() {
            return priceId;
        }

        public void setPriceId(int priceId) {
            this.priceId = priceId;
        }

        public int getEcId() {
            return ecId;
        }

        public void setEcId(int ecId) {
            this.ecId = ecId;
        }

        public int getSupplierId() {
            return supplierId;
        }

        public void setSupplierId(int supplierId) {
            this.supplierId = supplierId;
        }

        public String getSupplierName() {
            return supplierName;
        }

        public void setSupplierName(String supplierName) {
            this.supplierName = supplierName;
        }

        public String getContact() {
            return contact;
        }

        public void setContact(String contact) {
            this.contact = contact;
        }

        public String getContactWay() {
            return contactWay;
        }

        public void setContactWay(String contactWay) {
            this.contactWay = contactWay;
        }

        public int getQuoteTotalPrice() {
            return quoteTotalPrice;
        }

        public void setQuoteTotalPrice(int quoteTotalPrice) {
            this.quoteTotalPrice = quoteTotalPrice;
        }

        public int getGoodsTotalPrice() {
            return goodsTotalPrice;
        }

        public void setGoodsTotalPrice(int goodsTotalPrice) {
            this.goodsTotalPrice = goodsTotalPrice;
        }

        public int getCarriage() {
            return carriage;
        }

        public void setCarriage(int carriage) {
            this.carriage = carriage;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getMemo() {
            return memo;
        }

        public void setMemo(String memo) {
            this.memo = memo;
        }

        public String getPublishTime() {
            return publishTime;
        }

        public void setPublishTime(String publishTime) {
            this.publishTime = publishTime;
        }

        public String getEffTime() {
            return effTime;
        }

        public void setEffTime(String effTime) {
            this.effTime = effTime;
        }

        public int getEffectiveDays() {
            return effectiveDays;
        }

        public void setEffectiveDays(int effectiveDays) {
            this.effectiveDays = effectiveDays;
        }

        public String getAttentionTopFlag() {
            return attentionTopFlag;
        }

        public void setAttentionTopFlag(String attentionTopFlag) {
            this.attentionTopFlag = attentionTopFlag;
        }

        public int getOperMemberId() {
            return operMemberId;
        }

        public void setOperMemberId(int operMemberId) {
            this.operMemberId = operMemberId;
        }

        public int getOperAcctId() {
            return operAcctId;
        }

        public void setOperAcctId(int operAcctId) {
            this.operAcctId = operAcctId;
        }

        public String getOperAcctName() {
            return operAcctName;
        }

        public void setOperAcctName(String operAcctName) {
            this.operAcctName = operAcctName;
        }

        public String getSurplusDaysStr() {
            return surplusDaysStr;
        }

        public void setSurplusDaysStr(String surplusDaysStr) {
            this.surplusDaysStr = surplusDaysStr;
        }

        public String getStatusStr() {
            return statusStr;
        }

        public void setStatusStr(String statusStr) {
            this.statusStr = statusStr;
        }

        public int getSupplyCycle() {
            return supplyCycle;
        }

        public void setSupplyCycle(int supplyCycle) {
            this.supplyCycle = supplyCycle;
        }

        public int getSurplusDays() {
            return surplusDays;
        }

        public void setSurplusDays(int surplusDays) {
            this.surplusDays = surplusDays;
        }
    }
}

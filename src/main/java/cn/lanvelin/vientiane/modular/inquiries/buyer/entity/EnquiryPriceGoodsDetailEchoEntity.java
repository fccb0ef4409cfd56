/*
 * Carries the data used to refill an enquiry publish form for editing: a list of goods detail page
 * entries and one seller price info object, which the outer class only stores and returns. Two
 * static nested classes describe records in full: EnquirySellerPriceInfoEntity holds one quote's
 * header with supplier, contact, totals, status, timing and flags, and
 * EnquiryPriceGoodsDetailListEntity holds one quoted goods line with prices, history figures and
 * attachments. Several fields are typed Object or List<?>, so their values reach callers untyped
 * and must be checked and cast before use.
 */
package cn.lanvelin.vientiane.modular.inquiries.buyer.entity;

import java.util.List;

/**
 * 询价发布-编辑-回显数据
 */

public class EnquiryPriceGoodsDetailEchoEntity {
    /**
     * Elements are EnquiryPriceGoodsDetailPageEntity.PageEntity; the list is null until set and is
     * kept by reference.
     */
    private List<EnquiryPriceGoodsDetailPageEntity.PageEntity> enquiryPriceGoodsDetailList;

    /**
     * A single quote header, null until set; nothing in this class ties it to the entries of the
     * list above.
     */
    private EnquirySellerPriceInfoEntity enquirySellerPriceInfo;

    public List<EnquiryPriceGoodsDetailPageEntity.PageEntity> getEnquiryPriceGoodsDetailList() {
        return enquiryPriceGoodsDetailList;
    }

    public void setEnquiryPriceGoodsDetailList(List<EnquiryPriceGoodsDetailPageEntity.PageEntity> enquiryPriceGoodsDetailList) {
        this.enquiryPriceGoodsDetailList = enquiryPriceGoodsDetailList;
    }

    public EnquirySellerPriceInfoEntity getEnquirySellerPriceInfo() {
        return enquirySellerPriceInfo;
    }

    public void setEnquirySellerPriceInfo(EnquirySellerPriceInfoEntity enquirySellerPriceInfo) {
        this.enquirySellerPriceInfo = enquirySellerPriceInfo;
    }

    /**
     * Each accessor pair stores and returns its field unchanged, and no method derives one field
     * from another, so related fields must be kept consistent by whoever sets them.
     */
    public static class EnquirySellerPriceInfoEntity {
        private int priceId;
        private int ecId;
        private int supplierId;
        private String supplierName;
        private String contact;
        private String contactWay;
        /**
         * Both totals and carriage are int, so they hold whole numbers only; an amount such as
         * 12.5 cannot be stored here without the caller converting it, whereas the goods line
         * class below keeps its prices as double.
         */
        private int quoteTotalPrice;
        private int goodsTotalPrice;
        private int carriage;
        /**
         * status and statusStr are set independently; setting one leaves the other unchanged, so a
         * caller updating the status must update both.
         */
        private int status;
        private String memo;
        /**
         * publishTime and effTime are plain strings, stored apart from effTimeStr; no parsing or
         * formatting happens in this class.
         */
        private String publishTime;
        private String effTime;
        /**
         * effectiveDays, supplyCycle and surplusDays are int counts that read 0 until set.
         */
        private int effectiveDays;
        /**
         * Typed Object, so it can hold a value of any type a caller assigns; reading it needs an
         * instanceof check before casting.
         */
        private Object attentionTopFlag;
        private int operMemberId;
        private int operAcctId;
        private String operAcctName;
        /**
         * Kept independently of the int surplusDays below; updating one leaves the other as it
         * was.
         */
        private String surplusDaysStr;
        private String statusStr;
        private int supplyCycle;
        private int surplusDays;
        /**
         * These four flags are typed Object rather than boolean, so null stays possible and
         * callers must check the actual type before reading a true or false value.
         */
        private Object isMax;
        private Object isMin;
        private Object isMoreAvg;
        private Object isHaveMaterialId;
        private String effTimeStr;
        /**
         * With a wildcard element type, elements can be read only as Object, and nothing but null
         * can be added through this reference.
         */
        private List<?> enquiryPriceGoodsDetailDTOList;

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

        /**
         * Returns the stored value as is; casting it to the wrong type fails at run time with a
         * ClassCastException.
         */
        public Object getAttentionTopFlag() {
            return attentionTopFlag;
        }

        public void setAttentionTopFlag(Object attentionTopFlag) {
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

        public Object getIsMax() {
            return isMax;
        }

        public void setIsMax(Object isMax) {
            this.isMax = isMax;
        }

        public Object getIsMin() {
            return isMin;
        }

        public void setIsMin(Object isMin) {
            this.isMin = isMin;
        }

        public Object getIsMoreAvg() {
            return isMoreAvg;
        }

        public void setIsMoreAvg(Object isMoreAvg) {
            this.isMoreAvg = isMoreAvg;
        }

        public Object getIsHaveMaterialId() {
            return isHaveMaterialId;
        }

        public void setIsHaveMaterialId(Object isHaveMaterialId) {
            this.isHaveMaterialId = isHaveMaterialId;
        }

        public String getEffTimeStr() {
            return effTimeStr;
        }

        public void setEffTimeStr(String effTimeStr) {
            this.effTimeStr = effTimeStr;
        }

        /**
         * Returns the stored wildcard list itself, not a copy.
         */
        public List<?> getEnquiryPriceGoodsDetailDTOList() {
            return enquiryPriceGoodsDetailDTOList;
        }

        public void setEnquiryPriceGoodsDetailDTOList(List<?> enquiryPriceGoodsDetailDTOList) {
            this.enquiryPriceGoodsDetailDTOList = enquiryPriceGoodsDetailDTOList;
        }
    }

    /**
     * One quoted goods line; like the header class above it only stores and returns values, using
     * int for ids and counts and double for prices and amounts.
     */
    public static class EnquiryPriceGoodsDetailListEntity {

        /**
         * Several int ids sit side by side here; none is checked against another, and each reads 0
         * until set.
         */
        private int priceGoodsId;
        private int priceId;
        private int ecId;
        private int goodsDetailId;
        private String goodsUniqueCode;
        private String goodsAttrStr;
        private int materialId;
        private String goodsName;
        private int goodsCount;
        private String goodsUnit;
        /**
         * Prices and amounts are double, so fractional values such as 12.5 are kept, but binary
         * floating point cannot represent every decimal exactly, e.g. 0.1 + 0.2 evaluates to
         * 0.30000000000000004.
         */
        private double quoteUnitePrice;
        private double quoteTransUnitePrice;
        /**
         * An int code stored as given; this class does not interpret its values.
         */
        private int lockPriceStatus;
        private double totalOfferAmount;
        /**
         * quoteTime and endTime are Object, so they may arrive in any form; callers must check the
         * type before treating them as text or dates.
         */
        private Object quoteTime;
        private Object endTime;
        private String memo;
        private String managerRemark;
        /**
         * historyAvgPrice is a primitive double that defaults to 0.0, while historyMinPrice below
         * is Object and may be null, so the two are read and checked differently.
         */
        private double historyAvgPrice;
        private Object historyMinPrice;
        private int operMemberId;
        /**
         * Elements are the Parcelable attachment type; the list is null until set and kept by
         * reference.
         */
        private List<EnquiryGoodsAttachmentEntity> enquiryGoodsAttachmentList;
        /**
         * Wildcard list whose elements can be read only as Object.
         */
        private List<?> enquiryPriceForSellerList;

        public int getPriceGoodsId() {
            return priceGoodsId;
        }

        public void setPriceGoodsId(int priceGoodsId) {
            this.priceGoodsId = priceGoodsId;
        }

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

        public int getGoodsDetailId() {
            return goodsDetailId;
        }

        public void setGoodsDetailId(int goodsDetailId) {
            this.goodsDetailId = goodsDetailId;
        }

        public String getGoodsUniqueCode() {
            return goodsUniqueCode;
        }

        public void setGoodsUniqueCode(String goodsUniqueCode) {
            this.goodsUniqueCode = goodsUniqueCode;
        }

        public String getGoodsAttrStr() {
            return goodsAttrStr;
        }

        public void setGoodsAttrStr(String goodsAttrStr) {
            this.goodsAttrStr = goodsAttrStr;
        }

        public int getMaterialId() {
            return materialId;
        }

        public void setMaterialId(int materialId) {
            this.materialId = materialId;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public int getGoodsCount() {
            return goodsCount;
        }

        public void setGoodsCount(int goodsCount) {
            this.goodsCount = goodsCount;
        }

        public String getGoodsUnit() {
            return goodsUnit;
        }

        public void setGoodsUnit(String goodsUnit) {
            this.goodsUnit = goodsUnit;
        }

        public double getQuoteUnitePrice() {
            return quoteUnitePrice;
        }

        public void setQuoteUnitePrice(double quoteUnitePrice) {
            this.quoteUnitePrice = quoteUnitePrice;
        }

        public double getQuoteTransUnitePrice() {
            return quoteTransUnitePrice;
        }

        public void setQuoteTransUnitePrice(double quoteTransUnitePrice) {
            this.quoteTransUnitePrice = quoteTransUnitePrice;
        }

        public int getLockPriceStatus() {
            return lockPriceStatus;
        }

        public void setLockPriceStatus(int lockPriceStatus) {
            this.lockPriceStatus = lockPriceStatus;
        }

        public double getTotalOfferAmount() {
            return totalOfferAmount;
        }

        public void setTotalOfferAmount(double totalOfferAmount) {
            this.totalOfferAmount = totalOfferAmount;
        }

        public Object getQuoteTime() {
            return quoteTime;
        }

        public void setQuoteTime(Object quoteTime) {
            this.quoteTime = quoteTime;
        }

        public Object getEndTime() {
            return endTime;
        }

        public void setEndTime(Object endTime) {
            this.endTime = endTime;
        }

        public String getMemo() {
            return memo;
        }

        public void setMemo(String memo) {
            this.memo = memo;
        }

        public String getManagerRemark() {
            return managerRemark;
        }

        public void setManagerRemark(String managerRemark) {
            this.managerRemark = managerRemark;
        }

        public double getHistoryAvgPrice() {
            return historyAvgPrice;
        }

        public void setHistoryAvgPrice(double historyAvgPrice) {
            this.historyAvgPrice = historyAvgPrice;
        }

        /**
         * Returns the untyped value; a null here and a 0.0 from getHistoryAvgPrice are separate
         * cases for callers to handle.
         */
        public Object getHistoryMinPrice() {
            return historyMinPrice;
        }

        public void setHistoryMinPrice(Object historyMinPrice) {
            this.historyMinPrice = historyMinPrice;
        }

        public int getOperMemberId() {
            return operMemberId;
        }

        public void setOperMemberId(int operMemberId) {
            this.operMemberId = operMemberId;
        }

        /**
         * Returns the stored list itself, so edits through it change this line.
         */
        public List<EnquiryGoodsAttachmentEntity> getEnquiryGoodsAttachmentList() {
            return enquiryGoodsAttachmentList;
        }

        public void setEnquiryGoodsAttachmentList(List<EnquiryGoodsAttachmentEntity> enquiryGoodsAttachmentList) {
            this.enquiryGoodsAttachmentList = enquiryGoodsAttachmentList;
        }

        public List<?> getEnquiryPriceForSellerList() {
            return enquiryPriceForSellerList;
        }

        public void setEnquiryPriceForSellerList(List<?> enquiryPriceForSellerList) {
            this.enquiryPriceForSellerList = enquiryPriceForSellerList;
        }
    }
}

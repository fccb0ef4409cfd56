/*
 * Carries one supplier's quote on an enquiry as a serializable bean. It holds the ids that link
 * the quote, enquiry, supplier and quoting account, along with contact details, price figures,
 * status and timing values. Each field is set and read on its own through its accessor pair, and
 * no method computes one value from another. Any totals, status text or remaining-day text must be
 * filled in by the code that builds the object.
 */
package cn.lanvelin.vientiane.modular.inquiries.buyer.entity;

import java.io.Serializable;

/**
 * Serializable so instances can be written out with their field values; every field is a primitive
 * or a String.
 */
public class BuyerQuoteDetails implements Serializable {

    /** 报价id */
    private long priceId;
    /** 询单id */
    private long ecId;
    /** 供应商id */
    private long supplierId;
    /** 供应商名字 */
    private String supplierName;
    /** 报价人 */
    private String contact;
    /** 联系方式 */
    private String contactWay;
    /** 总价 */
    private double quoteTotalPrice;
    /** 货款总价 */
    private double goodsTotalPrice;
    /** 运费 */
    private double carriage;
    /** 报价状态 */
    private int status;
    /** 备注 */
    private String memo;
    /** 上架时间 */
    private String publishTime;
    /** 结束时间 */
    private String effTime;
    /** 有效天数 */
    private int effectiveDays;
    /** 报价人meberId */
    private int operMemberId;
    /** 报价账号Id */
    private int operAcctId;
    /** 剩余时间 */
    private String surplusDaysStr;
    /** 状态String */
    private String statusStr;
    /** 剩余天数 */
    private int surplusDays;
    /** 货款是否已报价 默认否 */
    private boolean isHaveMaterialId = false;

    public long getPriceId() {
        return priceId;
    }

    public void setPriceId(long priceId) {
        this.priceId = priceId;
    }

    public long getEcId() {
        return ecId;
    }

    public void setEcId(long ecId) {
        this.ecId = ecId;
    }

    public long getSupplierId() {
        return supplierId;
    }

    public void setSupplierId(long supplierId) {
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

    /**
     * The quoted total is stored as given, and nothing here checks it against goodsTotalPrice plus
     * carriage. A caller that changes either part must set this too.
     */
    public double getQuoteTotalPrice() {
        return quoteTotalPrice;
    }

    public void setQuoteTotalPrice(double quoteTotalPrice) {
        this.quoteTotalPrice = quoteTotalPrice;
    }

    public double getGoodsTotalPrice() {
        return goodsTotalPrice;
    }

    public void setGoodsTotalPrice(double goodsTotalPrice) {
        this.goodsTotalPrice = goodsTotalPrice;
    }

    public double getCarriage() {
        return carriage;
    }

    public void setCarriage(double carriage) {
        this.carriage = carriage;
    }

    /**
     * The numeric status and statusStr are separate fields, and setting one leaves the other
     * unchanged, so they must be kept in step by hand.
     */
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

    /**
     * Publish and end times are plain Strings with no parsing or format check; effTimeStr is a
     * further String kept beside effTime.
     */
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

    /**
     * surplusDaysStr and surplusDays are held apart: setting surplusDays to 3 leaves
     * surplusDaysStr as it was, so a caller must set both.
     */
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

    public int getSurplusDays() {
        return surplusDays;
    }

    public void setSurplusDays(int surplusDays) {
        this.surplusDays = surplusDays;
    }

    /**
     * Because this boolean getter uses the is- prefix, JavaBeans naming reads it as the property
     * haveMaterialId, which stays false until the setter is called.
     */
    public boolean isHaveMaterialId() {
        return isHaveMaterialId;
    }

    public void setHaveMaterialId(boolean haveMaterialId) {
        isHaveMaterialId = haveMaterialId;
    }

    /**
     * Declared after the accessors but still an ordinary field, and it is not derived from
     * effTime.
     */
    private String effTimeStr;

    public String getEffTimeStr() {
        return effTimeStr;
    }

    public void setEffTimeStr(String effTimeStr) {
        this.effTimeStr = effTimeStr;
    }
}

/*
 * Holds one supplier's quotation on an inquiry as a list row. It is made of plain fields with
 * getters and setters that other code fills in, and a list adapter reads it through the
 * ItemTypeProvider item type. Amounts, dates and day counts are kept as strings exactly as set,
 * ids are longs and the status is an int, so nothing is parsed, checked or derived here. Paired
 * fields are independent, so setting one never updates its partner: status and statusStr, effTime
 * and effTimeStr, surplusDays and surplusDaysStr. toString prints every data field but leaves out
 * the item type.
 */
package cn.lanvelin.vientiane.modular.inquiries.supplier.entity;

import cn.lanvelin.vientiane.widget.recyclerViewAdapter.entity.ItemTypeProvider;

/**
 * 参与供应商实体
 *
 */
public class PartakeSupplierEntity implements ItemTypeProvider {
    /**
     * 是否关注供应商
     */
    private boolean attentionTopFlag;
    /**
     * 报价总运费
     */
    private String carriage;
    /**
     * 联系人
     */
    private String contact;
    /**
     * 联系方式
     */
    private String contactWay;
    /**
     * 询单Id
     */
    private String ecId;
    /**
     * 报价有效期时间
     */
    private String effTime;
    /**
     * 报价有效期日期str
     */
    private String effTimeStr;
    /**
     * 报价有效期
     */
    private String effectiveDays;
    /**
     * 商品总金额
     */
    private String goodsTotalPrice;
    /**
     * 供应商是否已维护报价商品库
     */
    private long isHaveMaterialId;
    /**
     * 是否是最高价
     */
    private boolean max;
    /**
     * 是否是最低价
     */
    private boolean min;
    /**
     * 是否高于平均价
     */
    private boolean moreAvg;
    /**
     * 备注
     */
    private String memo;
    /**
     * 创建供应商操作人ID
     */
    private long operAcctId;
    /**
     * 创建供应商操作人姓名
     */
    private String operAcctName;
    /**
     * 创建供应商Id
     */
    private long operMemberId;
    /**
     * 报价id
     */
    private long priceId;
    /**
     * 询单发布时间
     */
    private String publishTime;
    /**
     * 报价总金额
     */
    private String quoteTotalPrice;
    /**
     * 询单状态
     */
    private int status;
    /**
     * 询单状态
     */
    private String statusStr;
     /**
     * 供应商Id
     */
    private long supplierId;
    /**
     * 供应商名称
     */
    private String supplierName;
     /**
     * 供货周期
     */
    private String supplyCycle;
    /**
     * 剩余天数
     */
    private String surplusDays;
    /**
     * 剩余天数
     */
    private String surplusDaysStr;
    /**
     * item类型
     */
    private int itemType = 2450;


    /**
     * Returns the flag as set; being a primitive boolean, it is false until a setter changes it.
     */
    public boolean isAttentionTopFlag() {
        return attentionTopFlag;
    }

    public void setAttentionTopFlag(boolean attentionTopFlag) {
        this.attentionTopFlag = attentionTopFlag;
    }

    /**
     * Carriage is text, so a freight amount such as "12.50" comes back as a string. Callers doing
     * arithmetic must parse it themselves and handle a null or empty value.
     */
    public String getCarriage() {
        return carriage;
    }

    public void setCarriage(String carriage) {
        this.carriage = carriage;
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
     * The inquiry id is a string, while supplierId, priceId and the operator ids are longs, so
     * comparisons across entities must respect each type.
     */
    public String getEcId() {
        return ecId;
    }

    public void setEcId(String ecId) {
        this.ecId = ecId;
    }

    /**
     * effTime and effTimeStr are stored separately. Changing one leaves the other as it was, so
     * callers must set both to keep them in step.
     */
    public String getEffTime() {
        return effTime;
    }

    public void setEffTime(String effTime) {
        this.effTime = effTime;
    }

    public String getEffTimeStr() {
        return effTimeStr;
    }

    public void setEffTimeStr(String effTimeStr) {
        this.effTimeStr = effTimeStr;
    }

    public String getEffectiveDays() {
        return effectiveDays;
    }

    public void setEffectiveDays(String effectiveDays) {
        this.effectiveDays = effectiveDays;
    }

    /**
     * goodsTotalPrice, carriage and quoteTotalPrice are separate strings, and nothing here checks
     * that the quote total equals goods plus freight.
     */
    public String getGoodsTotalPrice() {
        return goodsTotalPrice;
    }

    public void setGoodsTotalPrice(String goodsTotalPrice) {
        this.goodsTotalPrice = goodsTotalPrice;
    }

    /**
     * Despite the flag-like name, this is a long returned as stored, and it is 0 when never set.
     */
    public long getIsHaveMaterialId() {
        return isHaveMaterialId;
    }

    public void setIsHaveMaterialId(long isHaveMaterialId) {
        this.isHaveMaterialId = isHaveMaterialId;
    }

    /**
     * max, min and moreAvg are set independently. The setters accept any combination, so nothing
     * here keeps max and min from both being true.
     */
    public boolean isMax() {
        return max;
    }

    public void setMax(boolean max) {
        this.max = max;
    }

    public boolean isMin() {
        return min;
    }

    public void setMin(boolean min) {
        this.min = min;
    }

    public boolean isMoreAvg() {
        return moreAvg;
    }

    public void setMoreAvg(boolean moreAvg) {
        this.moreAvg = moreAvg;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public long getOperAcctId() {
        return operAcctId;
    }

    public void setOperAcctId(long operAcctId) {
        this.operAcctId = operAcctId;
    }

    public String getOperAcctName() {
        return operAcctName;
    }

    public void setOperAcctName(String operAcctName) {
        this.operAcctName = operAcctName;
    }

    public long getOperMemberId() {
        return operMemberId;
    }

    public void setOperMemberId(long operMemberId) {
        this.operMemberId = operMemberId;
    }

    /**
     * priceId is 0 when never set, which this getter alone cannot tell apart from a real id of 0.
     */
    public long getPriceId() {
        return priceId;
    }

    public void setPriceId(long priceId) {
        this.priceId = priceId;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public String getQuoteTotalPrice() {
        return quoteTotalPrice;
    }

    public void setQuoteTotalPrice(String quoteTotalPrice) {
        this.quoteTotalPrice = quoteTotalPrice;
    }

    /**
     * The numeric status is not linked to statusStr. Setting a status without a matching statusStr
     * keeps whatever text was stored before.
     */
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getStatusStr() {
        return statusStr;
    }

    public void setStatusStr(String statusStr) {
        this.statusStr = statusStr;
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

    public String getSupplyCycle() {
        return supplyCycle;
    }

    public void setSupplyCycle(String supplyCycle) {
        this.supplyCycle = supplyCycle;
    }

    /**
     * surplusDays and surplusDaysStr are both strings stored separately. Neither is computed from
     * the other or from effTime.
     */
    public String getSurplusDays() {
        return surplusDays;
    }

    public void setSurplusDays(String surplusDays) {
        this.surplusDays = surplusDays;
    }

    public String getSurplusDaysStr() {
        return surplusDaysStr;
    }

    public void setSurplusDaysStr(String surplusDaysStr) {
        this.surplusDaysStr = surplusDaysStr;
    }

    /**
     * Builds the text by plain concatenation, so a null string field prints in quotes, as
     * carriage='null', while numbers and booleans print bare. The three comparison flags are
     * labelled isMax, isMin and isMoreAvg rather than by their field names.
     */
    @Override
    public String toString() {
        return "PartakeSupplierEntity{" +
                "attentionTopFlag=" + attentionTopFlag +
                ", carriage='" + carriage + '\'' +
                ", contact='" + contact + '\'' +
                ", contactWay='" + contactWay + '\'' +
                ", ecId='" + ecId + '\'' +
                ", effTime='" + effTime + '\'' +
                ", effTimeStr='" + effTimeStr + '\'' +
                ", effectiveDays='" + effectiveDays + '\'' +
                ", goodsTotalPrice='" + goodsTotalPrice + '\'' +
                ", isHaveMaterialId=" + isHaveMaterialId +
                ", isMax=" + max +
                ", isMin=" + min +
                ", isMoreAvg=" + moreAvg +
                ", memo='" + memo + '\'' +
                ", operAcctId=" + operAcctId +
                ", operAcctName='" + operAcctName + '\'' +
                ", operMemberId=" + operMemberId +
                ", priceId=" + priceId +
                ", publishTime='" + publishTime + '\'' +
                ", quoteTotalPrice='" + quoteTotalPrice + '\'' +
                ", status=" + status +
                ", statusStr='" + statusStr + '\'' +
                ", supplierId=" + supplierId +
                ", supplierName='" + supplierName + '\'' +
                ", supplyCycle='" + supplyCycle + '\'' +
                ", surplusDays='" + surplusDays + '\'' +
                ", surplusDaysStr='" + surplusDaysStr + '\'' +
                '}';
    }

    /**
     * Overrides the item type handed to the adapter. Until this is called, every instance reports
     * the initial 2450.
     */
    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    /**
     * Returns the current item type for the ItemTypeProvider contract. This value is not part of
     * toString.
     */
    @Override
    public int getItemType() {
        return this.itemType;
    }
}

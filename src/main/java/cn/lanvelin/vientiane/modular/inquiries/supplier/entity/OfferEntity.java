/*
 * Holds one supplier's quotation as a mutable bean: ids, supplier contact details, price totals
 * and carriage as text, status and timing strings, operator fields and five boolean flags. Setters
 * store values as given and getters return them. Nothing in the class compares prices to set max,
 * min or moreAvg; the flags are only carried.
 */
package cn.lanvelin.vientiane.modular.inquiries.supplier.entity;

public class OfferEntity {

    /**
     * Long ids default to 0 when unset; priceId is a long here but a String in AskAndCompareEntity
     * and InquiriesPriceEntity.
     */
    private long priceId;
    private long ecId;
    private long supplierId;
    private String supplierName;
    /**
     * contact and contactWay are free text stored as given, with no format check.
     */
    private String contact;
    private String contactWay;
    /**
     * quoteTotalPrice, goodsTotalPrice and carriage are separate strings. The class does not check
     * that the quote total equals goods plus carriage, so the writer must keep them consistent.
     */
    private String quoteTotalPrice;
    private String goodsTotalPrice;
    private String carriage;
    /**
     * status is a String here, unlike the int status in AskAndCompareEntity and
     * InquiriesActivityEntity; statusStr is a separate display field that is not derived from it.
     */
    private String status;
    private String memo;
    private String publishTime;
    /**
     * effTime, effectiveDays and effTimeStr are independent strings; none is computed from the
     * others here.
     */
    private String effTime;
    private String effectiveDays;
    /**
     * Primitive boolean flags default to false. Their getters use the is prefix, so the bean
     * property names are attentionTopFlag, max, min, moreAvg and haveMaterialId.
     */
    private boolean attentionTopFlag;
    private long operMemberId;
    private long operAcctId;
    private String operAcctName;
    private String surplusDaysStr;
    private String statusStr;
    private String supplyCycle;
    /**
     * surplusDays is text here but an int in AskAndCompareEntity and InquiriesActivityEntity;
     * surplusDaysStr is kept separately.
     */
    private String surplusDays;
    private boolean  max;
    private boolean  min;
    private boolean  moreAvg;
    private boolean  haveMaterialId;
    private String effTimeStr;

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

    public String getQuoteTotalPrice() {
        return quoteTotalPrice;
    }

    public void setQuoteTotalPrice(String quoteTotalPrice) {
        this.quoteTotalPrice = quoteTotalPrice;
    }

    public String getGoodsTotalPrice() {
        return goodsTotalPrice;
    }

    public void setGoodsTotalPrice(String goodsTotalPrice) {
        this.goodsTotalPrice = goodsTotalPrice;
    }

    public String getCarriage() {
        return carriage;
    }

    public void setCarriage(String carriage) {
        this.carriage = carriage;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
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

    public String getEffectiveDays() {
        return effectiveDays;
    }

    public void setEffectiveDays(String effectiveDays) {
        this.effectiveDays = effectiveDays;
    }

    public boolean isAttentionTopFlag() {
        return attentionTopFlag;
    }

    public void setAttentionTopFlag(boolean attentionTopFlag) {
        this.attentionTopFlag = attentionTopFlag;
    }

    public long getOperMemberId() {
        return operMemberId;
    }

    public void setOperMemberId(long operMemberId) {
        this.operMemberId = operMemberId;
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

    public String getSupplyCycle() {
        return supplyCycle;
    }

    public void setSupplyCycle(String supplyCycle) {
        this.supplyCycle = supplyCycle;
    }

    public String getSurplusDays() {
        return surplusDays;
    }

    public void setSurplusDays(String surplusDays) {
        this.surplusDays = surplusDays;
    }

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

    public boolean isHaveMaterialId() {
        return haveMaterialId;
    }

    /**
     * Only stores the flag; the class looks at no material id to decide it.
     */
    public void setHaveMaterialId(boolean haveMaterialId) {
        this.haveMaterialId = haveMaterialId;
    }

    public String getEffTimeStr() {
        return effTimeStr;
    }

    public void setEffTimeStr(String effTimeStr) {
        this.effTimeStr = effTimeStr;
    }
}

/*
 * Carries one record's fields as a mutable bean, mixing values read back from storage (names,
 * prices, day counts, status codes) with query inputs such as pageNum, pageSize, the
 * createDateStart and createDateEnd bounds and the two order strings. Data goes in through setters
 * and comes out through getters. Nothing is validated, parsed or converted on the way in. Three
 * getters do more than return their field: getSellerPriceStatus and getDemandGoodsTotal put "0" in
 * place of a missing value, and getSellerTotal builds display text from quoteSellerTotal, so that
 * field should be set before the label is read.
 */
package cn.lanvelin.vientiane.modular.inquiries.supplier.entity;

import cn.lanvelin.vientiane.util.StringUtils;

import java.util.List;

public class AskAndCompareEntity {
    /**
     * Primitive ids and counts here start at 0 and stay 0 until a setter runs, so reading 0 cannot
     * tell an unset value from a stored zero.
     */
    private long operMemberId;
    private long operAcctId;
    private String operAcctName;
    private String operRemark;
    private String updateTime;
    private int totalDays;
    private String priceRange;
    private long sellerMemberId;
    private String categoryName;
    private String createDateOrder;
    private String surplusDaysOrder;
    private String surplusDaysStr;
    private long categoryId;
    private int status;
    private int buttonStatus;
    /**
     * Kept apart from surplusDaysStr: setting one never updates the other, so a caller that fills
     * both must keep them consistent itself.
     */
    private int surplusDays;
    /**
     * priceId is a String here, while HistoryTransactionEntity, InquiriesActivityEntity and
     * OfferEntity hold it as a long, so copying between them needs an explicit conversion.
     */
    private String priceId;
    private int sellerPriceTotal;
    /**
     * avgPrice and dealPrice are doubles here but Strings in InquiriesActivityEntity; a binary
     * double cannot hold every decimal amount exactly, so 0.1 plus 0.2 does not come out as
     * exactly 0.3.
     */
    private double avgPrice;
    private double dealPrice;
    private String startTimeStr;
    private String endTimeStr;
    private String createDateStr;
    /**
     * With a wildcard element type, code reading through this field sees elements only as Object
     * and can add nothing but null through it.
     */
    private List<?> enquiryDemandGoodsDetailList;
    /**
     * Read raw by getQuoteSellerTotal and also spliced into the text that getSellerTotal returns.
     */
    private String  quoteSellerTotal;

    private String demandGoodsTotal;
    /**
     * buyerId and ecId are Strings here and are separate from the long buyerMemberId;
     * InquiriesActivityEntity keeps ecId as a long instead.
     */
    private String  buyerId;
    private String  buyerName;
    private String  ecId;
    private String  ecProjectName;
    /**
     * ecStatus is a String here but an int in InquiriesActivityEntity, and ecStatusStr is a
     * separate field that no getter derives from it.
     */
    private String  ecStatus;
    private String  endTime;
    private String  gcId;
    private String  gcName;
    private String  remainTime;
    /**
     * Paging inputs default to 0 when unset, and the class applies no minimum or maximum to them.
     */
    private int  pageNum;
    private int  pageSize;
    private long channelId;
    private String channelName;
    private long buyerMemberId;
    private long buyerAcctId;
    private int  sellerTotalCnt;
    private String createDate;
    /**
     * Range bounds are plain strings kept as given, with no date parsing and no check that the
     * start comes before the end.
     */
    private String createDateStart;
    private String createDateEnd;
    private int receiveDays;
    private int dealCondition;
    private String ecStatusStr;
    private int resultType;
    private long templateId;
    /**
     * Held as an int rather than a boolean, so any integer passes through unchanged and the
     * accessor is named getIsWhiteList.
     */
    private int  isWhiteList;
    private String memo;
    private String startTime;
    private String ecSn;
    /**
     * Has no initial value; getSellerPriceStatus shows a null here as "0".
     */
    private String  sellerPriceStatus;

    public String getQuoteSellerTotal() {
        return quoteSellerTotal;
    }

    public void setQuoteSellerTotal(String quoteSellerTotal) {
        this.quoteSellerTotal = quoteSellerTotal;
    }

    public String getEcSn() {
        return ecSn;
    }

    public void setEcSn(String ecSn) {
        this.ecSn = ecSn;
    }

    /**
     * Replaces only null with "0". An empty string passed to the setter comes back unchanged,
     * unlike getDemandGoodsTotal, which tests with StringUtils.isEmpty. Example: never set gives
     * "0", and set to "2" gives "2".
     */
    public String getSellerPriceStatus() {
        return (sellerPriceStatus == null) ?  "0" : sellerPriceStatus;
    }

    public void setSellerPriceStatus(String sellerPriceStatus) {
        this.sellerPriceStatus = sellerPriceStatus;
    }

    public String getBuyerId() {
        return buyerId;
    }

    public void setBuyerId(String buyerId) {
        this.buyerId = buyerId;
    }

    public String getBuyerName() {
        return buyerName;
    }

    public void setBuyerName(String buyerName) {
        this.buyerName = buyerName;
    }

    public String getEcId() {
        return ecId;
    }

    public void setEcId(String ecId) {
        this.ecId = ecId;
    }

    public String getEcProjectName() {
        return ecProjectName;
    }

    public void setEcProjectName(String ecProjectName) {
        this.ecProjectName = ecProjectName;
    }

    public String getEcStatus() {
        return ecStatus;
    }

    public void setEcStatus(String ecStatus) {
        this.ecStatus = ecStatus;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getGcId() {
        return gcId;
    }

    public void setGcId(String gcId) {
        this.gcId = gcId;
    }

    public String getGcName() {
        return gcName;
    }

    public void setGcName(String gcName) {
        this.gcName = gcName;
    }

    public String getRemainTime() {
        return remainTime;
    }

    public void setRemainTime(String remainTime) {
        this.remainTime = remainTime;
    }

    /**
     * Derived value with no backing field and no setter: the raw quoteSellerTotal text is placed
     * between a fixed prefix that ends in two spaces and a one-character suffix. Example: with
     * quoteSellerTotal set to "5", the result is the prefix, then 5, then the suffix. Bean
     * introspection treats it as a read-only property named sellerTotal.
     */
    public String getSellerTotal() {
        return "已报价供应商  "+ quoteSellerTotal +"家";
    }


    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    /**
     * Returns "0" whenever StringUtils.isEmpty reports the stored text empty, so formatting code
     * gets "0" rather than nothing; otherwise it returns the stored text unchanged.
     */
    public String getDemandGoodsTotal() {
        return  StringUtils.isEmpty(demandGoodsTotal) ? "0" : demandGoodsTotal;
    }

    public void setDemandGoodsTotal(String demandGoodsTotal) {
        this.demandGoodsTotal = demandGoodsTotal;
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    /**
     * Overload taking an int, which is widened into the long field. An int argument selects this
     * overload and a long argument selects setChannelId(long) further down; both store the same
     * value for any int.
     */
    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public int getSellerTotalCnt() {
        return sellerTotalCnt;
    }

    public void setSellerTotalCnt(int sellerTotalCnt) {
        this.sellerTotalCnt = sellerTotalCnt;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getCreateDateStart() {
        return createDateStart;
    }

    public int getReceiveDays() {
        return receiveDays;
    }

    public void setReceiveDays(int receiveDays) {
        this.receiveDays = receiveDays;
    }

    public int getDealCondition() {
        return dealCondition;
    }

    public void setDealCondition(int dealCondition) {
        this.dealCondition = dealCondition;
    }

    public long getChannelId() {
        return channelId;
    }

    public void setChannelId(long channelId) {
        this.channelId = channelId;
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

    public void setCreateDateStart(String createDateStart) {
        this.createDateStart = createDateStart;
    }

    public String getCreateDateEnd() {
        return createDateEnd;
    }

    public void setCreateDateEnd(String createDateEnd) {
        this.createDateEnd = createDateEnd;
    }

    public String getEcStatusStr() {
        return ecStatusStr;
    }

    public void setEcStatusStr(String ecStatusStr) {
        this.ecStatusStr = ecStatusStr;
    }

    public int getResultType() {
        return resultType;
    }

    public void setResultType(int resultType) {
        this.resultType = resultType;
    }

    public long getTemplateId() {
        return templateId;
    }

    public void setTemplateId(long templateId) {
        this.templateId = templateId;
    }

    public int getIsWhiteList() {
        return isWhiteList;
    }

    public void setIsWhiteList(int isWhiteList) {
        this.isWhiteList = isWhiteList;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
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

    public String getOperRemark() {
        return operRemark;
    }

    public void setOperRemark(String operRemark) {
        this.operRemark = operRemark;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public int getTotalDays() {
        return totalDays;
    }

    public void setTotalDays(int totalDays) {
        this.totalDays = totalDays;
    }

    public String getPriceRange() {
        return priceRange;
    }

    public void setPriceRange(String priceRange) {
        this.priceRange = priceRange;
    }

    public long getSellerMemberId() {
        return sellerMemberId;
    }

    public void setSellerMemberId(long sellerMemberId) {
        this.sellerMemberId = sellerMemberId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getCreateDateOrder() {
        return createDateOrder;
    }

    public void setCreateDateOrder(String createDateOrder) {
        this.createDateOrder = createDateOrder;
    }

    public String getSurplusDaysOrder() {
        return surplusDaysOrder;
    }

    public void setSurplusDaysOrder(String surplusDaysOrder) {
        this.surplusDaysOrder = surplusDaysOrder;
    }

    public String getSurplusDaysStr() {
        return surplusDaysStr;
    }

    public void setSurplusDaysStr(String surplusDaysStr) {
        this.surplusDaysStr = surplusDaysStr;
    }

    public long getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(long categoryId) {
        this.categoryId = categoryId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getButtonStatus() {
        return buttonStatus;
    }

    public void setButtonStatus(int buttonStatus) {
        this.buttonStatus = buttonStatus;
    }

    public int getSurplusDays() {
        return surplusDays;
    }

    public void setSurplusDays(int surplusDays) {
        this.surplusDays = surplusDays;
    }

    public String getPriceId() {
        return priceId;
    }

    public void setPriceId(String priceId) {
        this.priceId = priceId;
    }

    public int getSellerPriceTotal() {
        return sellerPriceTotal;
    }

    public void setSellerPriceTotal(int sellerPriceTotal) {
        this.sellerPriceTotal = sellerPriceTotal;
    }

    public double getAvgPrice() {
        return avgPrice;
    }

    public void setAvgPrice(double avgPrice) {
        this.avgPrice = avgPrice;
    }

    public double getDealPrice() {
        return dealPrice;
    }

    public void setDealPrice(double dealPrice) {
        this.dealPrice = dealPrice;
    }

    public String getStartTimeStr() {
        return startTimeStr;
    }

    public void setStartTimeStr(String startTimeStr) {
        this.startTimeStr = startTimeStr;
    }

    public String getEndTimeStr() {
        return endTimeStr;
    }

    public void setEndTimeStr(String endTimeStr) {
        this.endTimeStr = endTimeStr;
    }

    public String getCreateDateStr() {
        return createDateStr;
    }

    public void setCreateDateStr(String createDateStr) {
        this.createDateStr = createDateStr;
    }

    /**
     * Returns the same list object the setter stored, so changes made through the returned list
     * are seen by every holder of this entity.
     */
    public List<?> getEnquiryDemandGoodsDetailList() {
        return enquiryDemandGoodsDetailList;
    }

    /**
     * Keeps the caller's list reference as passed, without copying; null is accepted and later
     * returned as null.
     */
    public void setEnquiryDemandGoodsDetailList(List<?> enquiryDemandGoodsDetailList) {
        this.enquiryDemandGoodsDetailList = enquiryDemandGoodsDetailList;
    }
}

/*
 * Holds one inquiry-activity record as a mutable bean, shaped much like AskAndCompareEntity but
 * with different types: ecId and priceId are longs, ecStatus is an int, and avgPrice and dealPrice
 * are Strings. It also adds clearing type, clearing member id and clearing customer name. Every
 * getter returns its field unchanged and every setter stores its argument as given, so there are
 * no defaults, derived labels or cross-field rules: a later reader gets exactly what a caller set.
 */
package cn.lanvelin.vientiane.modular.inquiries.supplier.entity;

import java.util.List;

public class InquiriesActivityEntity {

    /**
     * Primitive fields start at 0 and reference fields at null, and the class never assigns
     * defaults of its own; an unset ecStatus, for example, reads as 0.
     */
    private String operAcctName;
    private String operRemark;
    private String updateTime;
    private int totalDays;
    private String priceRange;
    private long sellerMemberId;
    private String categoryName;
    /**
     * createDateOrder and surplusDaysOrder are free-form strings that this class does not check
     * against any fixed set of values.
     */
    private String createDateOrder;
    private String surplusDaysOrder;
    private String surplusDaysStr;
    private long categoryId;
    private int status;
    private int buttonStatus;
    /**
     * surplusDays and surplusDaysStr are kept independently; neither setter updates the other.
     */
    private int surplusDays;
    /**
     * priceId is a long here but a String in AskAndCompareEntity and InquiriesPriceEntity, so
     * moving it between them needs an explicit conversion.
     */
    private long priceId;
    private int sellerPriceTotal;
    /**
     * Prices are Strings here and keep whatever decimal text the source supplied, while
     * AskAndCompareEntity holds fields of the same names as doubles.
     */
    private String avgPrice;
    private String dealPrice;
    private String startTimeStr;
    private String endTimeStr;
    private String createDateStr;
    /**
     * With a wildcard element type, readers see elements only as Object. The setter keeps the
     * passed reference without copying, and the getter hands back that same list.
     */
    private List<?> enquiryDemandGoodsDetailList;
    /**
     * Unlike the primitive fields around them, these use boxed types, so they can stay null and
     * let a reader tell an unset value from 0.
     */
    private Integer clearingSetType;
    private Long clearingMemberId;
    private String clearingCustName;
    
    /**
     * Paging values default to 0 and are not range-checked here.
     */
    private int  pageNum;
    private int  pageSize;
    private long ecId;
    private String ecSn;
    private long channelId;
    private String channelName;
    private String ecProjectName;
    private long buyerMemberId;
    private long buyerAcctId;
    private String buyerName;
    private int  sellerTotalCnt;
    private String createDate;
    /**
     * Date range bounds are kept as raw text, with no parsing and no check that the start comes
     * before the end.
     */
    private String createDateStart;
    private String createDateEnd;
    private String startTime;
    /**
     * startTime and endTime are plain strings kept apart from startTimeStr and endTimeStr; setting
     * one pair never fills the other.
     */
    private String endTime;
    private int receiveDays;
    private int dealCondition;
    /**
     * A numeric status code, while AskAndCompareEntity holds ecStatus as a String; ecStatusStr is
     * stored separately and is not derived from this value.
     */
    private int ecStatus;
    private String ecStatusStr;
    private int resultType;
    private long templateId;
    /**
     * Stored as an int, so values other than 0 and 1 pass through unchanged.
     */
    private int  isWhiteList;
    private String memo;
    private long operMemberId;
    private long operAcctId;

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

    public long getEcId() {
        return ecId;
    }

    /**
     * A primitive long, so an unset ecId reads as 0; AskAndCompareEntity carries ecId as a String
     * instead.
     */
    public void setEcId(long ecId) {
        this.ecId = ecId;
    }

    public String getEcSn() {
        return ecSn;
    }

    public void setEcSn(String ecSn) {
        this.ecSn = ecSn;
    }

    public long getChannelId() {
        return channelId;
    }

    /**
     * This class has only the long overload, whereas AskAndCompareEntity also has an int one; int
     * arguments widen to this method automatically.
     */
    public void setChannelId(long channelId) {
        this.channelId = channelId;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public String getEcProjectName() {
        return ecProjectName;
    }

    public void setEcProjectName(String ecProjectName) {
        this.ecProjectName = ecProjectName;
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

    public void setCreateDateStart(String createDateStart) {
        this.createDateStart = createDateStart;
    }

    public String getCreateDateEnd() {
        return createDateEnd;
    }

    public void setCreateDateEnd(String createDateEnd) {
        this.createDateEnd = createDateEnd;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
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

    public int getEcStatus() {
        return ecStatus;
    }

    public void setEcStatus(int ecStatus) {
        this.ecStatus = ecStatus;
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

    public long getPriceId() {
        return priceId;
    }

    public void setPriceId(long priceId) {
        this.priceId = priceId;
    }

    public int getSellerPriceTotal() {
        return sellerPriceTotal;
    }

    public void setSellerPriceTotal(int sellerPriceTotal) {
        this.sellerPriceTotal = sellerPriceTotal;
    }

    public String getAvgPrice() {
        return avgPrice;
    }

    /**
     * Takes the text as supplied, without checking that it is numeric.
     */
    public void setAvgPrice(String avgPrice) {
        this.avgPrice = avgPrice;
    }

    public String getDealPrice() {
        return dealPrice;
    }

    public void setDealPrice(String dealPrice) {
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

    public List<?> getEnquiryDemandGoodsDetailList() {
        return enquiryDemandGoodsDetailList;
    }

    public void setEnquiryDemandGoodsDetailList(List<?> enquiryDemandGoodsDetailList) {
        this.enquiryDemandGoodsDetailList = enquiryDemandGoodsDetailList;
    }

    /**
     * Returns null when never set, because the field is an Integer; unboxing that null into an int
     * throws NullPointerException.
     */
    public Integer getClearingSetType() {
        return clearingSetType;
    }

    public void setClearingSetType(Integer clearingSetType) {
        this.clearingSetType = clearingSetType;
    }

    /**
     * Follows the same null rule as getClearingSetType: a Long left unset reads as null, and
     * auto-unboxing it to long throws NullPointerException.
     */
    public Long getClearingMemberId() {
        return clearingMemberId;
    }

    public void setClearingMemberId(Long clearingMemberId) {
        this.clearingMemberId = clearingMemberId;
    }

    public String getClearingCustName() {
        return clearingCustName;
    }

    /**
     * Stored as given; null and empty text are both kept as they are.
     */
    public void setClearingCustName(String clearingCustName) {
        this.clearingCustName = clearingCustName;
    }
}

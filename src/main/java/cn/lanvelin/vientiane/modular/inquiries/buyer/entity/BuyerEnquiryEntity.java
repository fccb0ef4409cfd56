/*
 * Carries one page of buyer inquiries, with BuyerEnquiry as the element type given to
 * BasePageEntity. BuyerEnquiry is one flat bean that mixes several kinds of fields. Some describe
 * an inquiry: ids, title, buyer, times, status and counts. Others hold date ranges, ordering,
 * paging and clearing settings. Every accessor reads or writes its field directly, with no
 * validation, defaults or derived values, and unlike the other page items here it does not
 * implement Serializable.
 */
package cn.lanvelin.vientiane.modular.inquiries.buyer.entity;

import cn.lanvelin.vientiane.basic.BasePageEntity;

public class BuyerEnquiryEntity extends BasePageEntity<BuyerEnquiryEntity.BuyerEnquiry> {

    /**
     * Static nested, so it can be built without an enclosing BuyerEnquiryEntity. It declares no
     * constructor and relies on the default one.
     */
    public static class BuyerEnquiry {

        /**
         * Text forms of the start, end and create times, held beside startTime, endTime and
         * createDate. Each pair is set separately and can disagree.
         */
        private String startTimeStr;
        private String endTimeStr;
        private String createDateStr;

        /**
         * Bounds of a create-date range, kept as raw strings. No format check is made here, and
         * nothing requires the start to come before the end.
         */
        private String createDateStart;
        private String createDateEnd;
        /**
         * Primitive long, so an unset template reads 0 rather than null.
         */
        private long templateId;
        private String resultType;
        /**
         * These oper* ids are Strings here, while BidSeller keeps fields of the same names as
         * ints, so values moved between the two need conversion.
         */
        private String operMemberId;
        private String operAcctId;
        private String operAcctName;
        private String operRemark;
        private String updateTime;
        private String totalDays;
        private String sellerMemberId;
        /**
         * Both order fields are Strings whose allowed values are not defined in this class; they
         * are carried exactly as given.
         */
        private String createDateOrder;
        private String surplusDaysOrder;
        /**
         * categoryId is a String, and categoryName further down holds the matching text; nothing
         * here links the two.
         */
        private String categoryId;
        /**
         * status is a String and is separate from the int ecStatus below; neither is derived from
         * the other.
         */
        private String status;
        private String priceId;
        /**
         * Prices are held as Strings, so no rounding or arithmetic happens in this class; callers
         * parse them if they need numbers.
         */
        private String avgPrice;
        private String dealPrice;
        /**
         * These two are boxed Integer and Long, unlike most numbers here, so they can be null when
         * no clearing data is present. Unboxing them without a null check throws
         * NullPointerException.
         */
        private Integer clearingSetType;
        private Long clearingMemberId;
        private String clearingCustName;
        /**
         * Paging values stored on each item, as ints that default to 0.
         */
        private int pageNum;
        private int pageSize;
        /**
         * Primitive long id: a missing id reads 0, so 0 cannot be told apart from an absent
         * inquiry id.
         */
        private long ecId;
        private String ecSn;
        private int channelId;
        private String channelName;
        /**
         * Free text with no length or emptiness check.
         */
        private String ecProjectName;
        /**
         * Buyer member and account ids are longs here, while BuyerHistoryDeal stores its buyer ids
         * as ints.
         */
        private long buyerMemberId;
        private long buyerAcctId;
        private String buyerName;
        /**
         * An int count that defaults to 0 when absent. sellerPriceTotal further down is a separate
         * count with its own setter.
         */
        private int sellerTotalCnt;
        private String createDate;
        private String startTime;
        private String endTime;
        /**
         * receiveDays, dealCondition and isWhiteList are plain ints; their codes are not
         * interpreted in this class.
         */
        private int receiveDays;
        private int dealCondition;
        /**
         * ecStatus is the numeric code and ecStatusStr the text for it; setting one leaves the
         * other unchanged.
         */
        private int ecStatus;
        private String ecStatusStr;
        private int isWhiteList;
        /**
         * memo and priceRange are free-form strings passed through unchanged.
         */
        private String memo;
        private String priceRange;
        private String categoryName;
        /**
         * surplusDaysStr and surplusDays form another text/number pair, and each half is filled
         * independently.
         */
        private String surplusDaysStr;
        /**
         * Only stored and returned here; no code in this class reads it to decide anything.
         */
        private int buttonStatus;
        private int surplusDays;
        private int sellerPriceTotal;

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

        public void setEcId(long ecId) {
            this.ecId = ecId;
        }

        public String getEcSn() {
            return ecSn;
        }

        public void setEcSn(String ecSn) {
            this.ecSn = ecSn;
        }

        public int getChannelId() {
            return channelId;
        }

        public void setChannelId(int channelId) {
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

        public String getPriceRange() {
            return priceRange;
        }

        public void setPriceRange(String priceRange) {
            this.priceRange = priceRange;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
        }

        public String getSurplusDaysStr() {
            return surplusDaysStr;
        }

        public void setSurplusDaysStr(String surplusDaysStr) {
            this.surplusDaysStr = surplusDaysStr;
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

        public int getSellerPriceTotal() {
            return sellerPriceTotal;
        }

        public void setSellerPriceTotal(int sellerPriceTotal) {
            this.sellerPriceTotal = sellerPriceTotal;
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

        public long getTemplateId() {
            return templateId;
        }

        public void setTemplateId(long templateId) {
            this.templateId = templateId;
        }

        public String getResultType() {
            return resultType;
        }

        public void setResultType(String resultType) {
            this.resultType = resultType;
        }

        public String getOperMemberId() {
            return operMemberId;
        }

        public void setOperMemberId(String operMemberId) {
            this.operMemberId = operMemberId;
        }

        public String getOperAcctId() {
            return operAcctId;
        }

        public void setOperAcctId(String operAcctId) {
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

        public String getTotalDays() {
            return totalDays;
        }

        public void setTotalDays(String totalDays) {
            this.totalDays = totalDays;
        }

        public String getSellerMemberId() {
            return sellerMemberId;
        }

        public void setSellerMemberId(String sellerMemberId) {
            this.sellerMemberId = sellerMemberId;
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

        public String getCategoryId() {
            return categoryId;
        }

        public void setCategoryId(String categoryId) {
            this.categoryId = categoryId;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getPriceId() {
            return priceId;
        }

        public void setPriceId(String priceId) {
            this.priceId = priceId;
        }

        public String getAvgPrice() {
            return avgPrice;
        }

        public void setAvgPrice(String avgPrice) {
            this.avgPrice = avgPrice;
        }

        public String getDealPrice() {
            return dealPrice;
        }

        public void setDealPrice(String dealPrice) {
            this.dealPrice = dealPrice;
        }

        /**
         * Returns null until setClearingSetType has been called with a value.
         */
        public Integer getClearingSetType() {
            return clearingSetType;
        }

        public void setClearingSetType(Integer clearingSetType) {
            this.clearingSetType = clearingSetType;
        }

        /**
         * Returns null until setClearingMemberId has been called with a value.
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

        public void setClearingCustName(String clearingCustName) {
            this.clearingCustName = clearingCustName;
        }
    }
}

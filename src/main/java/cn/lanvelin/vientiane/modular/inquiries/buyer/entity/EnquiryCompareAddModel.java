/*
 * Collects a new comparison enquiry's settings: channel, clearing company, project name, total and
 * receive days, memo, deal condition, whitelist flag and the demanded goods list. Each is read and
 * written through a getter and setter with no checks.
 */
package cn.lanvelin.vientiane.modular.inquiries.buyer.entity;

import java.io.Serializable;
import java.util.List;

public class EnquiryCompareAddModel implements Serializable {
    //渠道
    private long channelId;
    private String channelName;
    //结算公司
    private Integer clearingSetType;
    /**
     * Boxed, like clearingSetType, so it can be null when no clearing company is given. Assigning
     * the getter's result to a long or int unboxes it and throws NullPointerException on null.
     */
    private Long clearingMemberId;
    private String clearingCustName;


    private String ecProjectName;
    /**
     * The day counts are Strings, so their numeric meaning and range are left to whoever parses
     * them.
     */
    private String totalDays;
    private String receiveDays;
    private String memo;
    /**
     * dealCondition and isWhiteList are ints that read 0 when unset; getIsWhiteList makes the bean
     * property name isWhiteList.
     */
    private int dealCondition;
    private int isWhiteList;
    /**
     * Null until set, since no empty default list is created.
     */
    private List<EnquiryDemandGoodModel> enquiryDemandGoodsDetailList;

    /**
     * channelId is a primitive long, so unlike the clearing fields it reads 0, not null, when
     * never set.
     */
    public long getChannelId() {
        return channelId;
    }

    public void setChannelId(long channelId) {
        this.channelId = channelId;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public Integer getClearingSetType() {
        return clearingSetType;
    }

    public void setClearingSetType(Integer clearingSetType) {
        this.clearingSetType = clearingSetType;
    }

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

    public String getEcProjectName() {
        return ecProjectName;
    }

    public void setEcProjectName(String ecProjectName) {
        this.ecProjectName = ecProjectName;
    }

    public String getTotalDays() {
        return totalDays;
    }

    public void setTotalDays(String totalDays) {
        this.totalDays = totalDays;
    }

    public String getReceiveDays() {
        return receiveDays;
    }

    public void setReceiveDays(String receiveDays) {
        this.receiveDays = receiveDays;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public int getDealCondition() {
        return dealCondition;
    }

    public void setDealCondition(int dealCondition) {
        this.dealCondition = dealCondition;
    }

    public int getIsWhiteList() {
        return isWhiteList;
    }

    public void setIsWhiteList(int isWhiteList) {
        this.isWhiteList = isWhiteList;
    }

    public List<EnquiryDemandGoodModel> getEnquiryDemandGoodsDetailList() {
        return enquiryDemandGoodsDetailList;
    }

    public void setEnquiryDemandGoodsDetailList(List<EnquiryDemandGoodModel> enquiryDemandGoodsDetailList) {
        this.enquiryDemandGoodsDetailList = enquiryDemandGoodsDetailList;
    }
}

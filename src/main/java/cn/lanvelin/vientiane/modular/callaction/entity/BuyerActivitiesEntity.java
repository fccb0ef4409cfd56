/*
 * Models one bidding activity as a buyer sees it: time-window strings, coded status and type
 * values beside their display text, money totals, a countdown, and three lists of material
 * entries. Every member is a plain accessor, so no time is parsed, no status text is looked up and
 * no total is summed here. Whoever fills the object must set each related pair together. The lists
 * hold ActivitiesMaterialEntity and BuyerActivitiesDetailMaterEntity objects, and each of those
 * has its own nested rows.
 */
package cn.lanvelin.vientiane.modular.callaction.entity;

import java.math.BigDecimal;
import java.util.List;

/**
 * 买家竞标活动实体类
 */

public class BuyerActivitiesEntity {
    private String activityDesc;
    /**
     * All start, end and enter times, and now, are kept as raw strings. Comparing or formatting
     * them needs parsing outside this class, and a missing value reads as null.
     */
    private String activityEndTime;
    private String activityStartTime;
    private String activityTitle;
    /**
     * A primitive long, so an unset id reads as 0 rather than null.
     */
    private long bidActivityId;
    private String bidEndTime;
    private String bidStartTime;
    private String channelCategoryPath;
    private String enterEndTime;
    private String enterStartTime;
    private String now;
    private String paymentWay;//合同支付方式
    private String payConfigStr;//合同支付方式配置
    /**
     * status is a number and statusStr its text. They are stored separately, so setting one leaves
     * the other unchanged. The same holds for bidType with bidTypeStr and for priceType with
     * priceTypeStr.
     */
    private int status;
    private String statusStr;
    /**
     * materNames and resultData share an element type but are separate fields; neither is filled
     * from the other. The setters keep the caller's list reference and the getters return it, and
     * both lists start null.
     */
    private List<ActivitiesMaterialEntity> materNames;
    /**
     * bidActivityTitle and activityTitle are independent fields; neither getter falls back to the
     * other when it is null.
     */
    private String bidActivityTitle;
    private String bidType;
    private String bidTypeStr;
    private String priceType;
    private String priceTypeStr;
    /**
     * These BigDecimal totals default to null, unlike the primitive counts in
     * ActivitiesMaterialEntity, so callers must check for null before any arithmetic. Nothing here
     * adds up the material lists into them.
     */
    private BigDecimal totalAmount;
    private BigDecimal willTotalAmount;
    /**
     * remainTime is only stored. Nothing updates it as time passes or sets countdownOver when it
     * reaches 0; for example, a value of 5000 stays 5000 until the setter runs again.
     */
    private long remainTime;   //结束时间 - 现在时间 = 倒计时 毫秒
    private boolean countdownOver;  //是否倒计时结束
    private List<ActivitiesMaterialEntity> resultData;
    private List<BuyerActivitiesDetailMaterEntity> bidActivityDetailMaterClassDTOList;

    public String getActivityDesc() {
        return activityDesc;
    }

    public void setActivityDesc(String activityDesc) {
        this.activityDesc = activityDesc;
    }

    public String getActivityEndTime() {
        return activityEndTime;
    }

    public void setActivityEndTime(String activityEndTime) {
        this.activityEndTime = activityEndTime;
    }

    public String getActivityStartTime() {
        return activityStartTime;
    }

    public void setActivityStartTime(String activityStartTime) {
        this.activityStartTime = activityStartTime;
    }

    public String getActivityTitle() {
        return activityTitle;
    }

    public void setActivityTitle(String activityTitle) {
        this.activityTitle = activityTitle;
    }

    public long getBidActivityId() {
        return bidActivityId;
    }

    public void setBidActivityId(long bidActivityId) {
        this.bidActivityId = bidActivityId;
    }

    public String getBidEndTime() {
        return bidEndTime;
    }

    public void setBidEndTime(String bidEndTime) {
        this.bidEndTime = bidEndTime;
    }

    public String getBidStartTime() {
        return bidStartTime;
    }

    public void setBidStartTime(String bidStartTime) {
        this.bidStartTime = bidStartTime;
    }

    public String getChannelCategoryPath() {
        return channelCategoryPath;
    }

    public void setChannelCategoryPath(String channelCategoryPath) {
        this.channelCategoryPath = channelCategoryPath;
    }

    public String getEnterEndTime() {
        return enterEndTime;
    }

    public void setEnterEndTime(String enterEndTime) {
        this.enterEndTime = enterEndTime;
    }

    public String getEnterStartTime() {
        return enterStartTime;
    }

    public void setEnterStartTime(String enterStartTime) {
        this.enterStartTime = enterStartTime;
    }

    public String getNow() {
        return now;
    }

    public void setNow(String now) {
        this.now = now;
    }

    public String getPaymentWay() {
        return paymentWay;
    }

    public void setPaymentWay(String paymentWay) {
        this.paymentWay = paymentWay;
    }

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

    public List<ActivitiesMaterialEntity> getMaterNames() {
        return materNames;
    }

    public void setMaterNames(List<ActivitiesMaterialEntity> materNames) {
        this.materNames = materNames;
    }

    public String getBidActivityTitle() {
        return bidActivityTitle;
    }

    public void setBidActivityTitle(String bidActivityTitle) {
        this.bidActivityTitle = bidActivityTitle;
    }

    public String getBidType() {
        return bidType;
    }

    public void setBidType(String bidType) {
        this.bidType = bidType;
    }

    public String getBidTypeStr() {
        return bidTypeStr;
    }

    public void setBidTypeStr(String bidTypeStr) {
        this.bidTypeStr = bidTypeStr;
    }

    public String getPriceType() {
        return priceType;
    }

    public void setPriceType(String priceType) {
        this.priceType = priceType;
    }

    public String getPriceTypeStr() {
        return priceTypeStr;
    }

    public void setPriceTypeStr(String priceTypeStr) {
        this.priceTypeStr = priceTypeStr;
    }

    public BigDecimal getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(BigDecimal totalAmount) {
        this.totalAmount = totalAmount;
    }

    public BigDecimal getWillTotalAmount() {
        return willTotalAmount;
    }

    public void setWillTotalAmount(BigDecimal willTotalAmount) {
        this.willTotalAmount = willTotalAmount;
    }

    public List<ActivitiesMaterialEntity> getResultData() {
        return resultData;
    }

    public void setResultData(List<ActivitiesMaterialEntity> resultData) {
        this.resultData = resultData;
    }

    public List<BuyerActivitiesDetailMaterEntity> getBidActivityDetailMaterClassDTOList() {
        return bidActivityDetailMaterClassDTOList;
    }

    public void setBidActivityDetailMaterClassDTOList(List<BuyerActivitiesDetailMaterEntity> bidActivityDetailMaterClassDTOList) {
        this.bidActivityDetailMaterClassDTOList = bidActivityDetailMaterClassDTOList;
    }

    public long getRemainTime() {
        return remainTime;
    }

    public void setRemainTime(long remainTime) {
        this.remainTime = remainTime;
    }

    public boolean isCountdownOver() {
        return countdownOver;
    }

    public void setCountdownOver(boolean countdownOver) {
        this.countdownOver = countdownOver;
    }

    public String getPayConfigStr() {
        return payConfigStr;
    }

    public void setPayConfigStr(String payConfigStr) {
        this.payConfigStr = payConfigStr;
    }
}

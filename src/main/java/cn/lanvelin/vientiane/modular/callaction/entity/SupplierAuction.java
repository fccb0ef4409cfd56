/*
 * Holds one auction activity as a mutable bean for display: text fields for titles, times,
 * statuses and payment details, a remaining-time number, two view flags, and two child lists of
 * activity details and materials. Each field is read and written only through its own getter and
 * setter, and no method derives one field from another, so pairs such as status and statusStr, or
 * remainTime, now and bidEndTime, agree only if callers set them together. Both child lists start
 * as empty ArrayLists, so their getters return a non-null list until a setter replaces it.
 */
package cn.lanvelin.vientiane.modular.callaction.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取竞价列表
 *
 */
public class SupplierAuction {
    /**
     * 拍卖id
     */
    private String bidActivityId;
    /**
     * 拍卖标题
     */
    private String activityTitle;
    /**
     * 当前时间
     */
    private String now;
    /**
     * 活动开始时间
     */
    private String activityStartTime;
    /**
     * 活动结束时间
     */
    private String activityEndTime;
    /**
     * 竞价截止时间
     */
    private String bidEndTime;
    /**
     * 活动描述
     */
    private String activityDesc;
    /**
     * 活动状态
     */
    private String statusStr;
    /**
     * 操作人姓名
     */
    private String operUserName;
    /**
     * 其他描述
     */
    private String activityResultDesc;
    /**
     * 竞价时间
     */
    private String surplusTime;
    /**
     * 折价率
     */
    private String surplusTimePrice;
    /**
     * 账户支付信息
     */
    private String payConfigStr;
    /**
     * 所属渠道类别名
     */
    private String channelCategoryPath;
    /**
     * 价格状态 调价状态
     */
    private String priceStatus;
    /**
     * 调价状态显示类型
     */
    private String priceStatusStr;
    /**
     * 物料竞价剩余时间
     */
    private long remainTime;
    /**
     * 状态
     */
    private String status;
    /**
     * 倒计时是否结束
     */
    private boolean countdownOver;

    /**
     * 是否显示更多
     */
    private boolean showMore = false;
    /**
     * 活动详情列表
     */
    private List<SupplierAuctionDetail> activityDetail = new ArrayList<>();
    /**
     * 物料列表
     */
    private List<SupplierAuctionMaterial> bidActivityDetailMaterClassDTOList = new ArrayList<>();

    /**
     * A primitive long, so it reads 0 until set; nothing here computes it from now or bidEndTime,
     * and this class fixes no unit for it.
     */
    public long getRemainTime() {
        return remainTime;
    }

    public void setRemainTime(long remainTime) {
        this.remainTime = remainTime;
    }

    /**
     * Starts false from its field initializer; it is a view flag only and no other member reads
     * it.
     */
    public boolean isShowMore() {
        return showMore;
    }

    public void setShowMore(boolean showMore) {
        this.showMore = showMore;
    }

    /**
     * status and statusStr are independent strings; setting one never updates the other.
     */
    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getBidActivityId() {
        return bidActivityId;
    }

    public void setBidActivityId(String bidActivityId) {
        this.bidActivityId = bidActivityId;
    }

    public String getActivityTitle() {
        return activityTitle;
    }

    public void setActivityTitle(String activityTitle) {
        this.activityTitle = activityTitle;
    }

    /**
     * Returns the string last stored by setNow, not the current time; the class never reads a
     * clock, so the value is only as fresh as the caller made it.
     */
    public String getNow() {
        return now;
    }

    public void setNow(String now) {
        this.now = now;
    }

    public String getActivityStartTime() {
        return activityStartTime;
    }

    public void setActivityStartTime(String activityStartTime) {
        this.activityStartTime = activityStartTime;
    }

    public String getActivityEndTime() {
        return activityEndTime;
    }

    public void setActivityEndTime(String activityEndTime) {
        this.activityEndTime = activityEndTime;
    }

    public String getBidEndTime() {
        return bidEndTime;
    }

    public void setBidEndTime(String bidEndTime) {
        this.bidEndTime = bidEndTime;
    }

    public String getActivityDesc() {
        return activityDesc;
    }

    public void setActivityDesc(String activityDesc) {
        this.activityDesc = activityDesc;
    }

    public String getStatusStr() {
        return statusStr;
    }

    public void setStatusStr(String statusStr) {
        this.statusStr = statusStr;
    }

    public String getOperUserName() {
        return operUserName;
    }

    public void setOperUserName(String operUserName) {
        this.operUserName = operUserName;
    }

    public String getActivityResultDesc() {
        return activityResultDesc;
    }

    public void setActivityResultDesc(String activityResultDesc) {
        this.activityResultDesc = activityResultDesc;
    }

    /**
     * surplusTime and surplusTimePrice are both kept as raw strings; any time or rate arithmetic
     * needs the caller to parse them first.
     */
    public String getSurplusTime() {
        return surplusTime;
    }

    public void setSurplusTime(String surplusTime) {
        this.surplusTime = surplusTime;
    }

    public String getSurplusTimePrice() {
        return surplusTimePrice;
    }

    public void setSurplusTimePrice(String surplusTimePrice) {
        this.surplusTimePrice = surplusTimePrice;
    }

    public String getPayConfigStr() {
        return payConfigStr;
    }

    public void setPayConfigStr(String payConfigStr) {
        this.payConfigStr = payConfigStr;
    }

    public String getChannelCategoryPath() {
        return channelCategoryPath;
    }

    public void setChannelCategoryPath(String channelCategoryPath) {
        this.channelCategoryPath = channelCategoryPath;
    }

    /**
     * priceStatus and priceStatusStr, like status and statusStr, are separate fields with no link
     * kept between them.
     */
    public String getPriceStatus() {
        return priceStatus;
    }

    public void setPriceStatus(String priceStatus) {
        this.priceStatus = priceStatus;
    }

    public String getPriceStatusStr() {
        return priceStatusStr;
    }

    public void setPriceStatusStr(String priceStatusStr) {
        this.priceStatusStr = priceStatusStr;
    }

    /**
     * Returns the live list, not a copy, so adding or removing entries through it changes this
     * object directly.
     */
    public List<SupplierAuctionDetail> getActivityDetail() {
        return activityDetail;
    }

    /**
     * Stores the given reference as is; passing null replaces the initial empty list, after which
     * getActivityDetail returns null.
     */
    public void setActivityDetail(List<SupplierAuctionDetail> activityDetail) {
        this.activityDetail = activityDetail;
    }

    /**
     * Same rules as getActivityDetail: the live list comes back, and it is empty rather than null
     * until a setter changes it.
     */
    public List<SupplierAuctionMaterial> getBidActivityDetailMaterClassDTOList() {
        return bidActivityDetailMaterClassDTOList;
    }

    public void setBidActivityDetailMaterClassDTOList(List<SupplierAuctionMaterial> bidActivityDetailMaterClassDTOList) {
        this.bidActivityDetailMaterClassDTOList = bidActivityDetailMaterClassDTOList;
    }

    /**
     * Starts false and stays so until setCountdownOver is called; it does not change by itself
     * when remainTime reaches 0.
     */
    public boolean isCountdownOver() {
        return countdownOver;
    }

    public void setCountdownOver(boolean countdownOver) {
        this.countdownOver = countdownOver;
    }
}

/*
 * Holds one detailed record of a bidding activity as a mutable bean: its time windows, channel and
 * category, expected and final deal figures, payment and pricing settings, status codes with their
 * display text, and two lists of materials. Every member only stores or returns a field; no method
 * checks, converts or derives anything. Unlike SupplierAuction, neither list is initialized, so
 * both list getters return null until their setters run.
 */
package cn.lanvelin.vientiane.modular.callaction.entity;

import java.util.List;

/**
 * 竞价列表明细
 *
 */
public class SupplierAuctionDetail {
    private String priceStatusStr;
    /**
     * activityResultType and activityResultDesc are two separate strings; the description is not
     * generated from the type.
     */
    private String activityResultType;
    private String activityResultDesc;
    /**
     * createDate is a string, stored as given with no format check.
     */
    private String createDate;
    private String payConfigStr;
    /**
     * materials and notMaterials share one element type and start null; the class keeps no rule
     * that a material appears in only one of them.
     */
    private List<SupplierAuctionDetailMaterial> materials;
    private List<SupplierAuctionDetailMaterial> notMaterials;
    private String bidPriceId;
    private String bidActivityId;
    /**
     * now is a stored string, not the clock; any comparison against the time windows below uses
     * whatever value was set.
     */
    private String now;
    /**
     * Three windows follow, for the activity, for entering and for bidding, each as a start and
     * end string; the class checks neither that a start precedes its end nor that the bid window
     * lies inside the activity window.
     */
    private String activityStartTime;
    private String activityEndTime;
    private String enterStartTime;
    private String enterEndTime;
    private String bidStartTime;
    private String bidEndTime;
    private String channelId;
    private String activityTitle;
    private String marketDayId;
    private String channelLeafCategoryId;
    private String channelLeafCategoryName;
    private String channelCategoryPath;
    /**
     * Expected and final deal counts and amounts are all strings, so totals or differences need
     * parsing first, and a null or empty value must be handled by the caller.
     */
    private String willDealCount;
    private String willDealAmount;
    private String dealCount;
    private String dealAmount;
    private String activityDesc;
    private String paymentWay;
    /**
     * activityRate is also a string, with no range check here.
     */
    private String activityRate;
    /**
     * Each code field has a matching display field: priceType with priceTypeStr, status with
     * statusStr, and priceStatus with priceStatusStr; each setter changes only the one field it
     * names.
     */
    private String priceType;
    private String priceTypeStr;
    private String status;
    private String statusStr;
    private String priceStatus;

    /**
     * The setter for notMaterials comes first but behaves like every other setter: it stores the
     * given list reference, null included, and getNotMaterials returns that same object.
     */
    public void setNotMaterials(List<SupplierAuctionDetailMaterial> notMaterials) {
        this.notMaterials = notMaterials;
    }

    public String getBidActivityId() {
        return bidActivityId;
    }

    public void setBidActivityId(String bidActivityId) {
        this.bidActivityId = bidActivityId;
    }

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

    public String getEnterStartTime() {
        return enterStartTime;
    }

    public void setEnterStartTime(String enterStartTime) {
        this.enterStartTime = enterStartTime;
    }

    public String getEnterEndTime() {
        return enterEndTime;
    }

    public void setEnterEndTime(String enterEndTime) {
        this.enterEndTime = enterEndTime;
    }

    public String getBidStartTime() {
        return bidStartTime;
    }

    public void setBidStartTime(String bidStartTime) {
        this.bidStartTime = bidStartTime;
    }

    public String getBidEndTime() {
        return bidEndTime;
    }

    public void setBidEndTime(String bidEndTime) {
        this.bidEndTime = bidEndTime;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getActivityTitle() {
        return activityTitle;
    }

    public void setActivityTitle(String activityTitle) {
        this.activityTitle = activityTitle;
    }

    public String getMarketDayId() {
        return marketDayId;
    }

    public void setMarketDayId(String marketDayId) {
        this.marketDayId = marketDayId;
    }

    public String getChannelLeafCategoryId() {
        return channelLeafCategoryId;
    }

    public void setChannelLeafCategoryId(String channelLeafCategoryId) {
        this.channelLeafCategoryId = channelLeafCategoryId;
    }

    public String getChannelLeafCategoryName() {
        return channelLeafCategoryName;
    }

    public void setChannelLeafCategoryName(String channelLeafCategoryName) {
        this.channelLeafCategoryName = channelLeafCategoryName;
    }

    public String getChannelCategoryPath() {
        return channelCategoryPath;
    }

    public void setChannelCategoryPath(String channelCategoryPath) {
        this.channelCategoryPath = channelCategoryPath;
    }

    public String getWillDealCount() {
        return willDealCount;
    }

    public void setWillDealCount(String willDealCount) {
        this.willDealCount = willDealCount;
    }

    public String getWillDealAmount() {
        return willDealAmount;
    }

    public void setWillDealAmount(String willDealAmount) {
        this.willDealAmount = willDealAmount;
    }

    public String getDealCount() {
        return dealCount;
    }

    public void setDealCount(String dealCount) {
        this.dealCount = dealCount;
    }

    public String getDealAmount() {
        return dealAmount;
    }

    public void setDealAmount(String dealAmount) {
        this.dealAmount = dealAmount;
    }

    public String getActivityDesc() {
        return activityDesc;
    }

    public void setActivityDesc(String activityDesc) {
        this.activityDesc = activityDesc;
    }

    public String getPaymentWay() {
        return paymentWay;
    }

    public void setPaymentWay(String paymentWay) {
        this.paymentWay = paymentWay;
    }

    public String getActivityRate() {
        return activityRate;
    }

    public void setActivityRate(String activityRate) {
        this.activityRate = activityRate;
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

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatusStr() {
        return statusStr;
    }

    public void setStatusStr(String statusStr) {
        this.statusStr = statusStr;
    }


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

    public String getActivityResultType() {
        return activityResultType;
    }

    public void setActivityResultType(String activityResultType) {
        this.activityResultType = activityResultType;
    }

    public String getActivityResultDesc() {
        return activityResultDesc;
    }

    public void setActivityResultDesc(String activityResultDesc) {
        this.activityResultDesc = activityResultDesc;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getPayConfigStr() {
        return payConfigStr;
    }

    public void setPayConfigStr(String payConfigStr) {
        this.payConfigStr = payConfigStr;
    }

    /**
     * Returns the stored list itself, so changes made through it show up in this object.
     */
    public List<SupplierAuctionDetailMaterial> getMaterials() {
        return materials;
    }

    /**
     * Keeps the caller's list reference rather than a copy; later edits by the caller show through
     * here.
     */
    public void setMaterials(List<SupplierAuctionDetailMaterial> materials) {
        this.materials = materials;
    }

    public List<SupplierAuctionDetailMaterial> getNotMaterials() {
        return notMaterials;
    }

    /**
     * bidPriceId is held independently of bidActivityId; nothing here links the two ids.
     */
    public String getBidPriceId() {
        return bidPriceId;
    }

    public void setBidPriceId(String bidPriceId) {
        this.bidPriceId = bidPriceId;
    }
}

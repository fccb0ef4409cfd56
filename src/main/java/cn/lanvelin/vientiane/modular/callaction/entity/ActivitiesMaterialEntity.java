/*
 * Holds one material line of a bidding activity as a plain mutable bean. It keeps identifiers,
 * names and prices as text, quantities as numbers, and two lists of DealMaterialsEntity rows.
 * Every accessor only reads or writes its field, so no total, price or status is computed or
 * checked here. BuyerActivitiesEntity keeps lists of these objects, and each object in turn holds
 * its own per-row deal entries.
 */
package cn.lanvelin.vientiane.modular.callaction.entity;

import java.util.List;

public class ActivitiesMaterialEntity {
    private String activityId;
    /**
     * The three float counts start at 0, so a count that was never set reads as zero rather than
     * null. A float keeps only about seven significant digits, so large or very fine quantities
     * are rounded.
     */
    private float dealCount = 0;            //成交量
    private float demandCount = 0;          //需求量
    /**
     * Prices, supply figures and bid values from here on are kept as String, so nothing is parsed
     * or format-checked on set. A caller doing arithmetic must parse them and handle null or
     * non-numeric text itself.
     */
    private String expectPrice;
    private String materialDesc;
    private String materialId;
    private String materialName;
    private String supplyCycle;
    private String countUnit;
    /**
     * A primitive long, so it defaults to 0 and cannot be null, unlike the text fields around it.
     */
    private long materialsCount;
    private String channelCategoryPath;
    private String supplyCnt;
    private String unitPrice;
    private String unit;
    private String goodsId;
    private String brandId;
    private String brandName;
    private String bidNum;          //第一竞标人代号
    private String carriage;        //第一竞标人运费
    private String bidUnitPrice;    //第一竞标人竞标单价
    /**
     * bidAmount and bidStatus are free text with no link to the first-bidder fields above; nothing
     * here derives the amount from bidUnitPrice and carriage.
     */
    private String bidAmount;
    private String bidStatus;
    /**
     * Nothing here sums dealMaterials or willDealMaterials into dealCount or willDealCount. The
     * totals and the lists are set separately and can disagree unless the caller keeps them in
     * step.
     */
    private float willDealCount = 0;        //预计成交量
    /**
     * Both lists stay null until a setter runs. The setters store the caller's list reference and
     * the getters hand the same reference back, so a change made through either side shows up in
     * this entity.
     */
    private List<DealMaterialsEntity> dealMaterials;
    private List<DealMaterialsEntity> willDealMaterials;

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public float getDealCount() {
        return dealCount;
    }

    public void setDealCount(float dealCount) {
        this.dealCount = dealCount;
    }

    public float getDemandCount() {
        return demandCount;
    }

    public void setDemandCount(float demandCount) {
        this.demandCount = demandCount;
    }

    public String getExpectPrice() {
        return expectPrice;
    }

    public void setExpectPrice(String expectPrice) {
        this.expectPrice = expectPrice;
    }

    public String getMaterialDesc() {
        return materialDesc;
    }

    public void setMaterialDesc(String materialDesc) {
        this.materialDesc = materialDesc;
    }

    public String getMaterialId() {
        return materialId;
    }

    public void setMaterialId(String materialId) {
        this.materialId = materialId;
    }

    public String getMaterialName() {
        return materialName;
    }

    public void setMaterialName(String materialName) {
        this.materialName = materialName;
    }

    public String getSupplyCycle() {
        return supplyCycle;
    }

    public void setSupplyCycle(String supplyCycle) {
        this.supplyCycle = supplyCycle;
    }

    public float getWillDealCount() {
        return willDealCount;
    }

    public void setWillDealCount(float willDealCount) {
        this.willDealCount = willDealCount;
    }

    public List<DealMaterialsEntity> getDealMaterials() {
        return dealMaterials;
    }

    public void setDealMaterials(List<DealMaterialsEntity> dealMaterials) {
        this.dealMaterials = dealMaterials;
    }

    public List<DealMaterialsEntity> getWillDealMaterials() {
        return willDealMaterials;
    }

    public void setWillDealMaterials(List<DealMaterialsEntity> willDealMaterials) {
        this.willDealMaterials = willDealMaterials;
    }
    public String getCountUnit() {
        return countUnit;
    }

    public void setCountUnit(String countUnit) {
        this.countUnit = countUnit;
    }

    public long getMaterialsCount() {
        return materialsCount;
    }

    public void setMaterialsCount(long materialsCount) {
        this.materialsCount = materialsCount;
    }

    public String getChannelCategoryPath() {
        return channelCategoryPath;
    }

    public void setChannelCategoryPath(String channelCategoryPath) {
        this.channelCategoryPath = channelCategoryPath;
    }

    public String getSupplyCnt() {
        return supplyCnt;
    }

    public void setSupplyCnt(String supplyCnt) {
        this.supplyCnt = supplyCnt;
    }

    public String getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(String unitPrice) {
        this.unitPrice = unitPrice;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getBrandId() {
        return brandId;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getBidNum() {
        return bidNum;
    }

    public void setBidNum(String bidNum) {
        this.bidNum = bidNum;
    }

    public String getCarriage() {
        return carriage;
    }

    public void setCarriage(String carriage) {
        this.carriage = carriage;
    }

    public String getBidUnitPrice() {
        return bidUnitPrice;
    }

    public void setBidUnitPrice(String bidUnitPrice) {
        this.bidUnitPrice = bidUnitPrice;
    }

    public String getBidAmount() {
        return bidAmount;
    }

    public void setBidAmount(String bidAmount) {
        this.bidAmount = bidAmount;
    }

    public String getBidStatus() {
        return bidStatus;
    }

    public void setBidStatus(String bidStatus) {
        this.bidStatus = bidStatus;
    }
}

/*
 * Holds one material in a bid detail as a mutable bean: identity and brand, quantities, prices,
 * carriage, the supplier's own bid, and two child lists of delivery areas and orders. Members only
 * store and return fields, with no checks or derived values. The orders list starts as an empty
 * list, while areas starts null.
 */
package cn.lanvelin.vientiane.modular.callaction.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * 竞价列表明细物料
 *
 */
public class SupplierAuctionDetailMaterial {
    /**
     * 物料Id
     */
    private int materialId;
    /**
     * 物料名称
     */
    private String materialName;
    /**
     * 物料描述
     */
    private String materialDesc;
    /**
     * 所属渠道类别名
     */
    private String channelCategoryPath;
    /**
     * 已成交数量
     */
    private float willDealCount = 0;
    /**
     * 可成交数量
     */
    private float supplyCnt = 0;
    /**
     * 需求总数量
     */
    private float demandCount = 0;
    /**
     * 加价单位金额
     */
    private String unitPrice;
    /**
     * 单位
     */
    private String unit;
    private String goodsId;
    private String brandId;
    private String brandName;
    /**
     * 运费
     */
    private String carriage;
    /**
     * 出价单价
     */
    private String bidUnitPrice;
    /**
     * 出价总数
     */
    private String bidAmount;
    /**
     * 是否出价
     */
    private boolean bidStatus;
    /**
     * The quantity fields willDealCount, supplyCnt, demandCount and bidNum are floats defaulting
     * to 0; whole numbers stay exact only up to 16777216, so a count of 16777217 reads back as
     * 16777216.
     */
    private float bidNum = 0;
    /**
     * areas has no initializer, so getAreas returns null until setAreas runs; callers iterating it
     * must check for null.
     */
    private List<SupplierAuctionAreas> areas;
    /**
     * showMore starts false and is only a view flag; no member here reads it.
     */
    private boolean showMore = false;
    /**
     * orders starts as an empty ArrayList, so getOrders stays non-null unless setOrders is given
     * null.
     */
    private List<SupplierAuctionDetailOrder> orders = new ArrayList<>();


    /**
     * Returns the live list; adding an order through it changes this material.
     */
    public List<SupplierAuctionDetailOrder> getOrders() {
        return orders;
    }

    public void setOrders(List<SupplierAuctionDetailOrder> orders) {
        this.orders = orders;
    }

    public boolean isShowMore() {
        return showMore;
    }

    public void setShowMore(boolean showMore) {
        this.showMore = showMore;
    }

    /**
     * materialId is an int that reads 0 when unset, while goodsId and brandId are strings that
     * read null.
     */
    public int getMaterialId() {
        return materialId;
    }

    public void setMaterialId(int materialId) {
        this.materialId = materialId;
    }

    public String getMaterialName() {
        return materialName;
    }

    public void setMaterialName(String materialName) {
        this.materialName = materialName;
    }

    public String getMaterialDesc() {
        return materialDesc;
    }

    public void setMaterialDesc(String materialDesc) {
        this.materialDesc = materialDesc;
    }

    public String getChannelCategoryPath() {
        return channelCategoryPath;
    }

    public void setChannelCategoryPath(String channelCategoryPath) {
        this.channelCategoryPath = channelCategoryPath;
    }

    public float getWillDealCount() {
        return willDealCount;
    }

    public void setWillDealCount(float willDealCount) {
        this.willDealCount = willDealCount;
    }

    public float getSupplyCnt() {
        return supplyCnt;
    }

    public void setSupplyCnt(float supplyCnt) {
        this.supplyCnt = supplyCnt;
    }

    public float getDemandCount() {
        return demandCount;
    }

    public void setDemandCount(float demandCount) {
        this.demandCount = demandCount;
    }

    /**
     * unitPrice, bidUnitPrice and bidAmount are strings; nothing here multiplies a unit price by
     * bidNum or checks that bidAmount matches such a product.
     */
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

    public float getBidNum() {
        return bidNum;
    }

    public void setBidNum(float bidNum) {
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

    /**
     * bidStatus is a boolean defaulting to false and is not set from bidNum or bidAmount; callers
     * must keep it in step.
     */
    public boolean isBidStatus() {
        return bidStatus;
    }

    public void setBidStatus(boolean bidStatus) {
        this.bidStatus = bidStatus;
    }

    public List<SupplierAuctionAreas> getAreas() {
        return areas;
    }

    public void setAreas(List<SupplierAuctionAreas> areas) {
        this.areas = areas;
    }
}

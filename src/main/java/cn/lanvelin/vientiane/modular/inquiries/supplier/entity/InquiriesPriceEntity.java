/*
 * Holds one goods line of a quotation as a mutable bean: the goods' identity and attributes, count
 * and unit, quoted unit and transport unit prices, a lock status, an offer total, times, remarks,
 * history price figures and a list of attachment entities. Setters store values as given and
 * getters return them unchanged. Nothing here computes the total from count and unit price, so
 * callers must keep totalOfferAmount consistent themselves.
 */
package cn.lanvelin.vientiane.modular.inquiries.supplier.entity;


import java.util.ArrayList;

public class InquiriesPriceEntity {

    private long priceGoodsId;
    /**
     * priceId is text here, while ecId and goodsDetailId are longs that default to 0 when unset.
     */
    private String priceId;
    private long ecId;
    private long goodsDetailId;
    private String goodsUniqueCode;
    private String goodsAttrStr;
    private long materialId;
    private String goodsName;
    /**
     * goodsCount is an int, so it cannot hold fractional quantities or counts above
     * Integer.MAX_VALUE.
     */
    private int goodsCount;
    private String goodsUnit;
    /**
     * Unit prices and the total are Strings, so they carry the source's decimal text without
     * rounding; they must be parsed before any arithmetic.
     */
    private String quoteUnitePrice;
    private String quoteTransUnitePrice;
    /**
     * An int flag stored as given; the class attaches no meaning to particular values.
     */
    private int lockPriceStatus;
    private String totalOfferAmount;
    private String  quoteTime;
    private String endTime;
    private String memo;
    private String managerRemark;
    /**
     * historyAvgPrice is an int while historyMinPrice is a String, so an average with a fraction
     * has to be converted to an int by the caller before it can be set.
     */
    private int historyAvgPrice;
    private String historyMinPrice;
    /**
     * operMemberId is an int here but a long in AskAndCompareEntity, InquiriesActivityEntity and
     * OfferEntity, so a value copied in from them must fit in int range.
     */
    private int operMemberId;

    /**
     * Declared as ArrayList rather than List, so the setter accepts only ArrayList instances. The
     * stored list is the caller's own object, not a copy, and it is null until set.
     */
    private ArrayList<MaterialEnclosureEntity> enquiryGoodsAttachmentList;

    public long getPriceGoodsId() {
        return priceGoodsId;
    }

    public void setPriceGoodsId(long priceGoodsId) {
        this.priceGoodsId = priceGoodsId;
    }

    public String getPriceId() {
        return priceId;
    }

    public void setPriceId(String priceId) {
        this.priceId = priceId;
    }

    public long getEcId() {
        return ecId;
    }

    public void setEcId(long ecId) {
        this.ecId = ecId;
    }

    public long getGoodsDetailId() {
        return goodsDetailId;
    }

    public void setGoodsDetailId(long goodsDetailId) {
        this.goodsDetailId = goodsDetailId;
    }

    public String getGoodsUniqueCode() {
        return goodsUniqueCode;
    }

    public void setGoodsUniqueCode(String goodsUniqueCode) {
        this.goodsUniqueCode = goodsUniqueCode;
    }

    public String getGoodsAttrStr() {
        return goodsAttrStr;
    }

    public void setGoodsAttrStr(String goodsAttrStr) {
        this.goodsAttrStr = goodsAttrStr;
    }

    public long getMaterialId() {
        return materialId;
    }

    public void setMaterialId(long materialId) {
        this.materialId = materialId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public int getGoodsCount() {
        return goodsCount;
    }

    public void setGoodsCount(int goodsCount) {
        this.goodsCount = goodsCount;
    }

    public String getGoodsUnit() {
        return goodsUnit;
    }

    public void setGoodsUnit(String goodsUnit) {
        this.goodsUnit = goodsUnit;
    }

    public String getQuoteUnitePrice() {
        return quoteUnitePrice;
    }

    public void setQuoteUnitePrice(String quoteUnitePrice) {
        this.quoteUnitePrice = quoteUnitePrice;
    }

    public String getQuoteTransUnitePrice() {
        return quoteTransUnitePrice;
    }

    public void setQuoteTransUnitePrice(String quoteTransUnitePrice) {
        this.quoteTransUnitePrice = quoteTransUnitePrice;
    }

    public int getLockPriceStatus() {
        return lockPriceStatus;
    }

    public void setLockPriceStatus(int lockPriceStatus) {
        this.lockPriceStatus = lockPriceStatus;
    }

    public String getTotalOfferAmount() {
        return totalOfferAmount;
    }

    public void setTotalOfferAmount(String totalOfferAmount) {
        this.totalOfferAmount = totalOfferAmount;
    }

    public String getQuoteTime() {
        return quoteTime;
    }

    public void setQuoteTime(String quoteTime) {
        this.quoteTime = quoteTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public String getManagerRemark() {
        return managerRemark;
    }

    public void setManagerRemark(String managerRemark) {
        this.managerRemark = managerRemark;
    }

    public int getHistoryAvgPrice() {
        return historyAvgPrice;
    }

    public void setHistoryAvgPrice(int historyAvgPrice) {
        this.historyAvgPrice = historyAvgPrice;
    }

    public String getHistoryMinPrice() {
        return historyMinPrice;
    }

    public void setHistoryMinPrice(String historyMinPrice) {
        this.historyMinPrice = historyMinPrice;
    }

    public int getOperMemberId() {
        return operMemberId;
    }

    public void setOperMemberId(int operMemberId) {
        this.operMemberId = operMemberId;
    }

    public ArrayList<MaterialEnclosureEntity> getEnquiryGoodsAttachmentList() {
        return enquiryGoodsAttachmentList;
    }

    public void setEnquiryGoodsAttachmentList(ArrayList<MaterialEnclosureEntity> enquiryGoodsAttachmentList) {
        this.enquiryGoodsAttachmentList = enquiryGoodsAttachmentList;
    }
}

/*
 * Holds one inquiry row for a buyer's ask-and-compare list, with every field kept as a String and
 * filled through setters. Most getters return the stored value as is, but four shape it for
 * display. Two add a fixed Chinese label around the raw value, and two fall back to "0" when the
 * value is absent. No field is checked or converted on the way in.
 */
package cn.lanvelin.vientiane.modular.inquiries.buyer.entity;

import cn.lanvelin.vientiane.util.StringUtils;

public class AskAndCompare {

    /**
     * buyerId 采购方id
     * buyerName 采购方名称
     * ecId 询价id
     * ecProjectName 询价标题
     * ecStatus 询价状态
     * endTime 截止报价时间
     * gcId 品类Id
     * gcName 品类名称
     * quoteSellerTotal 已报价销售商数量
     * remainTime 剩余时间
     * startTime 开始时间
     */
    private String buyerId;
    private String buyerName;
    private String ecId;
    private String ecProjectName;
    private String ecStatus;
    private String endTime;
    private String gcId;
    private String gcName;
    private String remainTime;
    private String quoteSellerTotal;
    /**
     * Not in the field list above. It is read through getDemandGoodsTotal, which turns any value
     * that StringUtils.isEmpty reports as empty into "0".
     */
    private String demandGoodsTotal;
    private String startTime;
    private String ecSn;
    /**
     * getSellerPriceStatus returns "0" while this is null; only null is replaced, so an empty
     * string comes back unchanged.
     */
    private String sellerPriceStatus;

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

    public String getSellerPriceStatus() {
        return sellerPriceStatus == null ? "0" : sellerPriceStatus;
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
        // The label is added by plain string concatenation, so buyerName "ABC" reads "采购商：ABC" and
        // an unset name reads "采购商：null". This getter never returns the raw stored value.
        return "采购商：" + buyerName;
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

    public String getSellerTotal() {
        // Display text built from quoteSellerTotal: "3" yields "已报价供应商  3家" with both spaces kept,
        // and null puts the word null inside the text.
        return "已报价供应商  " + quoteSellerTotal + "家";
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getDemandGoodsTotal() {
        // Gives a list cell a count to show even when the source sent nothing or an empty value.
        return StringUtils.isEmpty(demandGoodsTotal) ? "0" : demandGoodsTotal;
    }

    public void setDemandGoodsTotal(String demandGoodsTotal) {
        this.demandGoodsTotal = demandGoodsTotal;
    }
}

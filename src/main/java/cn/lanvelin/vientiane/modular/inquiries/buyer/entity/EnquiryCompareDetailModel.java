/*
 * Holds the data for one comparison detail view as plain fields, nearly all strings, plus two
 * lists of nested models for goods lines and seller quotes. Setters and getters store and return
 * values as given, with no checks or conversions. The only computed values are the two
 * getFormed... methods, which build display text by string concatenation on each call, so they
 * always reflect the current field value. The class implements Serializable, so its fields,
 * including whatever the two lists hold, are written with it when it is serialized.
 */
package cn.lanvelin.vientiane.modular.inquiries.buyer.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 比价详情 数据结构
 */

public class EnquiryCompareDetailModel implements Serializable {
    /**
     * Every scalar field is a String, including counts and totals such as receiveDays and
     * sellerTotal, so nothing is parsed or range-checked here and callers convert values
     * themselves.
     */
    private String buyerName;
    private String expTime;
    private String ecSn;
    private String createDate;
    private String dealCondition;
    private String ecId;
    private String ecProjectName;
    private String ecStatus;
    private String endTime;
    private String gcName;
    private String receiveDays;
    private String remark;
    private String resultType;
    private String sellerTotal;
    /**
     * Both lists stay null until set and are stored and returned by reference, so edits made
     * through a returned list change this model.
     */
    private List<GoodsDetailListModel> goodsDetailList;
    private List<SellerPriceListModel> sellerPriceList;

    public String getBuyerName() {
        return buyerName;
    }

    public void setBuyerName(String buyerName) {
        this.buyerName = buyerName;
    }

    public String getExpTime() {
        return expTime;
    }

    public void setExpTime(String expTime) {
        this.expTime = expTime;
    }

    public String getEcSn() {
        return ecSn;
    }

    /**
     * Prefixes the raw number for display, e.g. ecSn "1024" gives "NO.1024"; a null ecSn yields
     * "NO.null" by Java string concatenation, while getEcSn still returns the bare value.
     */
    public String getFormedEcSn() {
        return "NO." + ecSn;
    }

    public void setEcSn(String ecSn) {
        this.ecSn = ecSn;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getDealCondition() {
        return dealCondition;
    }

    public void setDealCondition(String dealCondition) {
        this.dealCondition = dealCondition;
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

    public String getGcName() {
        return gcName;
    }

    public void setGcName(String gcName) {
        this.gcName = gcName;
    }

    public List<GoodsDetailListModel> getGoodsDetailList() {
        return goodsDetailList;
    }

    public void setGoodsDetailList(List<GoodsDetailListModel> goodsDetailList) {
        this.goodsDetailList = goodsDetailList;
    }

    public String getReceiveDays() {
        return receiveDays;
    }

    /**
     * Appends the day suffix to the raw value, e.g. "7" gives "7天"; a null field yields "null天" by
     * concatenation, so callers wanting a blank must check getReceiveDays first.
     */
    public String getFormedReceiveDays(){
        return receiveDays + "天";
    }

    public void setReceiveDays(String receiveDays) {
        this.receiveDays = receiveDays;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getResultType() {
        return resultType;
    }

    public void setResultType(String resultType) {
        this.resultType = resultType;
    }

    public List<SellerPriceListModel> getSellerPriceList() {
        return sellerPriceList;
    }

    public void setSellerPriceList(List<SellerPriceListModel> sellerPriceList) {
        this.sellerPriceList = sellerPriceList;
    }

    public String getSellerTotal() {
        return sellerTotal;
    }

    public void setSellerTotal(String sellerTotal) {
        this.sellerTotal = sellerTotal;
    }
}

/*
 * Holds one goods line of a price comparison, keeping prices, counts and several ids as strings,
 * along with attachment and attribute lists and a chosen flag. Plain getters and setters store
 * values unchanged, while the getFormed... methods build display text from the current field on
 * each call by adding a currency sign or a label. The constructor starts each line as chosen, and
 * setChoose is the only method that changes that flag afterwards. It implements Serializable, so
 * its fields are written with it when it is serialized.
 */
package cn.lanvelin.vientiane.modular.inquiries.buyer.entity;

import cn.lanvelin.vientiane.util.StringUtils;

import java.io.Serializable;
import java.util.List;

public class EnquiryPriceGoodsDetailList implements Serializable{
    /**
     * Prices and counts are strings, so the formatters pass them through unchanged, e.g. "12.50"
     * stays "12.50", with no rounding or parsing in this class.
     */
    private String averagePrice;
    private String countUnite;
    private int ecId;
    private String gcId;
    private String goodsCount;
    private String goodsId;
    private int goodsDetailId;
    private String goodsName;
    private String historyAveragePrice;
    private String goodsMinNumber;
    private String lowPrice;

    private String managerRemark;
    private int priceGoodsId;
    private int priceId;
    private String quoteTotalPrice;
    private String quoteUnitePrice;
    /**
     * A string rather than a boolean, returned exactly as stored.
     */
    private String isLowest;
    private String remark;
    private boolean isChoose;

    /**
     * Both lists are null until set and are kept and returned by reference.
     */
    private List<GoodsAttachmentList> goodsAttachmentList;

    private List<GoodsAttrDetailList> goodsAttrDetailList;
    private String goodsPayPrice;
    private String goodsRealPrice;

    /**
     * Marks each new line as chosen; without this the boolean field would start as false.
     */
    public EnquiryPriceGoodsDetailList() {
        isChoose = true;
    }

    public String getGoodsMinNumber() {
        return goodsMinNumber;
    }

    public void setGoodsMinNumber(String goodsMinNumber) {
        this.goodsMinNumber = goodsMinNumber;
    }

    public String getGoodsPayPrice() {
        return goodsPayPrice;
    }

    public void setGoodsPayPrice(String goodsPayPrice) {
        this.goodsPayPrice = goodsPayPrice;
    }

    public String getGoodsRealPrice() {
        return goodsRealPrice;
    }

    public void setGoodsRealPrice(String goodsRealPrice) {
        this.goodsRealPrice = goodsRealPrice;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getIsLowest() {
        return isLowest;
    }

    public void setIsLowest(String isLowest) {
        this.isLowest = isLowest;
    }

    public String getGcId() {
        return gcId;
    }

    public void setGcId(String gcId) {
        this.gcId = gcId;
    }

    public void setAveragePrice(String averagePrice) {
        this.averagePrice = averagePrice;
    }

    public String getAveragePrice() {
        return averagePrice;
    }

    /**
     * Adds the currency sign, e.g. "12.50" gives "¥12.50"; a null averagePrice gives "¥null" by
     * string concatenation.
     */
    public String getFormedAveragePrice() {
        return "¥" + averagePrice;
    }

    public void setCountUnite(String countUnite) {
        this.countUnite = countUnite;
    }

    public String getCountUnite() {
        return countUnite;
    }

    /**
     * Adds the unit-price label, e.g. countUnite "个" gives "单价/个"; a null value gives "单价/null".
     */
    public String getFormedCountUnite() {
        return "单价/" + countUnite;
    }

    public void setEcId(int ecId) {
        this.ecId = ecId;
    }

    public int getEcId() {
        return ecId;
    }

    public void setGoodsAttachmentList(List<GoodsAttachmentList> goodsAttachmentList) {
        this.goodsAttachmentList = goodsAttachmentList;
    }

    public List<GoodsAttachmentList> getGoodsAttachmentList() {
        return goodsAttachmentList;
    }

    public void setGoodsAttrDetailList(List<GoodsAttrDetailList> goodsAttrDetailList) {
        this.goodsAttrDetailList = goodsAttrDetailList;
    }

    public List<GoodsAttrDetailList> getGoodsAttrDetailList() {
        return goodsAttrDetailList;
    }

    public void setGoodsCount(String goodsCount) {
        this.goodsCount = goodsCount;
    }

    public String getGoodsCount() {
        return goodsCount;
    }

    public void setGoodsDetailId(int goodsDetailId) {
        this.goodsDetailId = goodsDetailId;
    }

    public int getGoodsDetailId() {
        return goodsDetailId;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setHistoryAveragePrice(String historyAveragePrice) {
        this.historyAveragePrice = historyAveragePrice;
    }

    public String getHistoryAveragePrice() {
        return historyAveragePrice;
    }

    /**
     * The only formatter with an empty branch: when StringUtils.isEmpty reports the value empty it
     * returns "暂无", otherwise it adds the currency sign, e.g. "8.80" gives "¥8.80".
     */
    public String getFormedHistoryAveragePrice() {
        if (StringUtils.isEmpty(historyAveragePrice)) {
            return "暂无";
        } else {
            return "¥" + historyAveragePrice;
        }
    }

    public void setLowPrice(String lowPrice) {
        this.lowPrice = lowPrice;
    }

    public String getLowPrice() {
        return lowPrice;
    }

    /**
     * Same prefix as getFormedAveragePrice with no empty check, so an unset lowPrice yields
     * "¥null".
     */
    public String getFormedLowPrice() {
        return "¥" + lowPrice;
    }

    public void setManagerRemark(String managerRemark) {
        this.managerRemark = managerRemark;
    }

    public String getManagerRemark() {
        return managerRemark;
    }

    public void setPriceGoodsId(int priceGoodsId) {
        this.priceGoodsId = priceGoodsId;
    }

    public int getPriceGoodsId() {
        return priceGoodsId;
    }

    public void setPriceId(int priceId) {
        this.priceId = priceId;
    }

    public int getPriceId() {
        return priceId;
    }

    public void setQuoteTotalPrice(String quoteTotalPrice) {
        this.quoteTotalPrice = quoteTotalPrice;
    }

    public String getQuoteTotalPrice() {
        return quoteTotalPrice;
    }

    public void setQuoteUnitePrice(String quoteUnitePrice) {
        this.quoteUnitePrice = quoteUnitePrice;
    }

    public String getQuoteUnitePrice() {
        return quoteUnitePrice;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getRemark() {
        return remark;
    }

    /**
     * The accessor pair uses boolean bean naming, isChoose and setChoose, for the field isChoose.
     */
    public boolean isChoose() {
        return isChoose;
    }

    public void setChoose(boolean choose) {
        this.isChoose = choose;
    }
}

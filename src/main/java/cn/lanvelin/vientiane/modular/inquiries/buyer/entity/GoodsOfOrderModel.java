/*
 * Holds one goods line of an order as a mutable, Java-serializable bean: identifiers, name and
 * image, several prices kept as text, quantities kept as BigDecimal, an attribute list, and two
 * display flags. Callers fill it through setters and read it back through getters. No method
 * derives one field from another, so totals, remaining counts and price checks are not computed
 * here and must be stored already worked out. The selection flag starts true and the price-tip
 * flag starts false, so a freshly built line is selected and shows no tip. toString prints only
 * part of the fields.
 */
package cn.lanvelin.vientiane.modular.inquiries.buyer.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * 商品信息model
 */
public class GoodsOfOrderModel implements Serializable {

    /**
     * Identifiers are plain strings; nothing here checks their format or that they are set.
     */
    private String orderGoodsID;
    private String goodsID;
    private String goodsName;
    private String goodsImage;
    /**
     * Prices are strings, not numbers, so any arithmetic needs parsing first, and a null or
     * non-numeric value fails at that point, not in this class.
     */
    private String goodsUnitPrice;
    private String goodsPayPrice;
    /**
     * goodsNum, remainingNum, deliveryNum and tookNum are BigDecimal and stay null until set;
     * settlementNum and sendCount are the only counts kept as strings.
     */
    private BigDecimal goodsNum;
    private BigDecimal remainingNum;// 剩余数量
    private String settlementNum;
    private BigDecimal deliveryNum;
    private BigDecimal tookNum;
    /**
     * Declared as ArrayList rather than List; the setter stores the caller's list and the getter
     * hands out that same reference, so changes made through either side are shared.
     */
    private ArrayList<GoodsAttrModel> goodsAttr;
    private String goodsMaterialId;
    private String goodsDesc;
    private String sendTimes;
    /**
     * Defaults to true, so every new instance counts as selected until setSelect(false) is called.
     */
    private boolean isSelect = true;
    private String commissionRate;//	佣金率
    private String sendCount;
    private String clearingPrice;//	货款单价
    private String goodsPrice;
    private String goodsRealPrice;

    public BigDecimal getDeliveryNum() {
        return deliveryNum;
    }

    public void setDeliveryNum(BigDecimal deliveryNum) {
        this.deliveryNum = deliveryNum;
    }

    public String getOrderGoodsID() {
        return orderGoodsID;
    }

    public void setOrderGoodsID(String orderGoodsID) {
        this.orderGoodsID = orderGoodsID;
    }

    public String getGoodsID() {
        return goodsID;
    }

    public void setGoodsID(String goodsID) {
        this.goodsID = goodsID;
    }

    public String getGoodsImage() {
        return goodsImage;
    }

    public void setGoodsImage(String goodsImage) {
        this.goodsImage = goodsImage;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsPayPrice() {
        return goodsPayPrice;
    }

    public void setGoodsPayPrice(String goodsPayPrice) {
        this.goodsPayPrice = goodsPayPrice;
    }

    public String getGoodsUnitPrice() {
        return goodsUnitPrice;
    }

    public void setGoodsUnitPrice(String goodsUnitPrice) {
        this.goodsUnitPrice = goodsUnitPrice;
    }

    public String getSettlementNum() {
        return settlementNum;
    }

    public void setSettlementNum(String settlementNum) {
        this.settlementNum = settlementNum;
    }

    public String getGoodsMaterialId() {
        return goodsMaterialId;
    }

    public void setGoodsMaterialId(String goodsMaterialId) {
        this.goodsMaterialId = goodsMaterialId;
    }

    public String getCommissionRate() {
        return commissionRate;
    }

    public void setCommissionRate(String commissionRate) {
        this.commissionRate = commissionRate;
    }

    public ArrayList<GoodsAttrModel> getGoodsAttr() {
        return goodsAttr;
    }

    public void setGoodsAttr(ArrayList<GoodsAttrModel> goodsAttr) {
        this.goodsAttr = goodsAttr;
    }

    public String getSendTimes() {
        return sendTimes;
    }

    public void setSendTimes(String sendTimes) {
        this.sendTimes = sendTimes;
    }

    public String getGoodsDesc() {
        return goodsDesc;
    }

    public void setGoodsDesc(String goodsDesc) {
        this.goodsDesc = goodsDesc;
    }

    public void setGoodsPrice(String goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    public String getGoodsRealPrice() {
        return goodsRealPrice;
    }

    public void setGoodsRealPrice(String goodsRealPrice) {
        this.goodsRealPrice = goodsRealPrice;
    }

    public String getGoodsPrice() {
        return goodsPrice;
    }

    public BigDecimal getGoodsNum() {
        return goodsNum;
    }

    public void setGoodsNum(BigDecimal goodsNum) {
        this.goodsNum = goodsNum;
    }

    public BigDecimal getRemainingNum() {
        return remainingNum;
    }

    public void setRemainingNum(BigDecimal remainingNum) {
        this.remainingNum = remainingNum;
    }

    public BigDecimal getTookNum() {
        return tookNum;
    }

    public void setTookNum(BigDecimal tookNum) {
        this.tookNum = tookNum;
    }

    public boolean isSelect() {
        return isSelect;
    }

    /**
     * The isSelect/setSelect pair exposes this flag under the bean property name select.
     */
    public void setSelect(boolean select) {
        isSelect = select;
    }

    public String getSendCount() {
        return sendCount;
    }

    public void setSendCount(String sendCount) {
        this.sendCount = sendCount;
    }

    public String getClearingPrice() {
        return clearingPrice;
    }

    public void setClearingPrice(String clearingPrice) {
        this.clearingPrice = clearingPrice;
    }

    /**
     * Declared apart from the other fields and defaults to false; it is left out of toString.
     */
    private boolean showPriceTip = false;

    public boolean isShowPriceTip() {
        return showPriceTip;
    }

    public void setShowPriceTip(boolean showPriceTip) {
        this.showPriceTip = showPriceTip;
    }

    @Override
    public String toString() {
        // BigDecimal counts are printed inside quotes like the strings, unset fields print as
        // null, and the attribute list is labelled goodsAttrModels. goodsDesc, sendTimes,
        // commissionRate, sendCount, clearingPrice, goodsPrice, goodsRealPrice and both flags are
        // not printed. For example, a line with only goodsID "A1" set prints goodsID='A1' and null
        // for every other value shown.
        return "GoodsOfOrderModel{" +
                "orderGoodsID='" + orderGoodsID + '\'' +
                ", goodsMaterialId='" + goodsMaterialId + '\'' +
                ", goodsAttrModels=" + goodsAttr +
                ", remainingNum='" + remainingNum + '\'' +
                ", settlementNum='" + settlementNum + '\'' +
                ", tookNum='" + tookNum + '\'' +
                ", orderGoodsID='" + orderGoodsID + '\'' +
                ", goodsUnitPrice='" + goodsUnitPrice + '\'' +
                ", goodsPayPrice='" + goodsPayPrice + '\'' +
                ", deliveryNum='" + deliveryNum + '\'' +
                ", goodsNum='" + goodsNum + '\'' +
                ", goodsName='" + goodsName + '\'' +
                ", goodsImage='" + goodsImage + '\'' +
                ", goodsID='" + goodsID + '\'' +
                '}';
    }
}

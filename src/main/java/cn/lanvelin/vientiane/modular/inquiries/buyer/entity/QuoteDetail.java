/*
 * Holds one valid quote shown in an enquiry's details: seller, contact member, status, prices,
 * freight, validity and the goods and order-history lists. It is a plain bean with a getter and
 * setter per field and no logic, so every value reaches a caller exactly as it was set. Money and
 * time fields stay strings, while ids, the attention flag and effective days are ints.
 */
package cn.lanvelin.vientiane.modular.inquiries.buyer.entity;

import java.util.List;

/**
 * 询价单详情中有效报价单列表 实体类
 */
public class QuoteDetail {

    /**
     * 联系人信息
     */
    private ContactMemberInfo contactMemberInfo;
    /**
     * Kept as a raw string; no method here parses or checks it.
     */
    private String isLowest;
    /**
     * 报价单当前状态
     */
    private String status;
    /**
     * attentionTopFlag : Y
     * carriage : 1
     * ecId : 288
     * effectTime :
     * effectiveDays : 30
     * enquiryHistoryOrderInfoList :
     * enquiryPriceGoodsDetailList :
     * goodsTotalPrice : 23.00
     * priceId : 148
     * quoteTotalPrice : 23.00
     * remainTime :
     */
    private int attentionTopFlag;
    /**
     * 运费
     */
    private String carriage;
    /**
     * An unset int field such as this reads as 0, not null, so callers cannot tell a missing id
     * from id 0.
     */
    private int ecId;
    /**
     * 效期(正式) 例如描述：业务保留效期到...
     */
    private String effectTime;
    /**
     * 有效天数
     */
    private int effectiveDays;
    /**
     * The list reference passes through the setter and getter as is, so edits made through either
     * side show here; it stays null until set.
     */
    private List<EnquiryHistoryOrderInfoList> enquiryHistoryOrderInfoList;
    /**
     * 报价单商品明细
     */
    private List<EnquiryPriceGoodsDetailList> enquiryPriceGoodsDetailList;
    /**
     * 商品总价
     */
    private String goodsTotalPrice;
    /**
     * Like the other int ids, this reads as 0 when never set.
     */
    private int priceId;
    /**
     * 报价单总价
     */
    private String quoteTotalPrice;
    /**
     * 效期(报价) 例如描述：效期剩余14天
     */
    private String remainTime;
    /**
     * 备注
     */
    private String remark;
    /**
     * Stored as an int here, while the seller list model keeps its seller id as a string.
     */
    private int sellerId;
    /**
     * 卖家名称
     */
    private String sellerName;

    public ContactMemberInfo getContactMemberInfo() {
        return contactMemberInfo;
    }

    public void setContactMemberInfo(ContactMemberInfo contactMemberInfo) {
        this.contactMemberInfo = contactMemberInfo;
    }

    public String getIsLowest() {
        return isLowest;
    }

    public void setIsLowest(String isLowest) {
        this.isLowest = isLowest;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setAttentionTopFlag(int attentionTopFlag) {
        this.attentionTopFlag = attentionTopFlag;
    }

    public int getAttentionTopFlag() {
        return attentionTopFlag;
    }

    public void setCarriage(String carriage) {
        this.carriage = carriage;
    }

    public String getCarriage() {
        return carriage;
    }

    public void setEcId(int ecId) {
        this.ecId = ecId;
    }

    public int getEcId() {
        return ecId;
    }

    public void setEffectTime(String effectTime) {
        this.effectTime = effectTime;
    }

    public String getEffectTime() {
        return effectTime;
    }

    /**
     * Whole days as an int; the separate remainTime string is not derived from it here.
     */
    public void setEffectiveDays(int effectiveDays) {
        this.effectiveDays = effectiveDays;
    }

    public int getEffectiveDays() {
        return effectiveDays;
    }

    public void setEnquiryHistoryOrderInfoList(List<EnquiryHistoryOrderInfoList> enquiryHistoryOrderInfoList) {
        this.enquiryHistoryOrderInfoList = enquiryHistoryOrderInfoList;
    }

    public List<EnquiryHistoryOrderInfoList> getEnquiryHistoryOrderInfoList() {
        return enquiryHistoryOrderInfoList;
    }

    public void setEnquiryPriceGoodsDetailList(List<EnquiryPriceGoodsDetailList> enquiryPriceGoodsDetailList) {
        this.enquiryPriceGoodsDetailList = enquiryPriceGoodsDetailList;
    }

    public List<EnquiryPriceGoodsDetailList> getEnquiryPriceGoodsDetailList() {
        return enquiryPriceGoodsDetailList;
    }

    public void setGoodsTotalPrice(String goodsTotalPrice) {
        this.goodsTotalPrice = goodsTotalPrice;
    }

    public String getGoodsTotalPrice() {
        return goodsTotalPrice;
    }

    public void setPriceId(int priceId) {
        this.priceId = priceId;
    }

    public int getPriceId() {
        return priceId;
    }

    /**
     * Stored as given; unlike the seller list model, no currency sign is added on the way out.
     */
    public void setQuoteTotalPrice(String quoteTotalPrice) {
        this.quoteTotalPrice = quoteTotalPrice;
    }

    public String getQuoteTotalPrice() {
        return quoteTotalPrice;
    }

    public void setRemainTime(String remainTime) {
        this.remainTime = remainTime;
    }

    public String getRemainTime() {
        return remainTime;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getRemark() {
        return remark;
    }

    public void setSellerId(int sellerId) {
        this.sellerId = sellerId;
    }

    public int getSellerId() {
        return sellerId;
    }

    public void setSellerName(String sellerName) {
        this.sellerName = sellerName;
    }

    public String getSellerName() {
        return sellerName;
    }
}

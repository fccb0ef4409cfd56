/*
 * Holds one row of a seller's quote list: status, seller id and name, attention flag, quote id,
 * total and submit time, all as strings. Only the total is changed on the way out, where its
 * getter adds the ¥ sign.
 */
package cn.lanvelin.vientiane.modular.inquiries.buyer.entity;

/**
 * 销售用户部分报价单列表 实体类
 */
public class SellerPriceListModel {

    /**
     * attentionTopFlag : N
     * priceId : 121
     * quoteTotalPrice : 870000.00
     * sellerId : 625
     * sellerName : 卖家名称
     * submitTime : 2019-04-26 17:22:10
     * status : 1未提交报价 2审批中 3审批不通过 4待生效 5 已生效 6 已失效
     */
    private String status;
    /**
     * 报价者ID
     */
    private String sellerId;
    /**
     * 是否关注 N 否 Y 是
     */
    private String attentionTopFlag;
    /**
     * Kept as a string here, unlike the int priceId in QuoteDetail.
     */
    private String priceId;
    private String quoteTotalPrice;
    /**
     * 卖家名称
     */
    private String sellerName;
    /**
     * 提交时间
     */
    private String submitTime;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getSellerId() {
        return sellerId;
    }

    public void setSellerId(String sellerId) {
        this.sellerId = sellerId;
    }

    public String getAttentionTopFlag() {
        return attentionTopFlag;
    }

    public void setAttentionTopFlag(String attentionTopFlag) {
        this.attentionTopFlag = attentionTopFlag;
    }

    public String getPriceId() {
        return priceId;
    }

    public void setPriceId(String priceId) {
        this.priceId = priceId;
    }

    /**
     * Prefixes the stored value, so "870000.00" reads back as "¥870000.00" and an unset total as
     * "¥null". Passing this result back to the setter gives "¥¥870000.00".
     */
    public String getQuoteTotalPrice() {
        return "¥" + quoteTotalPrice;
    }

    /**
     * Expects the bare amount, since the getter adds the sign.
     */
    public void setQuoteTotalPrice(String quoteTotalPrice) {
        this.quoteTotalPrice = quoteTotalPrice;
    }

    public String getSellerName() {
        return sellerName;
    }

    public void setSellerName(String sellerName) {
        this.sellerName = sellerName;
    }

    public String getSubmitTime() {
        return submitTime;
    }

    public void setSubmitTime(String submitTime) {
        this.submitTime = submitTime;
    }
}

/*
 * Holds the strings that link a goods detail to a unique attribute string and a goods unique code.
 * Every field is a String, ids and date included, and nothing here parses or checks them.
 */
package cn.lanvelin.vientiane.modular.inquiries.buyer.entity;

public class GetGoodsAttrsStrEntity {

    private String uniqueStrId;
    private String goodsDetailId;
    private String uniqueStr;
    private String createDate;
    /**
     * Carries the same attribute-string and unique-code pair that the priced-goods row holds,
     * stored here as text with no conversion.
     */
    private String goodsAttrStr;
    private String goodsUniqueCode;

    public String getUniqueStrId() {
        return uniqueStrId;
    }

    public void setUniqueStrId(String uniqueStrId) {
        this.uniqueStrId = uniqueStrId;
    }

    public String getGoodsDetailId() {
        return goodsDetailId;
    }

    public void setGoodsDetailId(String goodsDetailId) {
        this.goodsDetailId = goodsDetailId;
    }

    public String getUniqueStr() {
        return uniqueStr;
    }

    public void setUniqueStr(String uniqueStr) {
        this.uniqueStr = uniqueStr;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getGoodsAttrStr() {
        return goodsAttrStr;
    }

    public void setGoodsAttrStr(String goodsAttrStr) {
        this.goodsAttrStr = goodsAttrStr;
    }

    public String getGoodsUniqueCode() {
        return goodsUniqueCode;
    }

    public void setGoodsUniqueCode(String goodsUniqueCode) {
        this.goodsUniqueCode = goodsUniqueCode;
    }
}

/*
 * One goods line of an order confirmation: image, quantity, quote goods id and unit price, all
 * kept as Strings with no numeric parsing.
 */
package cn.lanvelin.vientiane.modular.inquiries.buyer.entity;

public class ConfirmOrderRequestGoods {
    /**
     * These fields have no access modifier, so code in the same package can read and write them
     * without going through the accessors.
     */
    String goodsImage;
    String goodsNum;
    String priceGoodsId;
    String quoteUnitePrice;
    public String getGoodsImage() {
        return goodsImage;
    }
    public void setGoodsImage(String goodsImage) {
        this.goodsImage = goodsImage;
    }
    public String getGoodsNum() {
        return goodsNum;
    }
    public void setGoodsNum(String goodsNum) {
        this.goodsNum = goodsNum;
    }
    public String getPriceGoodsId() {
        return priceGoodsId;
    }
    public void setPriceGoodsId(String priceGoodsId) {
        this.priceGoodsId = priceGoodsId;
    }
    public String getQuoteUnitePrice() {
        return quoteUnitePrice;
    }
    public void setQuoteUnitePrice(String quoteUnitePrice) {
        this.quoteUnitePrice = quoteUnitePrice;
    }

}

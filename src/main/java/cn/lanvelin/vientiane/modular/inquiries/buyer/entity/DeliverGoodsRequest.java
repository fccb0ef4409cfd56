/*
 * Names a goods id and the quantity taken on delivery, both as Strings with no check that the
 * quantity is numeric.
 */
package cn.lanvelin.vientiane.modular.inquiries.buyer.entity;

public class DeliverGoodsRequest {

    private String goodsId;
    private String takeDeliveryNum;

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getTakeDeliveryNum() {
        return takeDeliveryNum;
    }

    public void setTakeDeliveryNum(String takeDeliveryNum) {
        this.takeDeliveryNum = takeDeliveryNum;
    }
}

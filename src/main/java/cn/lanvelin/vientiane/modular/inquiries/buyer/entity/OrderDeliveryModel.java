/*
 * Carries the delivery state of one goods item and can be serialized. equals and hashCode both use
 * the same five fields: delieryNumber, deliveryStatus, goodsID, goodsMaterialId and takeNumber.
 * Instances therefore behave as values in hash-based collections, while orderGoodsID takes no part
 * in equality.
 */
package cn.lanvelin.vientiane.modular.inquiries.buyer.entity;

import java.io.Serializable;

public class OrderDeliveryModel implements Serializable {

    public OrderDeliveryModel(){

    }

    /**
     * Sets four of the six fields; orderGoodsID and goodsID stay null until their setters run.
     */
    public OrderDeliveryModel(String deliveryStatus, String delieryNumber, String goodsMaterialId, String takeNumber) {
        this.deliveryStatus = deliveryStatus;
        this.delieryNumber = delieryNumber;
        this.goodsMaterialId = goodsMaterialId;
        this.takeNumber = takeNumber;
    }

    /**
     * orderGoodsID is left out of equals, hashCode and toString, so two models that differ only
     * here compare equal.
     */
    private String orderGoodsID;
    private String goodsID;
    private String deliveryStatus;//发货状态
    private String delieryNumber;//发货数量
    private String goodsMaterialId;
    private String takeNumber;

    public String getOrderGoodsID() {
        return orderGoodsID;
    }

    public void setOrderGoodsID(String orderGoodsID) {
        this.orderGoodsID = orderGoodsID;
    }

    public String getDelieryNumber() {
        return delieryNumber;
    }

    public void setDelieryNumber(String delieryNumber) {
        this.delieryNumber = delieryNumber;
    }

    public String getDeliveryStatus() {
        return deliveryStatus;
    }

    public void setDeliveryStatus(String deliveryStatus) {
        this.deliveryStatus = deliveryStatus;
    }

    public String getGoodsID() {
        return goodsID;
    }

    public void setGoodsID(String goodsID) {
        this.goodsID = goodsID;
    }

    public String getGoodsMaterialId() {
        return goodsMaterialId;
    }

    public void setGoodsMaterialId(String goodsMaterialId) {
        this.goodsMaterialId = goodsMaterialId;
    }

    public String getTakeNumber() {
        return takeNumber;
    }

    public void setTakeNumber(String takeNumber) {
        this.takeNumber = takeNumber;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        // Using getClass rather than instanceof means a subclass instance never equals an
        // OrderDeliveryModel, which keeps equals symmetric.
        if (o == null || getClass() != o.getClass())
            return false;

        OrderDeliveryModel model = (OrderDeliveryModel) o;

        // Each field check is null-safe: two nulls count as equal, and null against a non-null
        // value returns false.
        if (delieryNumber != null ? !delieryNumber.equals(model.delieryNumber) : model.delieryNumber != null)
            return false;
        if (deliveryStatus != null ? !deliveryStatus.equals(model.deliveryStatus) : model.deliveryStatus != null)
            return false;
        if (goodsID != null ? !goodsID.equals(model.goodsID) : model.goodsID != null)
            return false;
        if (goodsMaterialId != null ? !goodsMaterialId.equals(model.goodsMaterialId) : model.goodsMaterialId != null)
            return false;
        return takeNumber != null ? takeNumber.equals(model.takeNumber) : model.takeNumber == null;
    }

    @Override
    public int hashCode() {
        // Folds the same five fields as equals with multiplier 31, counting null as 0, so equal
        // objects hash alike. With delieryNumber "1" (hash 49) and the rest null, the result is 49
        // × 31^4 = 45252529. Changing any of these fields after the object is used as a HashSet
        // element or HashMap key changes its hash.
        int result = delieryNumber != null ? delieryNumber.hashCode() : 0;
        result = 31 * result + (deliveryStatus != null ? deliveryStatus.hashCode() : 0);
        result = 31 * result + (goodsID != null ? goodsID.hashCode() : 0);
        result = 31 * result + (goodsMaterialId != null ? goodsMaterialId.hashCode() : 0);
        result = 31 * result + (takeNumber != null ? takeNumber.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Only goodsID and goodsMaterialId are wrapped in quotes, and null fields print as null.
        return "OrderDeliveryModel{" +
                "delieryNumber=" + delieryNumber +
                ", deliveryStatus=" + deliveryStatus +
                ", goodsID='" + goodsID + '\'' +
                ", goodsMaterialId='" + goodsMaterialId + '\'' +
                ", takeNumber=" + takeNumber +
                '}';
    }
}

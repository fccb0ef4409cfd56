/*
 * Describes one step of an order's payment plan: the payment node it belongs to, the days allowed
 * to settle, the share of the order it covers and the amount due, plus timestamps and a display
 * name. It is a plain bean with no logic, and it keeps amounts and times as strings exactly as
 * they were set.
 */
package cn.lanvelin.vientiane.modular.order.entity;

public class OrderPayPlanDTOsEntity {

    private int payPlanId;
    private int orderId;
    private int payNode;
    private int payoffDays;
    /**
     * An integer share, so fractional ratios cannot be held here. The class neither checks the
     * range nor relates the value to payableAmount.
     */
    private int payRatio;
    /**
     * Kept as a String rather than a number, so arithmetic needs parsing. payableAmountShow is a
     * separate display copy and is not derived from this field.
     */
    private String payableAmount;
    /**
     * Typed Object and null when unset, so callers must check the runtime type before use.
     */
    private Object memo;
    private String createTime;
    private String operTime;
    private String payableAmountShow;
    private String payNodeName;

    public int getPayPlanId() {
        return payPlanId;
    }

    public void setPayPlanId(int payPlanId) {
        this.payPlanId = payPlanId;
    }

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public int getPayNode() {
        return payNode;
    }

    public void setPayNode(int payNode) {
        this.payNode = payNode;
    }

    public int getPayoffDays() {
        return payoffDays;
    }

    public void setPayoffDays(int payoffDays) {
        this.payoffDays = payoffDays;
    }

    public int getPayRatio() {
        return payRatio;
    }

    public void setPayRatio(int payRatio) {
        this.payRatio = payRatio;
    }

    public String getPayableAmount() {
        return payableAmount;
    }

    public void setPayableAmount(String payableAmount) {
        this.payableAmount = payableAmount;
    }

    public Object getMemo() {
        return memo;
    }

    public void setMemo(Object memo) {
        this.memo = memo;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getOperTime() {
        return operTime;
    }

    public void setOperTime(String operTime) {
        this.operTime = operTime;
    }

    public String getPayableAmountShow() {
        return payableAmountShow;
    }

    public void setPayableAmountShow(String payableAmountShow) {
        this.payableAmountShow = payableAmountShow;
    }

    public String getPayNodeName() {
        return payNodeName;
    }

    public void setPayNodeName(String payNodeName) {
        this.payNodeName = payNodeName;
    }
}

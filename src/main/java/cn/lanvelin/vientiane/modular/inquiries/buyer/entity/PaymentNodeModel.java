/*
 * Holds one payment node a buyer can pick: its name, payoff age and days, percent and payable sum
 * as strings, plus a select flag for the list. Identity rests on the node and name pair alone.
 * equals and hashCode read only those two fields, so changing select or the amounts never changes
 * how a model matches in a list or set.
 */
package cn.lanvelin.vientiane.modular.inquiries.buyer.entity;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * 选择付款节点 实体类
 */
public class PaymentNodeModel implements Serializable {

    private String paymentNode;
    private String paymentName;
    private String payoffAge;
    private String payoffDays;
    private String percent;
    private String thisTermPayableSum;
    /**
     * 是否选中
     */
    private boolean select;

    public String getPaymentNode() {
        return paymentNode;
    }

    public void setPaymentNode(String paymentNode) {
        this.paymentNode = paymentNode;
    }

    public String getPaymentName() {
        return paymentName;
    }

    public void setPaymentName(String paymentName) {
        this.paymentName = paymentName;
    }

    public String getPayoffAge() {
        return payoffAge;
    }

    public void setPayoffAge(String payoffAge) {
        this.payoffAge = payoffAge;
    }

    public String getPayoffDays() {
        return payoffDays;
    }

    public void setPayoffDays(String payoffDays) {
        this.payoffDays = payoffDays;
    }

    public String getPercent() {
        return percent;
    }

    public void setPercent(String percent) {
        this.percent = percent;
    }

    public String getThisTermPayableSum() {
        return thisTermPayableSum;
    }

    public void setThisTermPayableSum(String thisTermPayableSum) {
        this.thisTermPayableSum = thisTermPayableSum;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        PaymentNodeModel that = (PaymentNodeModel) o;

        // Both strings must be non-empty on this side and equal to the other's. Node "A" with name
        // "" never equals anything but itself, and a null node fails at the isEmpty check before
        // equals is called, so no NullPointerException is thrown.
        if (TextUtils.isEmpty(paymentNode) || !paymentNode.equals(that.paymentNode)) {
            return false;
        }
        return !TextUtils.isEmpty(paymentName) && paymentName.equals(that.paymentName);
    }

    @Override
    public int hashCode() {
        // Mirrors the two fields equals compares, counting null as 0; a model with node null and
        // name "x" hashes to 31*0 + "x".hashCode().
        int result = paymentNode != null ? paymentNode.hashCode() : 0;
        result = 31 * result + (paymentName != null ? paymentName.hashCode() : 0);
        return result;
    }
}

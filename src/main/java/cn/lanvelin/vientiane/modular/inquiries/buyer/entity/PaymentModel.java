/*
 * Describes one payment node of an order as six fields with direct accessors; OrderDetailModel
 * holds a list of these in paymentInfo.
 */
package cn.lanvelin.vientiane.modular.inquiries.buyer.entity;

public class PaymentModel {

    private String paymentNodeID; //付款节点id
    private String paymentNodeName; //付款节点名称
    /**
     * payoffDays is stored as text and is not parsed.
     */
    private String payoffDays;
    /**
     * percentage is an int with no range check; nothing here ensures that the entries of one order
     * add up to 100.
     */
    private int percentage; //付款比例
    private String paymentStatus; //支付状态
    /**
     * Held as text; it is not derived here from percentage and an order total.
     */
    private String payableSum; //实付金额

    public String getPaymentNodeID() {
        return paymentNodeID;
    }

    public void setPaymentNodeID(String paymentNodeID) {
        this.paymentNodeID = paymentNodeID;
    }

    public String getPaymentNodeName() {
        return paymentNodeName;
    }

    public void setPaymentNodeName(String paymentNodeName) {
        this.paymentNodeName = paymentNodeName;
    }

    public String getPayoffDays() {
        return payoffDays;
    }

    public void setPayoffDays(String payoffDays) {
        this.payoffDays = payoffDays;
    }

    public int getPercentage() {
        return percentage;
    }

    public void setPercentage(int percentage) {
        this.percentage = percentage;
    }

    public String getPaymentStatus() {
        return paymentStatus;
    }

    public void setPaymentStatus(String paymentStatus) {
        this.paymentStatus = paymentStatus;
    }

    public String getPayableSum() {
        return payableSum;
    }

    public void setPayableSum(String payableSum) {
        this.payableSum = payableSum;
    }

    @Override
    public String toString() {
        // Prints paymentNodeID, paymentNodeName, payoffDays and percentage only; paymentStatus and
        // payableSum are not included.
        return "PaymentModel{" +
                "paymentNodeID=" + paymentNodeID +
                ", paymentNodeName='" + paymentNodeName + '\'' +
                ", payoffDays=" + payoffDays +
                ", percentage=" + percentage +
                '}';
    }
}

/*
 * Records one operation log entry for an order: which order, the status values at that point, the
 * kind of operation and its content, the operator's id and name, and when it happened.
 * Implementing Serializable lets whole entries go through Java serialization, for example into a
 * Bundle. It has no logic beyond getters and setters.
 */
package cn.lanvelin.vientiane.modular.order.entity;

import java.io.Serializable;

public class OrderProcessEntity implements Serializable {

    private long logId;
    private long orderId;
    /**
     * The status fields and operType are typed Object, and Java serialization throws
     * NotSerializableException if any of them holds a value whose class is not serializable.
     */
    private Object orderStatus;
    private Object changePriceStatus;
    private Object invoiceStatus;
    private Object payStatus;
    private Object deliverStatus;
    private Object operType;
    private String operContent;
    /**
     * The operator id is an int, while logId and orderId are longs, so values from the two kinds
     * of id are not interchangeable without a range check.
     */
    private int operAcctId;
    private String operAcctName;
    /**
     * Stored as the given text; nothing here parses or validates it, so any ordering by this value
     * would compare strings, not instants.
     */
    private String operTime;

    public long getLogId() {
        return logId;
    }

    public void setLogId(long logId) {
        this.logId = logId;
    }

    public long getOrderId() {
        return orderId;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public Object getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(Object orderStatus) {
        this.orderStatus = orderStatus;
    }

    public Object getChangePriceStatus() {
        return changePriceStatus;
    }

    public void setChangePriceStatus(Object changePriceStatus) {
        this.changePriceStatus = changePriceStatus;
    }

    public Object getInvoiceStatus() {
        return invoiceStatus;
    }

    public void setInvoiceStatus(Object invoiceStatus) {
        this.invoiceStatus = invoiceStatus;
    }

    public Object getPayStatus() {
        return payStatus;
    }

    public void setPayStatus(Object payStatus) {
        this.payStatus = payStatus;
    }

    public Object getDeliverStatus() {
        return deliverStatus;
    }

    public void setDeliverStatus(Object deliverStatus) {
        this.deliverStatus = deliverStatus;
    }

    public Object getOperType() {
        return operType;
    }

    public void setOperType(Object operType) {
        this.operType = operType;
    }

    public String getOperContent() {
        return operContent;
    }

    public void setOperContent(String operContent) {
        this.operContent = operContent;
    }

    public int getOperAcctId() {
        return operAcctId;
    }

    public void setOperAcctId(int operAcctId) {
        this.operAcctId = operAcctId;
    }

    public String getOperAcctName() {
        return operAcctName;
    }

    public void setOperAcctName(String operAcctName) {
        this.operAcctName = operAcctName;
    }

    public String getOperTime() {
        return operTime;
    }

    public void setOperTime(String operTime) {
        this.operTime = operTime;
    }
}

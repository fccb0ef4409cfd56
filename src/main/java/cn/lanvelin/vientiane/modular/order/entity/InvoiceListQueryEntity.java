/*
 * One invoice row that keeps raw values beside display strings. No conversion between the two
 * happens in this class.
 */
package cn.lanvelin.vientiane.modular.order.entity;

public class InvoiceListQueryEntity {
    /**
     * A primitive id, so a row built without one reads as 0 instead of null.
     */
    private long invoiceId; //  出票id
    /**
     * Like invoiceTime, the amount is a string and is not parsed here. invoiceAmountShow and
     * invoiceTimeStr hold separately supplied display text.
     */
    private String invoiceAmount; //  出票金额
    private String invoiceTime; // 出票时间
    private String invoiceNum;
    /**
     * The numeric code and statusStr are independent fields. Setting one does not update the
     * other.
     */
    private int status; //  状态
    private String invoiceAmountShow;
    private String statusStr;
    private String invoiceTimeStr;

    public long getInvoiceId() {
        return invoiceId;
    }

    public void setInvoiceId(long invoiceId) {
        this.invoiceId = invoiceId;
    }

    public String getInvoiceNum() {
        return invoiceNum;
    }

    public void setInvoiceNum(String invoiceNum) {
        this.invoiceNum = invoiceNum;
    }

    public String getInvoiceTime() {
        return invoiceTime;
    }

    public void setInvoiceTime(String invoiceTime) {
        this.invoiceTime = invoiceTime;
    }

    public String getInvoiceTimeStr() {
        return invoiceTimeStr;
    }

    public void setInvoiceTimeStr(String invoiceTimeStr) {
        this.invoiceTimeStr = invoiceTimeStr;
    }

    public String getInvoiceAmount() {
        return invoiceAmount;
    }

    public void setInvoiceAmount(String invoiceAmount) {
        this.invoiceAmount = invoiceAmount;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getStatusStr() {
        return statusStr;
    }

    public void setStatusStr(String statusStr) {
        this.statusStr = statusStr;
    }

    public String getInvoiceAmountShow() {
        return invoiceAmountShow;
    }

    public void setInvoiceAmountShow(String invoiceAmountShow) {
        this.invoiceAmountShow = invoiceAmountShow;
    }
}

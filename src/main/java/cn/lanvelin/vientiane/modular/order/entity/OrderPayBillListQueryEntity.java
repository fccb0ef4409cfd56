/*
 * Carries one payment item of an order's payment list: its node and status codes with ready-made
 * explanation text, the payable, paid and still-owed amounts, and the pay bills recorded against
 * it in a nested list. Amounts appear twice, as doubles and as preformatted strings. The class
 * only stores both and never derives one from the other. Each PayBillDtoEntity in payBillDtoList
 * describes one bill, with all of its values already held as strings.
 */
package cn.lanvelin.vientiane.modular.order.entity;

import java.util.List;

public class OrderPayBillListQueryEntity {

    /**
     * Held as a long, so ids beyond the int range fit here, unlike the int ids of the other order
     * entities.
     */
    private  long payItemId;
    private int payNode;
    private String sourceBillSn;
    private String payNodeExplain;
    /**
     * payableAmount, actualPaidAmount and needPayAmount are plain doubles set independently.
     * Nothing here keeps them consistent: for example, 100.0 payable with 30.0 paid does not make
     * needPayAmount 70.0 on its own.
     */
    private double payableAmount;
    private double actualPaidAmount;
    private double needPayAmount;
    private int payStatus;
    private String payStatusExplain;
    /**
     * The display strings, including the totals and the coin amount, are stored as given and are
     * not formatted from the double fields, so a caller changing an amount must also set the
     * matching string.
     */
    private String payableAmountShow;
    private String payTotalAmount;
    private String needPayAmountShow;
    private String actualTotalAmount;
    private String actualPaidAmountShow;
    private String paySunnyCoinAmount;
    private String deliverDesc;
    /**
     * No default list is created, so this stays null until it is set, and callers iterating it
     * must handle null.
     */
    private List<PayBillDtoEntity> payBillDtoList;

    public long getPayItemId() {
        return payItemId;
    }

    public void setPayItemId(long payItemId) {
        this.payItemId = payItemId;
    }

    public int getPayNode() {
        return payNode;
    }

    public void setPayNode(int payNode) {
        this.payNode = payNode;
    }

    public String getSourceBillSn() {
        return sourceBillSn;
    }

    public void setSourceBillSn(String sourceBillSn) {
        this.sourceBillSn = sourceBillSn;
    }

    public String getPayNodeExplain() {
        return payNodeExplain;
    }

    public void setPayNodeExplain(String payNodeExplain) {
        this.payNodeExplain = payNodeExplain;
    }

    public double getPayableAmount() {
        return payableAmount;
    }

    public void setPayableAmount(double payableAmount) {
        this.payableAmount = payableAmount;
    }

    public double getActualPaidAmount() {
        return actualPaidAmount;
    }

    public void setActualPaidAmount(double actualPaidAmount) {
        this.actualPaidAmount = actualPaidAmount;
    }

    public double getNeedPayAmount() {
        return needPayAmount;
    }

    public void setNeedPayAmount(double needPayAmount) {
        this.needPayAmount = needPayAmount;
    }

    public int getPayStatus() {
        return payStatus;
    }

    public void setPayStatus(int payStatus) {
        this.payStatus = payStatus;
    }

    public String getPayStatusExplain() {
        return payStatusExplain;
    }

    public void setPayStatusExplain(String payStatusExplain) {
        this.payStatusExplain = payStatusExplain;
    }

    public String getPayableAmountShow() {
        return payableAmountShow;
    }

    public void setPayableAmountShow(String payableAmountShow) {
        this.payableAmountShow = payableAmountShow;
    }

    public String getPayTotalAmount() {
        return payTotalAmount;
    }

    public void setPayTotalAmount(String payTotalAmount) {
        this.payTotalAmount = payTotalAmount;
    }

    public String getNeedPayAmountShow() {
        return needPayAmountShow;
    }

    public void setNeedPayAmountShow(String needPayAmountShow) {
        this.needPayAmountShow = needPayAmountShow;
    }

    public String getActualTotalAmount() {
        return actualTotalAmount;
    }

    public void setActualTotalAmount(String actualTotalAmount) {
        this.actualTotalAmount = actualTotalAmount;
    }

    public String getActualPaidAmountShow() {
        return actualPaidAmountShow;
    }

    public void setActualPaidAmountShow(String actualPaidAmountShow) {
        this.actualPaidAmountShow = actualPaidAmountShow;
    }

    public String getPaySunnyCoinAmount() {
        return paySunnyCoinAmount;
    }

    public void setPaySunnyCoinAmount(String paySunnyCoinAmount) {
        this.paySunnyCoinAmount = paySunnyCoinAmount;
    }

    public String getDeliverDesc() {
        return deliverDesc;
    }

    public void setDeliverDesc(String deliverDesc) {
        this.deliverDesc = deliverDesc;
    }

    public List<PayBillDtoEntity> getPayBillDtoList() {
        return payBillDtoList;
    }

    public void setPayBillDtoList(List<PayBillDtoEntity> payBillDtoList) {
        this.payBillDtoList = payBillDtoList;
    }

    /**
     * A static nested class, so its instances need no outer OrderPayBillListQueryEntity and can be
     * built on their own. Every field, including the amount and the time, is already a display
     * string.
     */
    public static class PayBillDtoEntity{
        private String invoiceId;
        private String payBillSn;
        private String payAmountShow;
        private String statusStr;
        private String payTimeStr;

        public String getInvoiceId() {
            return invoiceId;
        }

        public void setInvoiceId(String invoiceId) {
            this.invoiceId = invoiceId;
        }

        /**
         * The accessors spell the name payBillSN while the field is payBillSn; both read and write
         * that one field.
         */
        public String getPayBillSN() {
            return payBillSn;
        }

        public void setPayBillSN(String payBillSN) {
            this.payBillSn = payBillSN;
        }

        public String getPayAmountShow() {
            return payAmountShow;
        }

        public void setPayAmountShow(String payAmountShow) {
            this.payAmountShow = payAmountShow;
        }

        public String getStatusStr() {
            return statusStr;
        }

        public void setStatusStr(String statusStr) {
            this.statusStr = statusStr;
        }

        public String getPayTimeStr() {
            return payTimeStr;
        }

        public void setPayTimeStr(String payTimeStr) {
            this.payTimeStr = payTimeStr;
        }
    }
}

/*
 * An invoice amount summary that keeps each amount as a raw string beside a separately supplied
 * display string.
 */
package cn.lanvelin.vientiane.modular.order.entity;

public class InvoiceInfoQueryEntity {

    /**
     * Amounts are strings, so no arithmetic is done here. needInvoiceAmount is stored as given,
     * not computed from totalAmount minus invoicedAmount.
     */
    private String invoicedAmount; //  已开票金额
    private String totalAmount; //  总金额
    private String needInvoiceAmount; //  需要出票金额
    /**
     * Each Show field is set on its own. Nothing keeps it in step with its raw counterpart.
     */
    private String invoicedAmountShow; //  已开票金额
    private String totalAmountShow; //  总金额
    private String needInvoiceAmountShow; //  需要出票金额

    public String getInvoicedAmount() {
        return invoicedAmount;
    }

    /**
     * The parameter is named invoiceAmount, but it writes invoicedAmount.
     */
    public void setInvoicedAmount(String invoiceAmount) {
        this.invoicedAmount = invoiceAmount;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public String getNeedInvoiceAmount() {
        return needInvoiceAmount;
    }

    public void setNeedInvoiceAmount(String needInvoiceAmount) {
        this.needInvoiceAmount = needInvoiceAmount;
    }

    public String getInvoicedAmountShow() {
        return invoicedAmountShow;
    }

    public void setInvoicedAmountShow(String invoicedAmountShow) {
        this.invoicedAmountShow = invoicedAmountShow;
    }

    public String getTotalAmountShow() {
        return totalAmountShow;
    }

    public void setTotalAmountShow(String totalAmountShow) {
        this.totalAmountShow = totalAmountShow;
    }

    public String getNeedInvoiceAmountShow() {
        return needInvoiceAmountShow;
    }

    public void setNeedInvoiceAmountShow(String needInvoiceAmountShow) {
        this.needInvoiceAmountShow = needInvoiceAmountShow;
    }
}

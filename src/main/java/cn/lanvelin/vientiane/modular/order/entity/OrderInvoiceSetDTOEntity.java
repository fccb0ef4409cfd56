/*
 * Holds an order's invoice settings as a plain mutable bean: ids, invoice type and method codes,
 * tax rate and name, and a group of default codes. The two display getters turn the integer type
 * and method codes into fixed Chinese labels, so screens can show them without a mapping of their
 * own. Nothing else is computed, and no setter checks its input.
 */
package cn.lanvelin.vientiane.modular.order.entity;

public class OrderInvoiceSetDTOEntity {

    private int orderInvoiceSetId;
    private int orderId;
    private int invoiceType;
    private int invoiceMethod;
    /**
     * Boxed Double, so unlike the int fields it stays null when never set; unboxing it without a
     * check throws NullPointerException.
     */
    private Double taxRate;
    /**
     * The default code fields and orderFinishTime are typed Object, so readers get no compile-time
     * type and must check the stored value's runtime type before casting.
     */
    private Object defaultTaxCode;
    private String taxName;
    private Object orderFinishTime;
    private Object defaultCompanyCode;
    private Object defaultPurchaseOrgCode;
    private Object defaultFactoryCode;
    private Object defaultStorageAddrCode;

    public int getOrderInvoiceSetId() {
        return orderInvoiceSetId;
    }

    public void setOrderInvoiceSetId(int orderInvoiceSetId) {
        this.orderInvoiceSetId = orderInvoiceSetId;
    }

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public int getInvoiceType() {
        return invoiceType;
    }

    public void setInvoiceType(int invoiceType) {
        this.invoiceType = invoiceType;
    }

    public int getInvoiceMethod() {
        return invoiceMethod;
    }

    public void setInvoiceMethod(int invoiceMethod) {
        this.invoiceMethod = invoiceMethod;
    }

    public Double getTaxRate() {
        return taxRate;
    }

    public void setTaxRate(Double taxRate) {
        this.taxRate = taxRate;
    }

    public Object getDefaultTaxCode() {
        return defaultTaxCode;
    }

    public void setDefaultTaxCode(Object defaultTaxCode) {
        this.defaultTaxCode = defaultTaxCode;
    }

    public String getTaxName() {
        return taxName;
    }

    public void setTaxName(String taxName) {
        this.taxName = taxName;
    }

    public Object getOrderFinishTime() {
        return orderFinishTime;
    }

    public void setOrderFinishTime(Object orderFinishTime) {
        this.orderFinishTime = orderFinishTime;
    }

    public Object getDefaultCompanyCode() {
        return defaultCompanyCode;
    }

    public void setDefaultCompanyCode(Object defaultCompanyCode) {
        this.defaultCompanyCode = defaultCompanyCode;
    }

    public Object getDefaultPurchaseOrgCode() {
        return defaultPurchaseOrgCode;
    }

    public void setDefaultPurchaseOrgCode(Object defaultPurchaseOrgCode) {
        this.defaultPurchaseOrgCode = defaultPurchaseOrgCode;
    }

    public Object getDefaultFactoryCode() {
        return defaultFactoryCode;
    }

    public void setDefaultFactoryCode(Object defaultFactoryCode) {
        this.defaultFactoryCode = defaultFactoryCode;
    }

    public Object getDefaultStorageAddrCode() {
        return defaultStorageAddrCode;
    }

    public void setDefaultStorageAddrCode(Object defaultStorageAddrCode) {
        this.defaultStorageAddrCode = defaultStorageAddrCode;
    }

    /**
     * Maps invoiceType to a label: 1 gives the VAT special invoice text, and every other value,
     * including the 0 of an unset field, gives the VAT ordinary invoice text.
     */
    public String getInvoiceTypeSow(){
        return invoiceType == 1 ?"增值税专用发票" : "增值税普通发票";
    }

    /**
     * Maps invoiceMethod the same way: 1 means invoicing on the goods amount after receipt, and
     * any other value, 0 included, means invoicing on the order amount.
     */
    public String getInvoiceMethodShow(){
        return invoiceMethod == 1 ? "按收货后的商品金额开票" : "按订单金额开票";
    }
}

/*
 * Carries the invoice settings of an inquiry order as four String fields with plain accessors;
 * nothing is parsed or validated, so each value stays null until its setter runs.
 */
package cn.lanvelin.vientiane.modular.inquiries.buyer.entity;

public class InquiriesOrderInvoiceEntity {

  private String invoiceType; //发票类型
  private String invoiceMethod; //索票方式
  private String defaultTaxCode; //税码
  /**
   * The rate is kept as text, so any numeric use needs parsing by the caller.
   */
  private String taxName; //税率

  public String getInvoiceType() {
    return invoiceType;
  }

  public void setInvoiceType(String invoiceType) {
    this.invoiceType = invoiceType;
  }

  public String getInvoiceMethod() {
    return invoiceMethod;
  }

  public void setInvoiceMethod(String invoiceMethod) {
    this.invoiceMethod = invoiceMethod;
  }

  public String getDefaultTaxCode() {
    return defaultTaxCode;
  }

  public void setDefaultTaxCode(String defaultTaxCode) {
    this.defaultTaxCode = defaultTaxCode;
  }

  public String getTaxName() {
    return taxName;
  }

  public void setTaxName(String taxName) {
    this.taxName = taxName;
  }


}

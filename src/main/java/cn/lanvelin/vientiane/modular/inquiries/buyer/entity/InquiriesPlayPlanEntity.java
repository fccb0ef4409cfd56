/*
 * Holds one payment plan entry as three Strings with direct accessors and no checks.
 */
package cn.lanvelin.vientiane.modular.inquiries.buyer.entity;

public class InquiriesPlayPlanEntity {

  private String payNode; //付款节点
  private String payoffDays; //回款天数
  /**
   * Ratios across entries are not summed or checked here, since each is plain text.
   */
  private String payRatio; //付款比例

  public String getPayNode() {
    return payNode;
  }

  public void setPayNode(String payNode) {
    this.payNode = payNode;
  }

  public String getPayoffDays() {
    return payoffDays;
  }

  public void setPayoffDays(String payoffDays) {
    this.payoffDays = payoffDays;
  }

  public String getPayRatio() {
    return payRatio;
  }

  public void setPayRatio(String payRatio) {
    this.payRatio = payRatio;
  }


}

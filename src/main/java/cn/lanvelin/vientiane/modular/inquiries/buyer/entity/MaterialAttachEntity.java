/*
 * Describes one attachment as nine fields with direct getters and setters and no validation;
 * InquiriesOrderGoodsEntity holds a list of these in quickPurchaseQuoteMaterialAttachList.
 */
package cn.lanvelin.vientiane.modular.inquiries.buyer.entity;

public class MaterialAttachEntity {

  /**
   * attachmentId and the other numeric ids are int primitives that read 0 when unset. operAcctId
   * and operMemberId are int here, though InquiriesOrderGoodsEntity stores fields of the same
   * names as Strings.
   */
  private int attachmentId;
  private String fileName;
  private int fileType; //附件类型
  private String fileUrl; //附件全路径
  /**
   * isDelete is a bare int; no values are defined or checked for it.
   */
  private int isDelete;
  private int operAcctId;
  private String operAcctName;
  private int operMemberId;
  /**
   * This int has the same name as the String quoteMaterialId of InquiriesOrderGoodsEntity, so
   * comparing the two needs a conversion.
   */
  private int quoteMaterialId; //关联报价单物料表id


  public int getAttachmentId() {
    return attachmentId;
  }

  public void setAttachmentId(int attachmentId) {
    this.attachmentId = attachmentId;
  }

  public String getFileName() {
    return fileName;
  }

  public void setFileName(String fileName) {
    this.fileName = fileName;
  }

  public int getFileType() {
    return fileType;
  }

  public void setFileType(int fileType) {
    this.fileType = fileType;
  }

  public String getFileUrl() {
    return fileUrl;
  }

  public void setFileUrl(String fileUrl) {
    this.fileUrl = fileUrl;
  }

  public int getIsDelete() {
    return isDelete;
  }

  public void setIsDelete(int isDelete) {
    this.isDelete = isDelete;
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

  public int getOperMemberId() {
    return operMemberId;
  }

  public void setOperMemberId(int operMemberId) {
    this.operMemberId = operMemberId;
  }

  public int getQuoteMaterialId() {
    return quoteMaterialId;
  }

  public void setQuoteMaterialId(int quoteMaterialId) {
    this.quoteMaterialId = quoteMaterialId;
  }


}

/*
 * Carries the data of one ordered goods entry as a plain mutable bean: each getter returns its
 * field and each setter assigns it, with no checks, conversions or derived values. Ids, counts and
 * prices in the first blocks are primitives, so an unset value reads as 0 or 0.0. The later block
 * keeps similar data as Strings that stay null until set. Two lists link the entry to
 * GoodsPriceListEntity and MaterialAttachEntity objects, and the bean holds both lists by
 * reference.
 */
package cn.lanvelin.vientiane.modular.inquiries.buyer.entity;

import java.util.List;

public class InquiriesOrderGoodsEntity {

  /**
   * The ids from here to goodsSnapshotId are long primitives, so a fresh instance reports 0 for
   * each, and a caller cannot tell an id that was never set from one set to 0.
   */
  private long sellerMemberId;
  private long orderDetailId;
  private long orderId;
  /**
   * itemId and goodsId are stored side by side, but nothing here checks that they agree with each
   * other or with orderId.
   */
  private long itemId;
  private long goodsId;
  private long goodsSourceId;
  /**
   * goodsSourceType, like goodsType, priceType and checkType further down, is a bare int code; the
   * class defines no constants or range, so any int is stored as given.
   */
  private int goodsSourceType;
  private long brandId;
  private String brandName;
  private long goodsSnapshotId;

  /**
   * materialId is a long, while the related quickPurchaseMaterialId and quoteMaterialId below are
   * Strings, so matching them needs a conversion done outside this class.
   */
  private long materialId;
  private String materialCode;
  private String materialName;
  private String materialDesc;
  private String goodsName;
  private String goodsUnit;
  /**
   * goodsCnt, deliverCnt and receiveCnt are independent ints: nothing here keeps deliverCnt or
   * receiveCnt at or below goodsCnt, and a negative value is stored unchanged.
   */
  private int goodsCnt;
  private int deliverCnt;
  private int receiveCnt;
  private String goodsPic;
  private int goodsType;
  /**
   * unitPrice, realUnitPrice and realAmount are separate doubles, and realAmount is never computed
   * from the others. Setting realUnitPrice to 2.5 and goodsCnt to 4 leaves realAmount at its prior
   * value rather than 10.0, which is 0.0 if it was never set.
   */
  private double unitPrice;
  /**
   * commissionRate and commission are ints set independently; the class does not derive commission
   * from the rate and a price.
   */
  private int commissionRate;
  private int commission;
  private double realUnitPrice;
  private double realAmount;

  /**
   * clearingUnitPrice and clearingAmount are doubles, while clearingInitPrice below is a String,
   * so code moving a value between them has to parse or format it itself.
   */
  private double clearingUnitPrice;
  private String memo;
  /**
   * operTime is kept as a String, so no date parsing or format check happens in this class.
   */
  private String operTime;
  private long channelId;
  private String saleModel;
  private int priceType;
  private String sellerCustName;
  private double clearingAmount;
  private int checkType;
  /**
   * decimalDigits is only stored as text; no price field in this class is rounded to it.
   */
  private String decimalDigits;
  private String clearingInitPrice;
  private long sellerSnapshotGoodsId;

  /**
   * goodsPriceList is null until setGoodsPriceList runs, so callers iterating it must check for
   * null first.
   */
  private List<GoodsPriceListEntity> goodsPriceList;
  private String bidQuoteId;
  private String categoryId;
  private String categoryIdPath;
  private String categoryName;
  private String categoryNamePath;
  /**
   * cnt and the price and total fields after it are Strings that are never parsed here, so
   * non-numeric text is kept as is and any arithmetic on them needs parsing by the caller.
   */
  private String cnt;
  private String dealPrice;
  private String dealTotalPrice;
  private String goodsPaySunnyCoinAmount;
  private String goodsPaySunnyCoinCnt;
  private String goodsPayTotalPrice;
  private String goodsPayUnitPrice;
  private String goodsUnitId;
  /**
   * isDelete is a plain int flag with no restriction to particular values.
   */
  private int isDelete;
  private String materialStatus;
  private String materialType;
  /**
   * operAcctId and operMemberId are Strings here, whereas MaterialAttachEntity keeps fields of the
   * same names as int.
   */
  private String operAcctId;
  private String operAcctName;
  private String operMemberId;
  private String quickPurchaseActivityId;
  private String quickPurchaseMaterialId;
  private String quoteMaterialId;
  private String settlementPrice;
  private String settlementTotalPrice;
  private String supplierCompletionValue;

  /**
   * Null until set; like goodsPriceList, it holds the caller's own list object.
   */
  private List<MaterialAttachEntity> quickPurchaseQuoteMaterialAttachList;


  public long getSellerMemberId() {
    return sellerMemberId;
  }

  public void setSellerMemberId(long sellerMemberId) {
    this.sellerMemberId = sellerMemberId;
  }

  public long getOrderDetailId() {
    return orderDetailId;
  }

  public void setOrderDetailId(long orderDetailId) {
    this.orderDetailId = orderDetailId;
  }

  public long getOrderId() {
    return orderId;
  }

  public void setOrderId(long orderId) {
    this.orderId = orderId;
  }

  public long getItemId() {
    return itemId;
  }

  public void setItemId(long itemId) {
    this.itemId = itemId;
  }

  public long getGoodsId() {
    return goodsId;
  }

  public void setGoodsId(long goodsId) {
    this.goodsId = goodsId;
  }

  public long getGoodsSourceId() {
    return goodsSourceId;
  }

  public void setGoodsSourceId(long goodsSourceId) {
    this.goodsSourceId = goodsSourceId;
  }

  public int getGoodsSourceType() {
    return goodsSourceType;
  }

  public void setGoodsSourceType(int goodsSourceType) {
    this.goodsSourceType = goodsSourceType;
  }

  public long getBrandId() {
    return brandId;
  }

  public void setBrandId(long brandId) {
    this.brandId = brandId;
  }

  public String getBrandName() {
    return brandName;
  }

  public void setBrandName(String brandName) {
    this.brandName = brandName;
  }

  public long getGoodsSnapshotId() {
    return goodsSnapshotId;
  }

  public void setGoodsSnapshotId(long goodsSnapshotId) {
    this.goodsSnapshotId = goodsSnapshotId;
  }

  public long getMaterialId() {
    return materialId;
  }

  public void setMaterialId(long materialId) {
    this.materialId = materialId;
  }

  public String getMaterialCode() {
    return materialCode;
  }

  public void setMaterialCode(String materialCode) {
    this.materialCode = materialCode;
  }

  public String getMaterialName() {
    return materialName;
  }

  public void setMaterialName(String materialName) {
    this.materialName = materialName;
  }

  public String getMaterialDesc() {
    return materialDesc;
  }

  public void setMaterialDesc(String materialDesc) {
    this.materialDesc = materialDesc;
  }

  public String getGoodsName() {
    return goodsName;
  }

  public void setGoodsName(String goodsName) {
    this.goodsName = goodsName;
  }

  public String getGoodsUnit() {
    return goodsUnit;
  }

  public void setGoodsUnit(String goodsUnit) {
    this.goodsUnit = goodsUnit;
  }

  public int getGoodsCnt() {
    return goodsCnt;
  }

  public void setGoodsCnt(int goodsCnt) {
    this.goodsCnt = goodsCnt;
  }

  public int getDeliverCnt() {
    return deliverCnt;
  }

  public void setDeliverCnt(int deliverCnt) {
    this.deliverCnt = deliverCnt;
  }

  public int getReceiveCnt() {
    return receiveCnt;
  }

  public void setReceiveCnt(int receiveCnt) {
    this.receiveCnt = receiveCnt;
  }

  public String getGoodsPic() {
    return goodsPic;
  }

  public void setGoodsPic(String goodsPic) {
    this.goodsPic = goodsPic;
  }

  public int getGoodsType() {
    return goodsType;
  }

  public void setGoodsType(int goodsType) {
    this.goodsType = goodsType;
  }

  public double getUnitPrice() {
    return unitPrice;
  }

  /**
   * Stores the price as given; realUnitPrice, realAmount and the clearing fields are not
   * recalculated when it changes.
   */
  public void setUnitPrice(double unitPrice) {
    this.unitPrice = unitPrice;
  }

  public int getCommissionRate() {
    return commissionRate;
  }

  public void setCommissionRate(int commissionRate) {
    this.commissionRate = commissionRate;
  }

  public int getCommission() {
    return commission;
  }

  public void setCommission(int commission) {
    this.commission = commission;
  }

  public double getRealUnitPrice() {
    return realUnitPrice;
  }

  public void setRealUnitPrice(double realUnitPrice) {
    this.realUnitPrice = realUnitPrice;
  }

  public double getRealAmount() {
    return realAmount;
  }

  public void setRealAmount(double realAmount) {
    this.realAmount = realAmount;
  }

  public double getClearingUnitPrice() {
    return clearingUnitPrice;
  }

  public void setClearingUnitPrice(double clearingUnitPrice) {
    this.clearingUnitPrice = clearingUnitPrice;
  }

  /**
   * getClearingAmount and its setter sit beside the clearingUnitPrice accessors even though the
   * field is declared later; the order has no effect on behaviour.
   */
  public double getClearingAmount() {
    return clearingAmount;
  }

  public void setClearingAmount(double clearingAmount) {
    this.clearingAmount = clearingAmount;
  }

  public String getMemo() {
    return memo;
  }

  public void setMemo(String memo) {
    this.memo = memo;
  }

  public String getOperTime() {
    return operTime;
  }

  public void setOperTime(String operTime) {
    this.operTime = operTime;
  }

  public long getChannelId() {
    return channelId;
  }

  public void setChannelId(long channelId) {
    this.channelId = channelId;
  }

  public String getSaleModel() {
    return saleModel;
  }

  public void setSaleModel(String saleModel) {
    this.saleModel = saleModel;
  }

  public int getPriceType() {
    return priceType;
  }

  public void setPriceType(int priceType) {
    this.priceType = priceType;
  }

  public String getSellerCustName() {
    return sellerCustName;
  }

  public void setSellerCustName(String sellerCustName) {
    this.sellerCustName = sellerCustName;
  }

  public int getCheckType() {
    return checkType;
  }

  public void setCheckType(int checkType) {
    this.checkType = checkType;
  }

  public String getDecimalDigits() {
    return decimalDigits;
  }

  public void setDecimalDigits(String decimalDigits) {
    this.decimalDigits = decimalDigits;
  }

  public String getClearingInitPrice() {
    return clearingInitPrice;
  }

  public void setClearingInitPrice(String clearingInitPrice) {
    this.clearingInitPrice = clearingInitPrice;
  }

  public long getSellerSnapshotGoodsId() {
    return sellerSnapshotGoodsId;
  }

  public void setSellerSnapshotGoodsId(long sellerSnapshotGoodsId) {
    this.sellerSnapshotGoodsId = sellerSnapshotGoodsId;
  }

  /**
   * Returns the stored list object itself, so adding or removing elements through the result
   * changes what this bean holds.
   */
  public List<GoodsPriceListEntity> getGoodsPriceList() {
    return goodsPriceList;
  }

  /**
   * Keeps a reference to the given list rather than a copy; later changes the caller makes to that
   * list show up through getGoodsPriceList.
   */
  public void setGoodsPriceList(List<GoodsPriceListEntity> goodsPriceList) {
    this.goodsPriceList = goodsPriceList;
  }

  public String getBidQuoteId() {
    return bidQuoteId;
  }

  public void setBidQuoteId(String bidQuoteId) {
    this.bidQuoteId = bidQuoteId;
  }

  public String getCategoryId() {
    return categoryId;
  }

  public void setCategoryId(String categoryId) {
    this.categoryId = categoryId;
  }

  public String getCategoryIdPath() {
    return categoryIdPath;
  }

  public void setCategoryIdPath(String categoryIdPath) {
    this.categoryIdPath = categoryIdPath;
  }

  public String getCategoryName() {
    return categoryName;
  }

  public void setCategoryName(String categoryName) {
    this.categoryName = categoryName;
  }

  public String getCategoryNamePath() {
    return categoryNamePath;
  }

  public void setCategoryNamePath(String categoryNamePath) {
    this.categoryNamePath = categoryNamePath;
  }

  /**
   * getCnt reads the String field cnt, which is separate from the int goodsCnt; setting one never
   * updates the other.
   */
  public String getCnt() {
    return cnt;
  }

  public void setCnt(String cnt) {
    this.cnt = cnt;
  }

  public String getDealPrice() {
    return dealPrice;
  }

  public void setDealPrice(String dealPrice) {
    this.dealPrice = dealPrice;
  }

  public String getDealTotalPrice() {
    return dealTotalPrice;
  }

  public void setDealTotalPrice(String dealTotalPrice) {
    this.dealTotalPrice = dealTotalPrice;
  }

  public String getGoodsPaySunnyCoinAmount() {
    return goodsPaySunnyCoinAmount;
  }

  public void setGoodsPaySunnyCoinAmount(String goodsPaySunnyCoinAmount) {
    this.goodsPaySunnyCoinAmount = goodsPaySunnyCoinAmount;
  }

  public String getGoodsPaySunnyCoinCnt() {
    return goodsPaySunnyCoinCnt;
  }

  public void setGoodsPaySunnyCoinCnt(String goodsPaySunnyCoinCnt) {
    this.goodsPaySunnyCoinCnt = goodsPaySunnyCoinCnt;
  }

  public String getGoodsPayTotalPrice() {
    return goodsPayTotalPrice;
  }

  public void setGoodsPayTotalPrice(String goodsPayTotalPrice) {
    this.goodsPayTotalPrice = goodsPayTotalPrice;
  }

  public String getGoodsPayUnitPrice() {
    return goodsPayUnitPrice;
  }

  public void setGoodsPayUnitPrice(String goodsPayUnitPrice) {
    this.goodsPayUnitPrice = goodsPayUnitPrice;
  }

  public String getGoodsUnitId() {
    return goodsUnitId;
  }

  public void setGoodsUnitId(String goodsUnitId) {
    this.goodsUnitId = goodsUnitId;
  }

  /**
   * Returns whatever int was last set, 0 by default.
   */
  public int getIsDelete() {
    return isDelete;
  }

  public void setIsDelete(int isDelete) {
    this.isDelete = isDelete;
  }

  public String getMaterialStatus() {
    return materialStatus;
  }

  public void setMaterialStatus(String materialStatus) {
    this.materialStatus = materialStatus;
  }

  public String getMaterialType() {
    return materialType;
  }

  public void setMaterialType(String materialType) {
    this.materialType = materialType;
  }

  public String getOperAcctId() {
    return operAcctId;
  }

  public void setOperAcctId(String operAcctId) {
    this.operAcctId = operAcctId;
  }

  public String getOperAcctName() {
    return operAcctName;
  }

  public void setOperAcctName(String operAcctName) {
    this.operAcctName = operAcctName;
  }

  public String getOperMemberId() {
    return operMemberId;
  }

  public void setOperMemberId(String operMemberId) {
    this.operMemberId = operMemberId;
  }

  public String getQuickPurchaseActivityId() {
    return quickPurchaseActivityId;
  }

  /**
   * quickPurchaseActivityId is a free String; no link to quickPurchaseMaterialId or to the
   * attachment list is enforced.
   */
  public void setQuickPurchaseActivityId(String quickPurchaseActivityId) {
    this.quickPurchaseActivityId = quickPurchaseActivityId;
  }

  public String getQuickPurchaseMaterialId() {
    return quickPurchaseMaterialId;
  }

  public void setQuickPurchaseMaterialId(String quickPurchaseMaterialId) {
    this.quickPurchaseMaterialId = quickPurchaseMaterialId;
  }

  public String getQuoteMaterialId() {
    return quoteMaterialId;
  }

  public void setQuoteMaterialId(String quoteMaterialId) {
    this.quoteMaterialId = quoteMaterialId;
  }

  public String getSettlementPrice() {
    return settlementPrice;
  }

  public void setSettlementPrice(String settlementPrice) {
    this.settlementPrice = settlementPrice;
  }

  public String getSettlementTotalPrice() {
    return settlementTotalPrice;
  }

  public void setSettlementTotalPrice(String settlementTotalPrice) {
    this.settlementTotalPrice = settlementTotalPrice;
  }

  public String getSupplierCompletionValue() {
    return supplierCompletionValue;
  }

  public void setSupplierCompletionValue(String supplierCompletionValue) {
    this.supplierCompletionValue = supplierCompletionValue;
  }

  /**
   * Returns the stored attachment list itself, or null if the setter was never called.
   */
  public List<MaterialAttachEntity> getQuickPurchaseQuoteMaterialAttachList() {
    return quickPurchaseQuoteMaterialAttachList;
  }

  /**
   * Stores the given reference unchanged, so the same list is shared with the caller and can be
   * altered by it.
   */
  public void setQuickPurchaseQuoteMaterialAttachList(List<MaterialAttachEntity> quickPurchaseQuoteMaterialAttachList) {
    this.quickPurchaseQuoteMaterialAttachList = quickPurchaseQuoteMaterialAttachList;
  }


}

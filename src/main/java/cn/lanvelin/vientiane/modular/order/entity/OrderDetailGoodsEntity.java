/*
 * Holds one goods line of an order: identifiers for the line, order, goods, brand and material,
 * plus quantities, prices and coin amounts, with a get/set pair per field and no other logic. Each
 * price appears as a raw string and usually as a separate *Show string, and nothing here derives
 * one from the other or from decimalDigits, so whoever fills the object sets both. PageData lists
 * these lines in orderDetailDTOs.
 */
package cn.lanvelin.vientiane.modular.order.entity;

/**
 * Plain mutable holder; every setter stores the argument as given, with no validation or copying.
 */
public class OrderDetailGoodsEntity {

    /**
     * Line, order and goods ids are primitive long, so an unset id reads 0; the source, brand and
     * material ids below are Long and may be null.
     */
    private long orderDetailId;
    private long orderId;
    private long goodsId;
    private Long goodsSourceId;
    private Integer goodsSourceType;
    private Long brandId;
    private String brandName;
    private String goodsSnapshotId;
    private Long materialId;
    private String materialCode;
    private String materialName;
    private String materialDesc;
    private String goodsUnit;
    /**
     * Quantities here are strings, while deliverableCnt below is a double; compare them only after
     * parsing.
     */
    private String goodsCnt;
    private String takeDeliverCnt;
    private String deliverCnt;
    /**
     * A double rather than a string, so it carries binary rounding, e.g. 0.1 + 0.2 yields
     * 0.30000000000000004; format it before display.
     */
    private double deliverableCnt;//可发货数量
    /**
     * Declared Object, so any value can be stored; readers must check its type or call toString.
     */
    private Object goodsName;
    private String goodsPic;
    private Integer goodsType;
    private String memo;
    /**
     * Plain int, 0 until set; no logic here reads it.
     */
    private int checkType;
    /**
     * Stored only; no accessor in this class uses it to round or format the price and quantity
     * strings.
     */
    private int decimalDigits;
    /**
     * Separate from goodsId and orderDetailId; nothing here links them.
     */
    private long itemId;
    /**
     * First of the display strings; each pairs with a raw field further down (unitPriceShow with
     * unitPrice, realAmountShow with realAmount), and the two are set independently.
     */
    private String unitPriceShow;
    private String realUnitPriceShow;
    private String afterUnitPriceShow;
    private String realAmountShow;
    private String clearingUnitPriceShow;
    private String afterClearingUnitPriceShow;
    /**
     * A time held as an unparsed string.
     */
    private String operTime;
    private String realUnitPrice;
    private String afterUnitPrice;
    private String realAmount;
    private String clearingUnitPrice;
    private String afterClearingUnitPrice;
    private String clearingAmount;
    private String unitPrice;//原始单价
    private String clearingInitPrice;
    private String goodsGiveSunnyCoinCnt;//赠送的阳光币数量
    private String goodsGiveSunnyCoinAmount;//赠送阳光币金额
    private String goodsPaySunnyCoinCnt;//支付的阳光币数量
    private String goodsPaySunnyCoinAmount;//支付阳光币金额
    private String goodsPayUnitPrice;//实际单价(扣除阳光币)
    private String goodsPayTotalPrice;//实际商品总价（扣除阳光币）
    /**
     * String id, whereas PageData keeps channelId as a Long.
     */
    private String fromChannelId;
    private String fromChannelName;
    /**
     * Display string for clearingAmount, declared apart from the other *Show fields.
     */
    private String clearingAmountShow;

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

    public long getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(long goodsId) {
        this.goodsId = goodsId;
    }

    public Long getGoodsSourceId() {
        return goodsSourceId;
    }

    public void setGoodsSourceId(Long goodsSourceId) {
        this.goodsSourceId = goodsSourceId;
    }

    public Integer getGoodsSourceType() {
        return goodsSourceType;
    }

    public void setGoodsSourceType(Integer goodsSourceType) {
        this.goodsSourceType = goodsSourceType;
    }

    public Long getBrandId() {
        return brandId;
    }

    public void setBrandId(Long brandId) {
        this.brandId = brandId;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getGoodsSnapshotId() {
        return goodsSnapshotId;
    }

    public void setGoodsSnapshotId(String goodsSnapshotId) {
        this.goodsSnapshotId = goodsSnapshotId;
    }

    public Long getMaterialId() {
        return materialId;
    }

    public void setMaterialId(Long materialId) {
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

    public String getGoodsUnit() {
        return goodsUnit;
    }

    public void setGoodsUnit(String goodsUnit) {
        this.goodsUnit = goodsUnit;
    }

    public String getGoodsCnt() {
        return goodsCnt;
    }

    public void setGoodsCnt(String goodsCnt) {
        this.goodsCnt = goodsCnt;
    }

    public String getTakeDeliverCnt() {
        return takeDeliverCnt;
    }

    public void setTakeDeliverCnt(String takeDeliverCnt) {
        this.takeDeliverCnt = takeDeliverCnt;
    }

    public String getDeliverCnt() {
        return deliverCnt;
    }

    public void setDeliverCnt(String deliverCnt) {
        this.deliverCnt = deliverCnt;
    }

    /**
     * Primitive double, so an unset value reads 0.0.
     */
    public double getDeliverableCnt() {
        return deliverableCnt;
    }

    public void setDeliverableCnt(double deliverableCnt) {
        this.deliverableCnt = deliverableCnt;
    }

    /**
     * Returns whatever object was stored; null until set.
     */
    public Object getGoodsName() {
        return goodsName;
    }

    /**
     * Accepts any object without conversion.
     */
    public void setGoodsName(Object goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsPic() {
        return goodsPic;
    }

    public void setGoodsPic(String goodsPic) {
        this.goodsPic = goodsPic;
    }

    public Integer getGoodsType() {
        return goodsType;
    }

    public void setGoodsType(Integer goodsType) {
        this.goodsType = goodsType;
    }

    /**
     * Raw string price as stored; realUnitPriceShow holds its display form separately.
     */
    public String getRealUnitPrice() {
        return realUnitPrice;
    }

    public void setRealUnitPrice(String realUnitPrice) {
        this.realUnitPrice = realUnitPrice;
    }

    public String getRealAmount() {
        return realAmount;
    }

    public void setRealAmount(String realAmount) {
        this.realAmount = realAmount;
    }

    public String getClearingUnitPrice() {
        return clearingUnitPrice;
    }

    public void setClearingUnitPrice(String clearingUnitPrice) {
        this.clearingUnitPrice = clearingUnitPrice;
    }

    public String getClearingAmount() {
        return clearingAmount;
    }

    public void setClearingAmount(String clearingAmount) {
        this.clearingAmount = clearingAmount;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public int getCheckType() {
        return checkType;
    }

    public void setCheckType(int checkType) {
        this.checkType = checkType;
    }

    /**
     * Returns the stored int; this class applies it nowhere.
     */
    public int getDecimalDigits() {
        return decimalDigits;
    }

    public void setDecimalDigits(int decimalDigits) {
        this.decimalDigits = decimalDigits;
    }

    public long getItemId() {
        return itemId;
    }

    public void setItemId(long itemId) {
        this.itemId = itemId;
    }

    public String getUnitPriceShow() {
        return unitPriceShow;
    }

    public void setUnitPriceShow(String unitPriceShow) {
        this.unitPriceShow = unitPriceShow;
    }

    public String getRealUnitPriceShow() {
        return realUnitPriceShow;
    }

    public void setRealUnitPriceShow(String realUnitPriceShow) {
        this.realUnitPriceShow = realUnitPriceShow;
    }

    public String getRealAmountShow() {
        return realAmountShow;
    }

    public void setRealAmountShow(String realAmountShow) {
        this.realAmountShow = realAmountShow;
    }

    public String getAfterUnitPrice() {
        return afterUnitPrice;
    }

    public void setAfterUnitPrice(String afterUnitPrice) {
        this.afterUnitPrice = afterUnitPrice;
    }

    /**
     * The changed clearing price is held apart from clearingUnitPrice and clearingInitPrice;
     * setting one leaves the others untouched.
     */
    public String getAfterClearingUnitPrice() {
        return afterClearingUnitPrice;
    }

    public void setAfterClearingUnitPrice(String afterClearingUnitPrice) {
        this.afterClearingUnitPrice = afterClearingUnitPrice;
    }

    public String getAfterUnitPriceShow() {
        return afterUnitPriceShow;
    }

    public void setAfterUnitPriceShow(String afterUnitPriceShow) {
        this.afterUnitPriceShow = afterUnitPriceShow;
    }

    public String getClearingUnitPriceShow() {
        return clearingUnitPriceShow;
    }

    public void setClearingUnitPriceShow(String clearingUnitPriceShow) {
        this.clearingUnitPriceShow = clearingUnitPriceShow;
    }

    public String getAfterClearingUnitPriceShow() {
        return afterClearingUnitPriceShow;
    }

    public void setAfterClearingUnitPriceShow(String afterClearingUnitPriceShow) {
        this.afterClearingUnitPriceShow = afterClearingUnitPriceShow;
    }

    public String getOperTime() {
        return operTime;
    }

    public void setOperTime(String operTime) {
        this.operTime = operTime;
    }

    public String getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(String unitPrice) {
        this.unitPrice = unitPrice;
    }

    public String getClearingInitPrice() {
        return clearingInitPrice;
    }

    public void setClearingInitPrice(String clearingInitPrice) {
        this.clearingInitPrice = clearingInitPrice;
    }

    /**
     * Coin counts and amounts are separate strings; nothing here checks that an amount matches its
     * count.
     */
    public String getGoodsGiveSunnyCoinCnt() {
        return goodsGiveSunnyCoinCnt;
    }

    public void setGoodsGiveSunnyCoinCnt(String goodsGiveSunnyCoinCnt) {
        this.goodsGiveSunnyCoinCnt = goodsGiveSunnyCoinCnt;
    }

    public String getGoodsGiveSunnyCoinAmount() {
        return goodsGiveSunnyCoinAmount;
    }

    public void setGoodsGiveSunnyCoinAmount(String goodsGiveSunnyCoinAmount) {
        this.goodsGiveSunnyCoinAmount = goodsGiveSunnyCoinAmount;
    }

    public String getGoodsPaySunnyCoinCnt() {
        return goodsPaySunnyCoinCnt;
    }

    public void setGoodsPaySunnyCoinCnt(String goodsPaySunnyCoinCnt) {
        this.goodsPaySunnyCoinCnt = goodsPaySunnyCoinCnt;
    }

    public String getGoodsPaySunnyCoinAmount() {
        return goodsPaySunnyCoinAmount;
    }

    public void setGoodsPaySunnyCoinAmount(String goodsPaySunnyCoinAmount) {
        this.goodsPaySunnyCoinAmount = goodsPaySunnyCoinAmount;
    }

    public String getGoodsPayUnitPrice() {
        return goodsPayUnitPrice;
    }

    public void setGoodsPayUnitPrice(String goodsPayUnitPrice) {
        this.goodsPayUnitPrice = goodsPayUnitPrice;
    }

    /**
     * Returned as stored and not recomputed from goodsPayUnitPrice and goodsCnt; e.g. unit "2" and
     * count "3" do not make this "6" unless it was set so.
     */
    public String getGoodsPayTotalPrice() {
        return goodsPayTotalPrice;
    }

    public void setGoodsPayTotalPrice(String goodsPayTotalPrice) {
        this.goodsPayTotalPrice = goodsPayTotalPrice;
    }

    public String getFromChannelId() {
        return fromChannelId;
    }

    public void setFromChannelId(String fromChannelId) {
        this.fromChannelId = fromChannelId;
    }

    public String getFromChannelName() {
        return fromChannelName;
    }

    public void setFromChannelName(String fromChannelName) {
        this.fromChannelName = fromChannelName;
    }

    /**
     * Like the other *Show getters, returns null until its setter is called.
     */
    public String getClearingAmountShow() {
        return clearingAmountShow;
    }

    public void setClearingAmountShow(String clearingAmountShow) {
        this.clearingAmountShow = clearingAmountShow;
    }
}

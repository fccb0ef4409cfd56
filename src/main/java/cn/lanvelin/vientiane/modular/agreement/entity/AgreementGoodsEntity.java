/*
 * Describes one goods line of the kind held in AgreementConfirmOrderEntity's goodsInfo list,
 * covering seller, channel and store ids, brand and material identity, source and sale attributes,
 * and quantity and price values. Quantity and prices appear twice: once as goodsCnt, unitPrice,
 * realUnitPrice and sum, and again as the *Str strings. No method links the two, and each setter
 * writes only its own field. The integer codes priceType, goodsSourceType, saleModel and
 * qualityTraceType are stored without checks, and their meanings are not defined here. Numeric
 * fields are primitives that read 0 until set.
 */
package cn.lanvelin.vientiane.modular.agreement.entity;

public class AgreementGoodsEntity  {
    /**
     * Stored as an int with no range check, so a new line reports 0.
     */
    private int priceType;

    /**
     * Stock is held as text, not a number, so nothing here compares it with goodsCnt.
     */
    private String availableStock;

    /**
     * valid and checkType are free text and are tested as strings, not booleans. No values are
     * enforced here.
     */
    private String valid;

    private String checkType;

    /**
     * Held as text, and nothing in this class uses it to round prices or quantities.
     */
    private String decimalDigits;

    /**
     * Text twin of goodsCnt. For example, setGoodsCnt(3) leaves goodsCntStr unchanged, null on a
     * new instance, so code that needs both must set both.
     */
    private String goodsCntStr;

    /**
     * unitPriceStr, realUnitPriceStr and sumStr stand beside the String fields unitPrice,
     * realUnitPrice and sum. Neither value of a pair is computed from the other.
     */
    private String unitPriceStr;

    private String realUnitPriceStr;

    private String sumStr;

    private String memo;

    /**
     * Primitive long, so it is 0 on a new line and cannot be told apart from an explicit 0.
     */
    private long purchaseItemId;

    /**
     * 渠道id
     */
    private long channelId;

    /**
     * 渠道名称
     */
    private String channelName;

    /**
     * 平台id
     */
    private long storeId;

    /**
     * 商家id
     */
    private long sellerMemberId;

    /**
     * 商家名称
     */
    private String sellerCustName;

    /**
     * 商品名称
     */
    private String materialName;

    /**
     * 品牌id
     */
    private long brandId;

    /**
     * 品牌名称
     */
    private String brandName;

    /**
     * 父材料id
     */
    private long goodsId;

    /**
     * 子材料id
     */
    private long itemId;

    /**
     * 商品数量
     */
    private int goodsCnt;

    /**
     * 物料编号
     */
    private String materialCode;

    /**
     * 商品单位
     */
    private String goodsUnit;

    /**
     * 商品图片
     */
    private String goodsPic;

    /**
     * 商品单价
     */
    private String unitPrice;

    /**
     * 实际回单最终确认价
     */
    private String realUnitPrice;

    /***
     * 合计
     */
    private String sum;

    /**
     * enquiryItemId;
     */
    private long materialId;

    /***
     * advancedAttrs；
     */
    private String attrs;

    /***
     * goodsSourceId
     */
    private long goodsSourceId;

    /***
     * goodsSourceType;
     */
    private int goodsSourceType;

    /***
     * goodsSourceDesc;
     */
    private String goodsSourceDesc;

    /***
     * saleModel;
     */
    private int saleModel;

    /***
     qualityTraceType;
     */
    private int qualityTraceType;

    /***
     sellerSnapshotGoodsId;
     */
    private long sellerSnapshotGoodsId;

    public long getPurchaseItemId() {
        return purchaseItemId;
    }

    public void setPurchaseItemId(long purchaseItemId) {
        this.purchaseItemId = purchaseItemId;
    }

    /**
     * channelId, storeId, sellerMemberId and sellerCustName repeat order-level fields of
     * AgreementConfirmOrderEntity, and nothing in either class keeps the copies equal.
     */
    public long getChannelId() {
        return channelId;
    }

    public void setChannelId(long channelId) {
        this.channelId = channelId;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public long getStoreId() {
        return storeId;
    }

    public void setStoreId(long storeId) {
        this.storeId = storeId;
    }

    public long getSellerMemberId() {
        return sellerMemberId;
    }

    public void setSellerMemberId(long sellerMemberId) {
        this.sellerMemberId = sellerMemberId;
    }

    public String getSellerCustName() {
        return sellerCustName;
    }

    public void setSellerCustName(String sellerCustName) {
        this.sellerCustName = sellerCustName;
    }

    public String getMaterialName() {
        return materialName;
    }

    public void setMaterialName(String materialName) {
        this.materialName = materialName;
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

    public long getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(long goodsId) {
        this.goodsId = goodsId;
    }

    public long getItemId() {
        return itemId;
    }

    public void setItemId(long itemId) {
        this.itemId = itemId;
    }

    public int getGoodsCnt() {
        return goodsCnt;
    }

    public void setGoodsCnt(int goodsCnt) {
        this.goodsCnt = goodsCnt;
    }

    public String getMaterialCode() {
        return materialCode;
    }

    public void setMaterialCode(String materialCode) {
        this.materialCode = materialCode;
    }

    public String getGoodsUnit() {
        return goodsUnit;
    }

    public void setGoodsUnit(String goodsUnit) {
        this.goodsUnit = goodsUnit;
    }

    public String getGoodsPic() {
        return goodsPic;
    }

    public void setGoodsPic(String goodsPic) {
        this.goodsPic = goodsPic;
    }

    /**
     * unitPrice and realUnitPrice are separate strings, and setting one never changes the other.
     */
    public String getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(String unitPrice) {
        this.unitPrice = unitPrice;
    }

    public String getRealUnitPrice() {
        return realUnitPrice;
    }

    public void setRealUnitPrice(String realUnitPrice) {
        this.realUnitPrice = realUnitPrice;
    }

    /**
     * Returns the stored sum text as set, without recomputing it from goodsCnt and the unit
     * prices. For example, changing goodsCnt from 2 to 3 leaves sum as it was.
     */
    public String getSum() {
        return sum;
    }

    public void setSum(String sum) {
        this.sum = sum;
    }

    public long getMaterialId() {
        return materialId;
    }

    public void setMaterialId(long materialId) {
        this.materialId = materialId;
    }

    /**
     * attrs is a single String, and no parsing into separate attributes happens here.
     */
    public String getAttrs() {
        return attrs;
    }

    public void setAttrs(String attrs) {
        this.attrs = attrs;
    }

    /**
     * goodsSourceId, goodsSourceType and goodsSourceDesc are set separately, and nothing checks
     * that they describe the same source.
     */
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

    public String getGoodsSourceDesc() {
        return goodsSourceDesc;
    }

    public void setGoodsSourceDesc(String goodsSourceDesc) {
        this.goodsSourceDesc = goodsSourceDesc;
    }

    public int getSaleModel() {
        return saleModel;
    }

    public void setSaleModel(int saleModel) {
        this.saleModel = saleModel;
    }

    public int getQualityTraceType() {
        return qualityTraceType;
    }

    public void setQualityTraceType(int qualityTraceType) {
        this.qualityTraceType = qualityTraceType;
    }

    /**
     * Kept apart from goodsId and itemId, and reads 0 until set.
     */
    public long getSellerSnapshotGoodsId() {
        return sellerSnapshotGoodsId;
    }

    public void setSellerSnapshotGoodsId(long sellerSnapshotGoodsId) {
        this.sellerSnapshotGoodsId = sellerSnapshotGoodsId;
    }


    public int getPriceType() {
        return priceType;
    }

    public void setPriceType(int priceType) {
        this.priceType = priceType;
    }

    public String getAvailableStock() {
        return availableStock;
    }

    public void setAvailableStock(String availableStock) {
        this.availableStock = availableStock;
    }

    public String getValid() {
        return valid;
    }

    public void setValid(String valid) {
        this.valid = valid;
    }

    public String getCheckType() {
        return checkType;
    }

    public void setCheckType(String checkType) {
        this.checkType = checkType;
    }

    public String getDecimalDigits() {
        return decimalDigits;
    }

    public void setDecimalDigits(String decimalDigits) {
        this.decimalDigits = decimalDigits;
    }

    public String getGoodsCntStr() {
        return goodsCntStr;
    }

    public void setGoodsCntStr(String goodsCntStr) {
        this.goodsCntStr = goodsCntStr;
    }

    public String getUnitPriceStr() {
        return unitPriceStr;
    }

    public void setUnitPriceStr(String unitPriceStr) {
        this.unitPriceStr = unitPriceStr;
    }

    public String getRealUnitPriceStr() {
        return realUnitPriceStr;
    }

    public void setRealUnitPriceStr(String realUnitPriceStr) {
        this.realUnitPriceStr = realUnitPriceStr;
    }

    public String getSumStr() {
        return sumStr;
    }

    public void setSumStr(String sumStr) {
        this.sumStr = sumStr;
    }

    /**
     * A line-level memo, separate from the order-level orderMemo of AgreementConfirmOrderEntity.
     */
    public void setMemo(String memo) {
        this.memo = memo;
    }

    public String getMemo() {
        return memo;
    }
}

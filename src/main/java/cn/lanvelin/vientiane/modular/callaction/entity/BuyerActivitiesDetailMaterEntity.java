/*
 * Describes one goods material inside a buyer's bid activity detail. It stores identifiers, names,
 * counts and money values as text, plus two nested lists: one of BuyerBidCheckDetailEntity rows
 * and one of BuyerGoodsMaterCountEntity rows. Both child types repeat goodsMaterialId, and the
 * first also repeats bidOrderId, so a row is tied to this parent only by equal values; no accessor
 * checks that they match. All members are plain getters and setters, so no amount or count is
 * computed here.
 */
package cn.lanvelin.vientiane.modular.callaction.entity;

import java.util.List;

public class BuyerActivitiesDetailMaterEntity {
    private String attributeNamesSerial;
    /**
     * Null until set. The setter keeps the caller's list reference and the getter returns that
     * same list, so edits made through the getter change this entity.
     */
    private List<BuyerBidCheckDetailEntity> bidCheckDetailDTOArrayList;
    private String bidOrderId;
    private String bidPriceDetailId;
    private String bidPriceId;
    private String channelCategoryPath;
    /**
     * Money, quantity and price fields from here on are String, and nothing parses or validates
     * them. A caller summing or comparing values must parse each one and decide how to treat null
     * or non-numeric text. Names such as checMoney and checkunitPrice are used as written, and
     * their accessors repeat the same spelling.
     */
    private String checMoney;
    private String checkNum;
    private String checkunitPrice;
    private String freightAmount;
    private String gcId;
    /**
     * Same ownership as bidCheckDetailDTOArrayList: null by default, stored and returned by
     * reference with no copy.
     */
    private List<BuyerGoodsMaterCountEntity> goodsMaterCountDTOArrayList;
    private String goodsMaterialId;
    private String goodsMaterialName;
    private String goodsMaterialSapCode;
    private String goodsState;
    /**
     * Held as String rather than boolean, so the accessor is getIsOwn, and any true/false meaning
     * depends on how the caller reads the text.
     */
    private String isOwn;
    /**
     * sumCount is set independently of the counts in the nested lists; nothing here recomputes it
     * when those lists change.
     */
    private String sumCount;
    private String supplyCnt;
    private String typeName;
    private String unit;
    private String unitPrice;
    /**
     * willCheck is also plain text with no default, so it reads as null until set.
     */
    private String willCheck;

    public String getAttributeNamesSerial() {
        return attributeNamesSerial;
    }

    public void setAttributeNamesSerial(String attributeNamesSerial) {
        this.attributeNamesSerial = attributeNamesSerial;
    }

    public List<BuyerBidCheckDetailEntity> getBidCheckDetailDTOArrayList() {
        return bidCheckDetailDTOArrayList;
    }

    public void setBidCheckDetailDTOArrayList(List<BuyerBidCheckDetailEntity> bidCheckDetailDTOArrayList) {
        this.bidCheckDetailDTOArrayList = bidCheckDetailDTOArrayList;
    }

    public String getBidOrderId() {
        return bidOrderId;
    }

    public void setBidOrderId(String bidOrderId) {
        this.bidOrderId = bidOrderId;
    }

    public String getBidPriceDetailId() {
        return bidPriceDetailId;
    }

    public void setBidPriceDetailId(String bidPriceDetailId) {
        this.bidPriceDetailId = bidPriceDetailId;
    }

    public String getBidPriceId() {
        return bidPriceId;
    }

    public void setBidPriceId(String bidPriceId) {
        this.bidPriceId = bidPriceId;
    }

    public String getChannelCategoryPath() {
        return channelCategoryPath;
    }

    public void setChannelCategoryPath(String channelCategoryPath) {
        this.channelCategoryPath = channelCategoryPath;
    }

    public String getChecMoney() {
        return checMoney;
    }

    public void setChecMoney(String checMoney) {
        this.checMoney = checMoney;
    }

    public String getCheckNum() {
        return checkNum;
    }

    public void setCheckNum(String checkNum) {
        this.checkNum = checkNum;
    }

    public String getCheckunitPrice() {
        return checkunitPrice;
    }

    public void setCheckunitPrice(String checkunitPrice) {
        this.checkunitPrice = checkunitPrice;
    }

    public String getFreightAmount() {
        return freightAmount;
    }

    public void setFreightAmount(String freightAmount) {
        this.freightAmount = freightAmount;
    }

    public String getGcId() {
        return gcId;
    }

    public void setGcId(String gcId) {
        this.gcId = gcId;
    }

    public List<BuyerGoodsMaterCountEntity> getGoodsMaterCountDTOArrayList() {
        return goodsMaterCountDTOArrayList;
    }

    public void setGoodsMaterCountDTOArrayList(List<BuyerGoodsMaterCountEntity> goodsMaterCountDTOArrayList) {
        this.goodsMaterCountDTOArrayList = goodsMaterCountDTOArrayList;
    }

    public String getGoodsMaterialId() {
        return goodsMaterialId;
    }

    public void setGoodsMaterialId(String goodsMaterialId) {
        this.goodsMaterialId = goodsMaterialId;
    }

    public String getGoodsMaterialName() {
        return goodsMaterialName;
    }

    public void setGoodsMaterialName(String goodsMaterialName) {
        this.goodsMaterialName = goodsMaterialName;
    }

    public String getGoodsMaterialSapCode() {
        return goodsMaterialSapCode;
    }

    public void setGoodsMaterialSapCode(String goodsMaterialSapCode) {
        this.goodsMaterialSapCode = goodsMaterialSapCode;
    }

    public String getGoodsState() {
        return goodsState;
    }

    public void setGoodsState(String goodsState) {
        this.goodsState = goodsState;
    }

    public String getIsOwn() {
        return isOwn;
    }

    public void setIsOwn(String isOwn) {
        this.isOwn = isOwn;
    }

    public String getSumCount() {
        return sumCount;
    }

    public void setSumCount(String sumCount) {
        this.sumCount = sumCount;
    }

    public String getSupplyCnt() {
        return supplyCnt;
    }

    public void setSupplyCnt(String supplyCnt) {
        this.supplyCnt = supplyCnt;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(String unitPrice) {
        this.unitPrice = unitPrice;
    }

    public String getWillCheck() {
        return willCheck;
    }

    public void setWillCheck(String willCheck) {
        this.willCheck = willCheck;
    }
}

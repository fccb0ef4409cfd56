/*
 * Describes one material in an auction's material list as a mutable bean: id, name, attribute
 * text, type name, available quantity, material code, category path and unit, all stored as
 * strings with no logic.
 */
package cn.lanvelin.vientiane.modular.callaction.entity;

/**
 * 物料列表
 *
 */
public class SupplierAuctionMaterial {
    /**
     * 物料id
     */
    private String goodsMaterialId;
    /**
     * 物料名称
     */
    private String goodsMaterialName;
    /**
     * 物料描述
     */
    private String attributeNamesSerial;
    /**
     * 类型名称
     */
    private String typeName;
    /**
     * 可成交数量
     */
    private String sumCount;
    /**
     * 物料sap编号
     */
    private String goodsMaterialSapCode;
    /**
     * 所属渠道类别名
     */
    private String channelCategoryPath;
    /**
     * 单位
     */
    private String unit;

    /**
     * goodsMaterialId is a String, while SupplierAuctionDetailMaterial keeps materialId as an int,
     * so matching the two kinds of record needs a conversion, and a non-numeric id here has no int
     * form.
     */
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

    /**
     * attributeNamesSerial holds a description as one string; the class does not split it into
     * SupplierAuctionDetailAttr pairs.
     */
    public String getAttributeNamesSerial() {
        return attributeNamesSerial;
    }

    public void setAttributeNamesSerial(String attributeNamesSerial) {
        this.attributeNamesSerial = attributeNamesSerial;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    /**
     * sumCount is a quantity kept as a string; summing or comparing it needs parsing, and null or
     * empty values must be handled by the caller.
     */
    public String getSumCount() {
        return sumCount;
    }

    public void setSumCount(String sumCount) {
        this.sumCount = sumCount;
    }

    public String getGoodsMaterialSapCode() {
        return goodsMaterialSapCode;
    }

    public void setGoodsMaterialSapCode(String goodsMaterialSapCode) {
        this.goodsMaterialSapCode = goodsMaterialSapCode;
    }

    public String getChannelCategoryPath() {
        return channelCategoryPath;
    }

    public void setChannelCategoryPath(String channelCategoryPath) {
        this.channelCategoryPath = channelCategoryPath;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}

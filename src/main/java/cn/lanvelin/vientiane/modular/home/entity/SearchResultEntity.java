/*
 * Carries one search hit as text fields only: names, codes, photo, prices, flags and types. There
 * is no parsing, no default and no check, so every unset field reads as null.
 */
package cn.lanvelin.vientiane.modular.home.entity;

/**
 * 商品搜索结果
 */
public class SearchResultEntity {

    /**
     * materialCode is held apart from materialName; nothing here keeps the two in step.
     */
    private String materialName;
    private String materialCode;
    private String companyName;
    /**
     * mainPhoto is stored as given; this class does not resolve or check it.
     */
    private String mainPhoto;
    /**
     * Flags are kept as String, not boolean, so callers compare their text values rather than
     * testing true or false.
     */
    private String agreementPriceFlag;
    /**
     * Prices are text as well, so sorting or arithmetic needs parsing by the caller; comparing the
     * strings themselves goes by characters, e.g. "10" sorts before "9".
     */
    private String agreementLowPrice;
    private String highQualityFlag;
    private String highQualityPrice;
    private String unitPrice;
    private String qualityTraceType;
    /**
     * Type values are strings too; no set of allowed values is enforced here.
     */
    private String sourceType;
    private String marketName;
    private String entAreaName;
    /**
     * payStatus is plain text; this class does not tie it to any price or flag.
     */
    private String payStatus;

    public String getMaterialName() {
        return materialName;
    }

    public void setMaterialName(String materialName) {
        this.materialName = materialName;
    }

    public String getMaterialCode() {
        return materialCode;
    }

    public void setMaterialCode(String materialCode) {
        this.materialCode = materialCode;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getMainPhoto() {
        return mainPhoto;
    }

    public void setMainPhoto(String mainPhoto) {
        this.mainPhoto = mainPhoto;
    }

    public String getAgreementPriceFlag() {
        return agreementPriceFlag;
    }

    public void setAgreementPriceFlag(String agreementPriceFlag) {
        this.agreementPriceFlag = agreementPriceFlag;
    }

    public String getAgreementLowPrice() {
        return agreementLowPrice;
    }

    public void setAgreementLowPrice(String agreementLowPrice) {
        this.agreementLowPrice = agreementLowPrice;
    }

    public String getHighQualityFlag() {
        return highQualityFlag;
    }

    public void setHighQualityFlag(String highQualityFlag) {
        this.highQualityFlag = highQualityFlag;
    }

    public String getHighQualityPrice() {
        return highQualityPrice;
    }

    public void setHighQualityPrice(String highQualityPrice) {
        this.highQualityPrice = highQualityPrice;
    }

    public String getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(String unitPrice) {
        this.unitPrice = unitPrice;
    }

    public String getQualityTraceType() {
        return qualityTraceType;
    }

    public void setQualityTraceType(String qualityTraceType) {
        this.qualityTraceType = qualityTraceType;
    }

    public String getSourceType() {
        return sourceType;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    public String getMarketName() {
        return marketName;
    }

    public void setMarketName(String marketName) {
        this.marketName = marketName;
    }

    public String getEntAreaName() {
        return entAreaName;
    }

    public void setEntAreaName(String entAreaName) {
        this.entAreaName = entAreaName;
    }

    public String getPayStatus() {
        return payStatus;
    }

    public void setPayStatus(String payStatus) {
        this.payStatus = payStatus;
    }
}
